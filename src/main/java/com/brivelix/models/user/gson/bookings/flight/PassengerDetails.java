/*
 * Groups per-leg passenger data with passenger counts, as Gson reads them from the keys legs and
 * passengers.
 */
package com.brivelix.models.user.gson.bookings.flight;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassengerDetails {
    /**
     * Filled from legs; the Java name differs, so the annotation must stay in step with the JSON.
     */
    @SerializedName("legs")
    private List<PassengerLeg> passengerLegs;
    @SerializedName("passengers")
    private PassengerCount passengerCount;
    
    public List<PassengerLeg> getPassengerLegs() {
        return passengerLegs;
    }
    
    public void setPassengerLegs(List<PassengerLeg> passengerLegs) {
        this.passengerLegs = passengerLegs;
    }
    
    public PassengerCount getPassengerCount() {
        return passengerCount;
    }
    
    public void setPassengerCount(PassengerCount passengerCount) {
        this.passengerCount = passengerCount;
    }
}
