package com.brivelix.models.user.gson.bookings.ferry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The trip part of a ferry booking: its fares, outbound first and then the return.
 */
public class FerryDetails {

    /**
     * Null, not empty, when "fares" is absent.
     */
    @SerializedName("fares")
    private List<Fare> fares;

    public List<Fare> getFares() {
        return fares;
    }

    public void setFares(List<Fare> fares) {
        this.fares = fares;
    }
}
