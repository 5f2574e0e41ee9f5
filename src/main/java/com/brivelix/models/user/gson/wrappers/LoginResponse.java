package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outer result of the login call, with the payload under "response". Null when the JSON has no
 * "response" key.
 */
public class LoginResponse implements Serializable {

    @SerializedName("response")
    @Expose
    private LoginResponseData loginResponseData;

    public LoginResponseData getLoginResponseData() {
        return loginResponseData;
    }

    public void setLoginResponseData(LoginResponseData loginResponseData) {
        this.loginResponseData = loginResponseData;
    }
}
