/*
 * Gson model of an appendix block listing airlines, airports and equipments under those JSON keys.
 * No field carries @Expose, so a Gson built to keep only exposed fields would skip all three.
 */
package com.brivelix.models.flightstats.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Appendix {

    @SerializedName("airlines")
    private List<AppendixAirline> appendixAirlines = null;
    @SerializedName("airports")
    private List<AppendixAirport> appendixAirports = null;
    @SerializedName("equipments")
    private List<AppendixEquipment> appendixEquipments = null;

    public List<AppendixAirline> getAirlines() {
        return appendixAirlines;
    }

    public void setAirlines(List<AppendixAirline> appendixAirlines) {
        this.appendixAirlines = appendixAirlines;
    }

    public List<AppendixAirport> getAirports() {
        return appendixAirports;
    }

    public void setAirports(List<AppendixAirport> appendixAirports) {
        this.appendixAirports = appendixAirports;
    }

    public List<AppendixEquipment> getAppendixEquipments() {
        return appendixEquipments;
    }

    public void setAppendixEquipments(List<AppendixEquipment> appendixEquipments) {
        this.appendixEquipments = appendixEquipments;
    }
}
