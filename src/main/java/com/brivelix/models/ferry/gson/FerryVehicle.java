/*
 * One vehicle in a seating-availability request, sent per leg through FerryVehicles.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FerryVehicle {
    @SerializedName("classAbbr")
    @Expose
    private String classAbbr;

    /**
     * Field plate maps to the JSON key plateNumber; the key, not the field name, is what is sent.
     */
    @SerializedName("plateNumber")
    @Expose
    private String plate;

    /**
     * Empty instance to be filled through the setters.
     */
    public FerryVehicle(){}

    public FerryVehicle(String classAbbr, String plate) {
        this.classAbbr = classAbbr;
        this.plate = plate;
    }

    public String getClassAbbr() {
        return classAbbr;
    }

    public synchronized void setClassAbbr(String classAbbr) {
        this.classAbbr = classAbbr;
    }

    public String getPlate() {
        return plate;
    }

    public synchronized void setPlate(String plate) {
        this.plate = plate;
    }
}
