/*
 * Holds one flight of a booked leg as Gson reads it from the flight bookings JSON. Each private
 * field is filled from the key named in its @SerializedName annotation, and the accessors only
 * read or replace that field, with no checks or conversion. A key missing from the JSON leaves its
 * field null, so callers should expect null from every getter, including both dates.
 */
package com.brivelix.models.user.gson.bookings.flight;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One flight of a booked leg: airline, cabin, flight number, and both airports with city, name and
 * date.
 */
public class FlightSegment {

    /**
     * Gson sets fields by reflection, so the setters are not needed for parsing; they serve code
     * that builds or edits a segment.
     */
    @SerializedName("airlineCode")
    private String airlineCode;

    @SerializedName("airlineName")
    private String airlineName;

    @SerializedName("flightNumber")
    private String flightNumber;

    @SerializedName("cabinClass")
    private String cabinClass;

    /**
     * Read from its own key, separate from cabinClass; nothing here derives one from the other.
     */
    @SerializedName("cabinClassDescription")
    private String cabinClassDescription;

    @SerializedName("departureAirportCode")
    private String departureAirportCode;

    /**
     * The part after the last hyphen is what UserBuilder shows as the station name.
     */
    @SerializedName("departureAirportNameWithCountry")
    private String departureAirportNameWithCountry;

    @SerializedName("departureCity")
    private String departureCity;

    /**
     * Read through the Date adapter of the Gson that parses the flight bookings.
     */
    @SerializedName("departureDate")
    private Date departureDate;

    @SerializedName("arrivalAirportCode")
    private String arrivalAirportCode;

    /**
     * Kept whole as read; any splitting of the name, as is done for the departure station, is left
     * to the caller.
     */
    @SerializedName("arrivalAirportNameWithCountry")
    private String arrivalAirportNameWithCountry;

    @SerializedName("arrivalCity")
    private String arrivalCity;

    /**
     * Gson picks the adapter by field type, so this goes through the same Date adapter as
     * departureDate.
     */
    @SerializedName("arrivalDate")
    private Date arrivalDate;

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

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public String getCabinClassDescription() {
        return cabinClassDescription;
    }

    public void setCabinClassDescription(String cabinClassDescription) {
        this.cabinClassDescription = cabinClassDescription;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }

    public String getDepartureAirportNameWithCountry() {
        return departureAirportNameWithCountry;
    }

    public void setDepartureAirportNameWithCountry(String departureAirportNameWithCountry) {
        this.departureAirportNameWithCountry = departureAirportNameWithCountry;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it also changes this segment.
     */
    public Date getDepartureDate() {
        return departureDate;
    }

    /**
     * Keeps the caller's Date object, not a copy.
     */
    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public String getArrivalAirportNameWithCountry() {
        return arrivalAirportNameWithCountry;
    }

    public void setArrivalAirportNameWithCountry(String arrivalAirportNameWithCountry) {
        this.arrivalAirportNameWithCountry = arrivalAirportNameWithCountry;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    /**
     * May be null, so a caller comparing it with departureDate should check both.
     */
    public Date getArrivalDate() {
        return arrivalDate;
    }

    /**
     * Accepts null, which clears the date.
     */
    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }
}
