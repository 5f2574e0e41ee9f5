/*
 * Carries the single search term that DestinationQuery consumers read; it stays null until
 * setSearchTerm is called.
 */
package com.brivelix.models.ferry.gson;

import com.brivelix.models.common.gson.DestinationQuery;

public class PortQuery implements DestinationQuery {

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
