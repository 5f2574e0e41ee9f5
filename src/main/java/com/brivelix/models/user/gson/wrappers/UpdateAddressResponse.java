/*
 * Wraps the response entry of an update-address call for Gson, or holds a Throwable for a failed
 * call. The Throwable is transient, so serialization never carries it.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateAddressResponse implements Serializable {

    /**
     * This is filled from the JSON key response and stays null if the key is absent.
     */
    @SerializedName("response")
    private UpdateAddressResponseData updateAddressResponseData;

    /**
     * This is set only through the constructor or the setter.
     */
    private transient Throwable throwable;

    public UpdateAddressResponse() {

    }

    /**
     * Builds a failure result whose response data stays null.
     */
    public UpdateAddressResponse(Throwable throwable) {
        this.throwable = throwable;
    }

    public UpdateAddressResponseData getUpdateAddressResponseData() {
        return updateAddressResponseData;
    }

    public void setUpdateAddressResponseData(UpdateAddressResponseData updateAddressResponseData) {
        this.updateAddressResponseData = updateAddressResponseData;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public synchronized void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
