package com.brivelix.models.flightstats.gson;

import com.google.gson.annotations.SerializedName;

/**
 * An airline named in the appendix, keyed by its FlightStats code.
 */
public class AppendixAirline {

    @SerializedName("fs")
    private String fs;
    @SerializedName("name")
    private String name;

    public String getFs() {
        return fs;
    }

    public void setFs(String fs) {
        this.fs = fs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
