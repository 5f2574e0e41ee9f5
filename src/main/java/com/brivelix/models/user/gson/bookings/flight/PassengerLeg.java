package com.brivelix.models.user.gson.bookings.flight;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.enums.LegType;

import java.util.List;

/**
 * The passengers of one leg of a booked flight, one entry of PassengerDetails' "legs".
 */
public class PassengerLeg {

    /**
     * Gson leaves this null when the "type" value matches no LegType constant.
     */
    @SerializedName("type")
    private LegType legType;

    /**
     * Null, not empty, when "passengers" is absent.
     */
    @SerializedName("passengers")
    private List<Passenger> passengers;

    public LegType getLegType() {
        return legType;
    }

    public void setLegType(LegType legType) {
        this.legType = legType;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }
}
