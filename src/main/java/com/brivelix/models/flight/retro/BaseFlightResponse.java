/*
 * Models a flight API response with a code, a message and a list of BaseError, all read by Gson.
 * It also holds a transient Throwable that Gson never reads or writes. The Throwable is set only
 * through the two-argument constructor or setThrowable.
 */
package com.brivelix.models.flight.retro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.BaseError;

import java.util.List;

public class BaseFlightResponse {

    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("errors")
    private List<BaseError> errors;
    private transient Throwable throwable;

    public BaseFlightResponse() {
    }

    /**
     * Leaves message and errors null, so a response built this way carries only the code and the
     * throwable.
     */
    public BaseFlightResponse(Throwable throwable, int code) {
        this.throwable = throwable;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public synchronized void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public synchronized void setCode(int code) {
        this.code = code;
    }

    public List<BaseError> getErrors() {
        return errors;
    }

    public synchronized void setErrors(List<BaseError> errors) {
        this.errors = errors;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public synchronized void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
