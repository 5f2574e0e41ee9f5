package com.brivelix.models.flightstats.gson;

import com.google.gson.annotations.SerializedName;

/**
 * An aircraft type named in the appendix, keyed by its IATA code.
 */
public class AppendixEquipment {

    @SerializedName("iata")
    private String iata;
    @SerializedName("name")
    private String name;

    public String getIata() {
        return iata;
    }

    public void setIata(String iata) {
        this.iata = iata;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
