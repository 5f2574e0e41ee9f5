/*
 * Holds the sign-up response body's result and error entries, mapped from the JSON keys result and
 * error. Gson leaves an absent entry as null, so callers check both before they use either.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.ResponseError;
import com.brivelix.models.user.gson.SignUpResponseResult;

import java.io.Serializable;

public class SignUpResponseData implements Serializable {

    /**
     * This is null when the payload reports only an error.
     */
    @SerializedName("result")
    private SignUpResponseResult signUpResponseResult;

    /**
     * This is null when the payload has no error key.
     */
    @SerializedName("error")
    private ResponseError responseError;

    public SignUpResponseResult getSignUpResponseResult() {
        return signUpResponseResult;
    }

    public void setSignUpResponseResult(SignUpResponseResult signUpResponseResult) {
        this.signUpResponseResult = signUpResponseResult;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }
}
