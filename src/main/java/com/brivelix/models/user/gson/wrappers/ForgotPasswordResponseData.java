/*
 * Holds the response body's result and error entries, parsed from the JSON keys result and error.
 * Either one is null when its key is absent, so callers check which of the two is filled.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.ResponseError;
import com.brivelix.models.user.gson.ForgotPasswordResponseResult;

import java.io.Serializable;

public class ForgotPasswordResponseData implements Serializable {

    /**
     * This is filled from the key result.
     */
    @SerializedName("result")
    private ForgotPasswordResponseResult forgotPasswordResponseResult;

    /**
     * This is filled from the key error. When that key is absent it is null, and the call can be
     * read as having returned no error object.
     */
    @SerializedName("error")
    private ResponseError responseError;

    public ForgotPasswordResponseResult getForgotPasswordResponseResult() {
        return forgotPasswordResponseResult;
    }

    public void setForgotPasswordResponseResult(ForgotPasswordResponseResult forgotPasswordResponseResult) {
        this.forgotPasswordResponseResult = forgotPasswordResponseResult;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }
}
