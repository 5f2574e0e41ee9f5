package com.brivelix.models.user.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the manual booking import: the email the booking was made with, sent as "email".
 */
public class ManualImportBookingRequest implements Serializable {

    @Expose
    @SerializedName("email")
    private String email;

    public ManualImportBookingRequest(String email) {
        this.email = email;
    }
}
