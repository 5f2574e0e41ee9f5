/*
 * Wraps the orphan-bookings reply; Gson maps "response" to the data object, while the Throwable
 * constructor creates a wrapper carrying only a failure and a null payload.
 */
package com.brivelix.models.user.gson.bookings;

import com.google.gson.annotations.SerializedName;

public class RetrieveOrphanBookingsResponse {

    @SerializedName("response")
    private RetrieveOrphanBookingsResponseData retrieveOrphanBookingsResponseData;
    /**
     * Marked transient so Gson never serializes it or fills it from JSON.
     */
    private transient Throwable throwable;

    public RetrieveOrphanBookingsResponse() {
    }

    public RetrieveOrphanBookingsResponse(final Throwable throwable) {
        this.throwable = throwable;
    }

    public RetrieveOrphanBookingsResponseData getRetrieveOrphanBookingsResponseData() {
        return retrieveOrphanBookingsResponseData;
    }

    public void setRetrieveOrphanBookingsResponseData(RetrieveOrphanBookingsResponseData retrieveOrphanBookingsResponseData) {
        this.retrieveOrphanBookingsResponseData = retrieveOrphanBookingsResponseData;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public synchronized void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
