package com.brivelix.models.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.BaseRequest;

/**
 * Credentials for the token endpoint. getStringsAsMap turns them into the form fields "username"
 * and "password"; a null value is left out of the map.
 */
public class AuthRequest extends BaseRequest {

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("password")
    private String password;

    public AuthRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
