package com.brivelix.models.docs.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One passenger's entry in a documents upload: the identification document filled in for them.
 */
public class PassengerDetails {

    @SerializedName("identification")
    @Expose
    private Identification identification;

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }
}
