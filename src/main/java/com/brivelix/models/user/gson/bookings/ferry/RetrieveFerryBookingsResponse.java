/*
 * Wraps the ferry bookings reply: Gson fills the data object from "response", and the Throwable
 * constructor builds a wrapper that carries only a failure with null data.
 */
package com.brivelix.models.user.gson.bookings.ferry;

import com.google.gson.annotations.SerializedName;

public class RetrieveFerryBookingsResponse {

    @SerializedName("response")
    private RetrieveFerryBookingsResponseData retrieveFerryBookingsResponseData;
    /**
     * Transient, so Gson skips it in both directions and it stays null after parsing.
     */
    private transient Throwable throwable;

    public RetrieveFerryBookingsResponse() {
    }

    public RetrieveFerryBookingsResponse(final Throwable throwable) {
        this.throwable = throwable;
    }

    public RetrieveFerryBookingsResponseData getRetrieveFerryBookingsResponseData() {
        return retrieveFerryBookingsResponseData;
    }

    public void setRetrieveFerryBookingsResponseData(RetrieveFerryBookingsResponseData retrieveFerryBookingsResponseData) {
        this.retrieveFerryBookingsResponseData = retrieveFerryBookingsResponseData;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public synchronized void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
