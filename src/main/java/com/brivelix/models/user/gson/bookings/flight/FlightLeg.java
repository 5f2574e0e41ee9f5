/*
 * Describes one leg of a booked flight as Gson builds it from JSON: its segments, airline, stop
 * count, leg type and pnr. Each field is tied to a JSON key by @SerializedName, so renaming a Java
 * field does no harm, but changing an annotation value breaks parsing.
 */
package com.brivelix.models.user.gson.bookings.flight;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.enums.LegType;

import java.util.List;

public class FlightLeg {
    /**
     * The JSON key is segments, not flightSegments; a missing key leaves the list null rather than
     * empty.
     */
    @SerializedName("segments")
    private List<FlightSegment> flightSegments;
    /**
     * This is a primitive int, so an absent key leaves 0, and the unit is whatever the JSON
     * carries.
     */
    @SerializedName("flightDuration")
    private int flightDuration;
    @SerializedName("airlineCode")
    private String airlineCode;
    @SerializedName("airlineName")
    private String airlineName;
    @SerializedName("stopsCount")
    private int stopsCount;
    /**
     * Read from the key type; Gson sets null here when the text matches no LegType constant.
     */
    @SerializedName("type")
    private LegType legType;
    @SerializedName("pnr")
    private String pnr;
    
    public List<FlightSegment> getFlightSegments() {
        return flightSegments;
    }
    
    public void setFlightSegments(List<FlightSegment> flightSegments) {
        this.flightSegments = flightSegments;
    }
    
    public int getFlightDuration() {
        return flightDuration;
    }
    
    public void setFlightDuration(int flightDuration) {
        this.flightDuration = flightDuration;
    }
    
    public String getAirlineCode() {
        return airlineCode;
    }
    
    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }
    
    public String getAirlineName() {
        return airlineName;
    }
    
    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }
    
    public int getStopsCount() {
        return stopsCount;
    }
    
    public void setStopsCount(int stopsCount) {
        this.stopsCount = stopsCount;
    }
    
    public LegType getLegType() {
        return legType;
    }
    
    public void setLegType(LegType legType) {
        this.legType = legType;
    }
    
    public String getPnr() {
        return pnr;
    }
    
    public void setPnr(String pnr) {
        this.pnr = pnr;
    }
}
