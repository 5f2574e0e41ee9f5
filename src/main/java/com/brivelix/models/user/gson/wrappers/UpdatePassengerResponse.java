/*
 * Wraps the response entry of an update-passenger call for Gson, or carries a Throwable when the
 * call gave no payload. The Throwable is transient, so serialization drops it.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdatePassengerResponse implements Serializable {

    /**
     * This is filled from the JSON key response and stays null when that key is missing.
     */
    @SerializedName("response")
    private UpdatePassengerResponseData updatePassengerResponseData;

    /**
     * Parsing never sets this, so it is null on any deserialized instance.
     */
    private transient Throwable throwable;

    public UpdatePassengerResponse() {

    }

    /**
     * Builds a failure result with no response data.
     */
    public UpdatePassengerResponse(Throwable throwable) {
        this.throwable = throwable;
    }

    public UpdatePassengerResponseData getUpdatePassengerResponseData() {
        return updatePassengerResponseData;
    }

    public void setUpdatePassengerResponseData(UpdatePassengerResponseData updatePassengerResponseData) {
        this.updatePassengerResponseData = updatePassengerResponseData;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public synchronized void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
