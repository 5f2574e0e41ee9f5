/*
 * Gson target that pairs one price alert (key flightPriceAlert) with its search query (key
 * flightSearchQuery).
 */
package com.brivelix.models.alert.gson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetPriceAlertResponseData implements Serializable {

    @SerializedName("flightPriceAlert")
    private PriceAlert priceAlert;

    /**
     * PriceAlert.flightSearchQueryId and SearchQuery.id read the same key, flightSearchQueryID, so
     * the pair can be matched by it.
     */
    @SerializedName("flightSearchQuery")
    private SearchQuery searchQuery;

    public PriceAlert getPriceAlert() {
        return priceAlert;
    }

    public void setPriceAlert(PriceAlert priceAlert) {
        this.priceAlert = priceAlert;
    }

    public SearchQuery getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(SearchQuery searchQuery) {
        this.searchQuery = searchQuery;
    }
}
