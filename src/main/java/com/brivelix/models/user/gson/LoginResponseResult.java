package com.brivelix.models.user.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "result" of a successful login: the session token for the TP token, and the user's uuid and
 * provider id for the account that logged in.
 */
public class LoginResponseResult implements Serializable {

    @SerializedName("sessionToken")
    @Expose
    private String sessionToken;

    @SerializedName("uuid")
    @Expose
    private String uuid;

    @SerializedName("providerID")
    @Expose
    private String providerId;

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
}
