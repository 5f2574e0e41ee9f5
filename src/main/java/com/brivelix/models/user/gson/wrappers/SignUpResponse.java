/*
 * Wraps the response entry of a sign-up call so Gson can parse it. The class has no field for an
 * error Throwable.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignUpResponse implements Serializable {

    @SerializedName("response")
    @Expose
    private SignUpResponseData signUpResponseData;

    public SignUpResponseData getSignUpResponseData() {
        return signUpResponseData;
    }

    public void setSignUpResponseData(SignUpResponseData signUpResponseData) {
        this.signUpResponseData = signUpResponseData;
    }
}
