package com.brivelix.models.filter;

/**
 * One choice of the maximum-stops picker: its label and the stop count it stands for.
 */
public class FlightStop {

    private final String name;
    private final int noOfStops;

    public FlightStop(String name, int noOfStops) {
        this.name = name;
        this.noOfStops = noOfStops;
    }

    public String getName() {
        return name;
    }

    public int getNoOfStops() {
        return noOfStops;
    }
}
