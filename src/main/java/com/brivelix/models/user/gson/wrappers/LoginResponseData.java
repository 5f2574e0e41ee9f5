/*
 * Holds the login response body with its result and error entries, taken from the JSON keys result
 * and error. Gson leaves any entry whose key is absent as null, so callers test both before use.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.ResponseError;
import com.brivelix.models.user.gson.LoginResponseResult;

import java.io.Serializable;

public class LoginResponseData implements Serializable {

    /**
     * This stays null when the payload has only an error entry.
     */
    @SerializedName("result")
    private LoginResponseResult loginResponseResult;

    /**
     * This stays null when the payload has no error key.
     */
    @SerializedName("error")
    private ResponseError responseError;

    public LoginResponseResult getLoginResponseResult() {
        return loginResponseResult;
    }

    public void setLoginResponseResult(LoginResponseResult loginResponseResult) {
        this.loginResponseResult = loginResponseResult;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }
}
