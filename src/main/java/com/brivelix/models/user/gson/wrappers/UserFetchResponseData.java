/*
 * Holds the user-fetch response body's result and error entries, mapped from the JSON keys result
 * and error. Either one is null when its key is absent.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.ResponseError;
import com.brivelix.models.user.gson.UserFetchResult;

public class UserFetchResponseData {

    /**
     * This is null when the payload carries only an error.
     */
    @SerializedName("result")
    private UserFetchResult userFetchResult;

    /**
     * This is null when the payload has no error key.
     */
    @SerializedName("error")
    private ResponseError responseError;

    public UserFetchResult getUserFetchResult() {
        return userFetchResult;
    }

    public void setUserFetchResult(UserFetchResult userFetchResult) {
        this.userFetchResult = userFetchResult;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }
}
