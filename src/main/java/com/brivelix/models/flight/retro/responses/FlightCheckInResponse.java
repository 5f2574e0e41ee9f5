/*
 * Holds one check-in reply parsed by Gson: the "response" object yields a FlightCheckInResult with
 * an "error" string list and a single "result" check-in. A failure can be recorded instead through
 * the Throwable constructor or setError, which leaves the result null.
 */
package com.brivelix.models.flight.retro.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.flight.FlightCheckIn;

import java.util.ArrayList;

public class FlightCheckInResponse {
    @SerializedName("response")
    @Expose
    private FlightCheckInResult flightCheckInResult;

    /**
     * Marked transient, so Gson neither reads nor writes it; it only gets a value from the
     * constructor or setError.
     */
    private transient Throwable error;

    public FlightCheckInResponse() {
    }

    public FlightCheckInResponse(Throwable error) {
        this.error = error;
    }

    public FlightCheckInResult getFlightCheckInResult() {
        return flightCheckInResult;
    }

    public synchronized void setFlightCheckInResult(FlightCheckInResult flightCheckInResult) {
        this.flightCheckInResult = flightCheckInResult;
    }

    public Throwable getError() {
        return error;
    }

    public synchronized void setError(Throwable error) {
        this.error = error;
    }

    public static class FlightCheckInResult {
        /**
         * Gson fills this from the "error" array; when the key is absent it stays null, not empty,
         * so check for null before iterating.
         */
        @SerializedName("error")
        @Expose
        private ArrayList<String> errorsArray;

        @SerializedName("result")
        @Expose
        private FlightCheckIn flightCheckIn;

        public FlightCheckIn getFlightCheckIn() {
            return flightCheckIn;
        }

        public synchronized void setFlightCheckIn(FlightCheckIn flightCheckIn) {
            this.flightCheckIn = flightCheckIn;
        }

        public ArrayList<String> getErrorsArray() {
            return errorsArray;
        }

        public synchronized void setErrorsArray(ArrayList<String> errorsArray) {
            this.errorsArray = errorsArray;
        }
    }
}
