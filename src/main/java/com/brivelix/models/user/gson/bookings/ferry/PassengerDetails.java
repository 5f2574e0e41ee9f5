package com.brivelix.models.user.gson.bookings.ferry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Passengers and vehicles of a ferry booking, one entry of "fares" per crossing in the order of
 * FerryDetails' fares. PassengerDetailsValues holds the same entries as numbers.
 */
public class PassengerDetails {

    /**
     * Null, not empty, when "fares" is absent.
     */
    @SerializedName("fares")
    private List<FareDetails> fareDetails;

    public List<FareDetails> getFareDetails() {
        return fareDetails;
    }

    public void setFareDetails(List<FareDetails> fareDetails) {
        this.fareDetails = fareDetails;
    }
}
