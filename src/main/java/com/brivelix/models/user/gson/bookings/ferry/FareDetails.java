package com.brivelix.models.user.gson.bookings.ferry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Passengers and vehicles booked on one crossing. Each list is null when its key is absent.
 */
public class FareDetails {

    @SerializedName("passengers")
    private List<Passenger> passengers;

    @SerializedName("vehicles")
    private List<Vehicle> vehicles;

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }
}
