/*
 * Wraps the response entry of a user-account update for Gson, or records a Throwable when the call
 * fails. The data field carries @Expose, so it survives a Gson that needs the annotation. The
 * Throwable is transient and is never serialized.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAccountUpdateResponse implements Serializable {

    /**
     * This is filled from the key response and stays null if that key is absent.
     */
    @SerializedName("response")
    @Expose
    private UserAccountUpdateResponseData userAccountUpdateResponseData;

    /**
     * Transient, so it is null after deserialization and set only through the constructor or the
     * setter.
     */
    private transient Throwable throwable;

    /**
     * Builds a failure result whose response data stays null.
     */
    public UserAccountUpdateResponse(Throwable throwable) {
        this.throwable = throwable;
    }

    public UserAccountUpdateResponse() {

    }

    public UserAccountUpdateResponseData getUserAccountUpdateResponseData() {
        return userAccountUpdateResponseData;
    }

    public void setUserAccountUpdateResponseData(UserAccountUpdateResponseData userAccountUpdateResponseData) {
        this.userAccountUpdateResponseData = userAccountUpdateResponseData;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public synchronized void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
