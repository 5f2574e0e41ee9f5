/*
 * Wraps the response entry of a retrieve-addresses call for Gson parsing, or records a Throwable
 * for a failed call. The Throwable is transient, so it is never written by Java serialization or
 * by a default Gson.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetrieveAddressesResponse implements Serializable {

    /**
     * The JSON key response fills this field. A payload that lacks it leaves the field null.
     */
    @SerializedName("response")
    private RetrieveAddressesResponseData retrieveAddressesResponseData;

    /**
     * This is set only by the constructor or the setter, never by parsing.
     */
    private transient Throwable throwable;

    public RetrieveAddressesResponse() {

    }

    /**
     * Leaves the response data null, so the Throwable is the only outcome it carries.
     */
    public RetrieveAddressesResponse(Throwable throwable) {
        this.throwable = throwable;
    }

    public RetrieveAddressesResponseData getRetrieveAddressesResponseData() {
        return retrieveAddressesResponseData;
    }

    public void setRetrieveAddressesResponseData(RetrieveAddressesResponseData retrieveAddressesResponseData) {
        this.retrieveAddressesResponseData = retrieveAddressesResponseData;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public synchronized void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
