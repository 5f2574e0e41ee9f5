/*
 * Wraps the JSON response object of a forgot-password call so Gson can parse it. A second
 * constructor instead records a Throwable for a call that produced no payload. The Throwable is
 * transient, so Java serialization and default Gson both leave it out.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgotPasswordResponse implements Serializable {

    @SerializedName("response")
    @Expose
    private ForgotPasswordResponseData forgotPasswordResponseData;

    /**
     * Being transient, this is null after deserialization and is set only through the constructor
     * or the setter.
     */
    private transient Throwable throwable;

    public ForgotPasswordResponse() {

    }

    /**
     * Builds a failure result whose response data stays null. Callers can test getThrowable before
     * they read the data.
     */
    public ForgotPasswordResponse(Throwable throwable) {
        this.throwable = throwable;
    }

    public ForgotPasswordResponseData getForgotPasswordResponseData() {
        return forgotPasswordResponseData;
    }

    public void setForgotPasswordResponseData(ForgotPasswordResponseData forgotPasswordResponseData) {
        this.forgotPasswordResponseData = forgotPasswordResponseData;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public synchronized void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
