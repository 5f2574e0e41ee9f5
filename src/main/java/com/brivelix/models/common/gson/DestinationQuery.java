/*
 * Declares read and write access to the search term used for destination lookups.
 */
package com.brivelix.models.common.gson;

public interface DestinationQuery {
    String getSearchTerm();
    void setSearchTerm(String searchTerm);
}
