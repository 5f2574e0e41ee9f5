package com.brivelix.models.flightstats.gson;

import com.google.gson.annotations.SerializedName;

/**
 * An airport named in the appendix, keyed by its FlightStats code.
 */
public class AppendixAirport {

    @SerializedName("fs")
    private String fs;
    @SerializedName("city")
    private String city;

    public String getFs() {
        return fs;
    }

    public void setFs(String fs) {
        this.fs = fs;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
