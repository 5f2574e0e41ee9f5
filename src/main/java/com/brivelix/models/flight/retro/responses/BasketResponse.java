/*
 * Gson model of a basket reply whose "results" object carries a single "ID" string; the error
 * constructor hands the failure and code to BaseFlightResponse instead of parsing JSON.
 */
package com.brivelix.models.flight.retro.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.flight.retro.BaseFlightResponse;

public class BasketResponse extends BaseFlightResponse {

    public BasketResponse() {
        super();
    }

    public BasketResponse(Throwable error, int code) {
        super(error, code);
    }

    @SerializedName("results")
    @Expose
    private Results results;

    public Results getResults() {
        return results;
    }

    public synchronized void setResults(Results results) {
        this.results = results;
    }

    public static class Results {

        /**
         * Mapped from the upper-case "ID" key; a missing key leaves it null.
         */
        @SerializedName("ID")
        @Expose
        private String id;

        public String getId() {
            return id;
        }

        public synchronized void setId(String id) {
            this.id = id;
        }

    }
}
