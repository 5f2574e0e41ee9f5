/*
 * Top-level Gson model pairing a typed "result" with an untyped "error".
 */
package com.brivelix.models.flightstats.gson;

import com.google.gson.annotations.SerializedName;

public class FlightStats {
    @SerializedName("result")
    private FlightStatsResult flightStatsResult;
    @SerializedName("error")
    private Object error;

    public FlightStatsResult getFlightStatsResult() {
        return flightStatsResult;
    }

    public void setFlightStatsResult(FlightStatsResult flightStatsResult) {
        this.flightStatsResult = flightStatsResult;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }
}
