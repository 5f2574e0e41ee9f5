/*
 * Wraps the importBooking reply: Gson fills the data object from the "response" key, while a
 * failed call is represented by building the wrapper around a Throwable instead, leaving the data
 * null.
 */
package com.brivelix.models.user.gson.bookings;

import com.google.gson.annotations.SerializedName;

/**
 * Class is used to hold the "response" object for importBooking
 * webservice response.
 */
public class ImportBookingResponse {

    @SerializedName("response")
    private ImportBookingResponseData importBookingResponseData;
    /**
     * Transient, so Gson neither reads nor writes it; it stays null on a parsed reply.
     */
    private transient Throwable throwable;

    public ImportBookingResponse() {
    }

    public ImportBookingResponse(final Throwable throwable) {
        this.throwable = throwable;
    }

    public ImportBookingResponseData getImportBookingResponseData() {
        return importBookingResponseData;
    }

    public void setImportBookingResponseData(ImportBookingResponseData importBookingResponseData) {
        this.importBookingResponseData = importBookingResponseData;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public synchronized void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
