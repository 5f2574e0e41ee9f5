/*
 * Carries one search term for an airport lookup through the DestinationQuery interface; the term
 * is null until setSearchTerm is called.
 */
package com.brivelix.models.flight.gson;

import com.brivelix.models.common.gson.DestinationQuery;

public class AirportQuery implements DestinationQuery {

    private String searchTerm;

    @Override
    public String getSearchTerm() {
        return searchTerm;
    }

    @Override
    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }
}
