package com.brivelix.models.flightstats.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "result" of a FlightStats reply: the statuses of the flights asked for and the appendix that
 * names the airlines, airports and equipment they refer to by code.
 */
public class FlightStatsResult {

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("flightStatuses")
    private List<FlightStatus> flightStatuses = null;
    @SerializedName("appendix")
    private Appendix appendix;

    public List<FlightStatus> getFlightStatuses() {
        return flightStatuses;
    }

    public void setFlightStatuses(List<FlightStatus> flightStatuses) {
        this.flightStatuses = flightStatuses;
    }

    public Appendix getAppendix() {
        return appendix;
    }

    public void setAppendix(Appendix appendix) {
        this.appendix = appendix;
    }
}
