/*
 * Holds the per-passenger fare list that Gson reads from the "fares" array.
 */
package com.brivelix.models.user.gson.bookings.ferry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassengerDetailsValues {

    @SerializedName("fares")
    private List<PassengerFareValues> passengerFareValues;

    public List<PassengerFareValues> getPassengerFareValues() {
        return passengerFareValues;
    }

    /**
     * Stores the given list reference directly; passing null clears the fares.
     */
    public void setPassengerFareValues(List<PassengerFareValues> fetchedPassengerFareValues) {
        this.passengerFareValues = fetchedPassengerFareValues;
    }
}
