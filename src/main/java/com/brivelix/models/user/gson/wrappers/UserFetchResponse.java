/*
 * Wraps the response entry of a user-fetch call for Gson parsing. This class does not implement
 * Serializable and has no Throwable field.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserFetchResponse {

    @SerializedName("response")
    @Expose
    private UserFetchResponseData userFetchResponseData;

    public UserFetchResponseData getUserFetchResponseData() {
        return userFetchResponseData;
    }

    public void setUserFetchResponseData(UserFetchResponseData userFetchResponseData) {
        this.userFetchResponseData = userFetchResponseData;
    }
}
