/*
 * Holds one vehicle of a ferry crossing as text fields that Gson fills by key; FareDetails keeps a
 * list of them for each crossing.
 */
package com.brivelix.models.user.gson.bookings.ferry;

import com.google.gson.annotations.SerializedName;

/**
 * One vehicle carried on a ferry crossing.
 */
public class Vehicle {

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * Kept as sent, with its spacing and case; normalize both sides before comparing plates.
     */
    @SerializedName("licensePlate")
    private String licensePlate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }
}
