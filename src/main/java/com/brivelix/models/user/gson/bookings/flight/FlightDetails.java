package com.brivelix.models.user.gson.bookings.flight;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The trip part of a flight booking: its legs, outbound first and then any inbound leg.
 */
public class FlightDetails {

    /**
     * Null, not empty, when "legs" is absent.
     */
    @SerializedName("legs")
    private List<FlightLeg> flightLegs;

    public List<FlightLeg> getFlightLegs() {
        return flightLegs;
    }

    public void setFlightLegs(List<FlightLeg> flightLegs) {
        this.flightLegs = flightLegs;
    }
}
