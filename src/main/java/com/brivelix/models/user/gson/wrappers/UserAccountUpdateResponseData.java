/*
 * Holds the user-account update response body's result and error entries, taken from the JSON keys
 * result and error. Any entry whose key is missing stays null, so callers check both before they
 * rely on either.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.ResponseError;
import com.brivelix.models.user.gson.UserAccountUpdateResponseResult;

import java.io.Serializable;

public class UserAccountUpdateResponseData implements Serializable {

    /**
     * This is null when the payload reports only an error.
     */
    @SerializedName("result")
    private UserAccountUpdateResponseResult userAccountUpdateResponseResult;

    /**
     * This is null when the payload has no error key, which is the usual sign that the update went
     * through.
     */
    @SerializedName("error")
    private ResponseError responseError;

    public UserAccountUpdateResponseResult getUserAccountUpdateResponseResult() {
        return userAccountUpdateResponseResult;
    }

    public void setUserAccountUpdateResponseResult(UserAccountUpdateResponseResult userAccountUpdateResponseResult) {
        this.userAccountUpdateResponseResult = userAccountUpdateResponseResult;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }
}
