package com.brivelix.models.user.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the forgot-password call: the account email and the action name, sent as "email" and
 * "action".
 */
public class ForgotPasswordRequest implements Serializable {

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("action")
    private String action;

    public ForgotPasswordRequest(String email, String action) {
        this.email = email;
        this.action = action;
    }
}
