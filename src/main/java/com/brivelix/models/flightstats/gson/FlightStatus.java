/*
 * Holds the status of one flight as Gson fills it from a FlightStats reply, mapping each field
 * from the JSON key named in its annotation. A key missing from the reply leaves its field null.
 * The carrier and airport codes are plain strings, to be looked up in the appendix of the
 * enclosing FlightStatsResult. The getters and setters only pass fields through, with no checks.
 */
package com.brivelix.models.flightstats.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Status of one flight. Airports and the carrier are given by their FlightStats ("fs") codes,
 * which the appendix resolves.
 */
public class FlightStatus {

    /**
     * Key into the appendix's airlines, not a display name; an unmatched code resolves to nothing
     * there.
     */
    @SerializedName("carrierFsCode")
    private String carrierFsCode;
    /**
     * A String, so a JSON number here is still read, as its text.
     */
    @SerializedName("flightNumber")
    private String flightNumber;
    @SerializedName("departureAirportFsCode")
    private String departureAirportFsCode;
    @SerializedName("arrivalAirportFsCode")
    private String arrivalAirportFsCode;
    /**
     * Null when the reply has no gate, terminal or belt information yet.
     */
    @SerializedName("airportResources")
    private AirportResources airportResources;
    /**
     * Null when the reply omits the key, so read it only after checking.
     */
    @SerializedName("flightDurations")
    private FlightDurations flightDurations;

    public String getCarrierFsCode() {
        return carrierFsCode;
    }

    public void setCarrierFsCode(String carrierFsCode) {
        this.carrierFsCode = carrierFsCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getDepartureAirportFsCode() {
        return departureAirportFsCode;
    }

    public void setDepartureAirportFsCode(String departureAirportFsCode) {
        this.departureAirportFsCode = departureAirportFsCode;
    }

    public String getArrivalAirportFsCode() {
        return arrivalAirportFsCode;
    }

    public void setArrivalAirportFsCode(String arrivalAirportFsCode) {
        this.arrivalAirportFsCode = arrivalAirportFsCode;
    }

    public AirportResources getAirportResources() {
        return airportResources;
    }

    public void setAirportResources(AirportResources airportResources) {
        this.airportResources = airportResources;
    }

    public FlightDurations getFlightDurations() {
        return flightDurations;
    }

    public void setFlightDurations(FlightDurations flightDurations) {
        this.flightDurations = flightDurations;
    }
}
