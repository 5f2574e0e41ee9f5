package com.brivelix.models.docs.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the booking's documents must contain: the identification rules (allowed document types,
 * whether infants need one). Serializable, as bookings that hold it are.
 */
public class Directives implements Serializable {

    /**
     * Null when the JSON omits "identification", meaning no identification is asked for.
     */
    @SerializedName("identification")
    @Expose
    private Identification identification;

    public Identification getIdentification() {
        return identification;
    }

    public synchronized void setIdentification(Identification identification) {
        this.identification = identification;
    }
}
