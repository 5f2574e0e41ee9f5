/*
 * Groups four strings that Gson maps from the JSON keys searchID, basketID, type and highlightID.
 * No field is checked or derived from another.
 */
package com.brivelix.models.flight.gson;

import com.google.gson.annotations.SerializedName;

public class FlightBasketItem {

    @SerializedName("searchID")
    private String searchID;
    @SerializedName("basketID")
    private String basketID;
    @SerializedName("type")
    private String type;
    @SerializedName("highlightID")
    private String highlightID;

    /**
     * The no-argument constructor leaves all four fields null so Gson can fill them from JSON. The
     * four-argument constructor sets them directly, in the order they are declared.
     */
    public FlightBasketItem() {
    }

    public FlightBasketItem(String searchID, String basketID, String type, String highlightID) {
        this.searchID = searchID;
        this.basketID = basketID;
        this.type = type;
        this.highlightID = highlightID;
    }

    public String getSearchID() {
        return searchID;
    }

    public void setSearchID(String searchID) {
        this.searchID = searchID;
    }

    public String getBasketID() {
        return basketID;
    }

    public void setBasketID(String basketID) {
        this.basketID = basketID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHighlightID() {
        return highlightID;
    }

    public void setHighlightID(String highlightID) {
        this.highlightID = highlightID;
    }
}
