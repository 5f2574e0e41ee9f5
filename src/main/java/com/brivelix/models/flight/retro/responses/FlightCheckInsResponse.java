/*
 * Same shape as the single check-in reply, except that the "result" key holds an array, so
 * FlightCheckInsResult carries a list of check-ins next to the "error" string list. A Throwable
 * passed to the constructor or setError marks a failure without any parsed result.
 */
package com.brivelix.models.flight.retro.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.flight.FlightCheckIn;

import java.util.ArrayList;

public class FlightCheckInsResponse {
    @SerializedName("response")
    @Expose
    private FlightCheckInsResult flightCheckInsResult;

    /**
     * Marked transient, which keeps it out of Gson parsing and output, so it is null after normal
     * deserialization.
     */
    private transient Throwable error;

    public FlightCheckInsResponse() {
    }

    public FlightCheckInsResponse(Throwable error) {
        this.error = error;
    }

    public FlightCheckInsResult getFlightCheckInsResult() {
        return flightCheckInsResult;
    }

    public synchronized void setFlightCheckInsResult(FlightCheckInsResult flightCheckInsResult) {
        this.flightCheckInsResult = flightCheckInsResult;
    }

    public Throwable getError() {
        return error;
    }

    public synchronized void setError(Throwable error) {
        this.error = error;
    }

    public static class FlightCheckInsResult {
        @SerializedName("error")
        @Expose
        private ArrayList<String> errorsArray;

        @SerializedName("result")
        @Expose
        private ArrayList<FlightCheckIn> flightCheckIns;

        public ArrayList<FlightCheckIn> getFlightCheckIns() {
            return flightCheckIns;
        }

        public synchronized void setFlightCheckIns(ArrayList<FlightCheckIn> flightCheckIns) {
            this.flightCheckIns = flightCheckIns;
        }

        public ArrayList<String> getErrorsArray() {
            return errorsArray;
        }

        public synchronized void setErrorsArray(ArrayList<String> errorsArray) {
            this.errorsArray = errorsArray;
        }
    }
}
