/*
 * Wraps the response entry of a retrieve-passengers call for Gson, or carries a Throwable when the
 * call produced no payload. The Throwable field is transient, so it is excluded from serialization
 * and lost after a round trip.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetrievePassengersResponse implements Serializable {

    /**
     * This is filled from the JSON key response and stays null if that key is missing.
     */
    @SerializedName("response")
    private RetrievePassengersResponseData retrievePassengersResponseData;

    /**
     * Transient, so a deserialized instance always holds null here.
     */
    private transient Throwable throwable;

    public RetrievePassengersResponse() {

    }

    /**
     * Builds a failure result that has no response data.
     */
    public RetrievePassengersResponse(Throwable throwable) {
        this.throwable = throwable;
    }

    public RetrievePassengersResponseData getRetrievePassengersResponseData() {
        return retrievePassengersResponseData;
    }

    public void setRetrievePassengersResponseData(RetrievePassengersResponseData retrievePassengersResponseData) {
        this.retrievePassengersResponseData = retrievePassengersResponseData;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public synchronized void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
