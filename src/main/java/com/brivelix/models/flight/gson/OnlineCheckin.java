/*
 * Carries the check-in data for one booking, which Gson reads from JSON whose keys are
 * capitalized. The fields come in two parallel sets, prefixed Ob and Ib. Each set has departure
 * and arrival airport and city, a departure Date, a departure city time zone and a Pnr; only the
 * Ob set also has an airline. IsRoundtrip is kept as a boxed Boolean. All values are plain stored
 * fields with no checks, so the two sets and the round-trip flag are not kept consistent with each
 * other.
 */
package com.brivelix.models.flight.gson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class OnlineCheckin implements Serializable {

    @SerializedName("BookingID")
    private String bookingId;
    @SerializedName("ObDepartureAirport")
    private String obDepartureAirport;
    @SerializedName("ObArrivalAirport")
    private String obArrivalAirport;
    @SerializedName("ObDepartureCity")
    private String obDepartureCity;
    @SerializedName("ObArrivalCity")
    private String obArrivalCity;
    /**
     * Gson turns the JSON value under this key into a Date using whatever date handling is
     * configured on the Gson instance that reads this class.
     */
    @SerializedName("ObDepartureTimestamp")
    private Date obDepartureDate;
    /**
     * The zone is kept as a separate string because a Date holds only an instant with no zone. A
     * caller needs this string to show the departure in the city's local time.
     */
    @SerializedName("ObDepCityTimeZone")
    private String ObDepCityTimeZone;
    @SerializedName("ObAirline")
    private String obAirline;
    /**
     * A boxed Boolean stays null when the key is missing, so isRoundTrip can return null. Unboxing
     * that null in a condition throws NullPointerException.
     */
    @SerializedName("IsRoundtrip")
    private Boolean roundTrip;
    /**
     * The Ib fields are independent of roundTrip; no code here ties their presence to that flag.
     */
    @SerializedName("IbDepartureAirport")
    private String ibDepartureAirport;
    @SerializedName("IbArrivalAirport")
    private String ibArrivalAirport;
    @SerializedName("IbDepartureCity")
    private String ibDepartureCity;
    @SerializedName("IbArrivalCity")
    private String ibArrivalCity;
    @SerializedName("IbDepartureTimestamp")
    private Date ibDepartureDate;
    @SerializedName("IbDepCityTimeZone")
    private String ibDepCityTimeZone;
    /**
     * ObPnr and IbPnr are separate strings, so the two sets may carry different values.
     */
    @SerializedName("ObPnr")
    private String obPnr;
    @SerializedName("IbPnr")
    private String ibPnr;

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getObDepartureAirport() {
        return obDepartureAirport;
    }

    public void setObDepartureAirport(String obDepartureAirport) {
        this.obDepartureAirport = obDepartureAirport;
    }

    public String getObArrivalAirport() {
        return obArrivalAirport;
    }

    public void setObArrivalAirport(String obArrivalAirport) {
        this.obArrivalAirport = obArrivalAirport;
    }

    public String getObDepartureCity() {
        return obDepartureCity;
    }

    public void setObDepartureCity(String obDepartureCity) {
        this.obDepartureCity = obDepartureCity;
    }

    public String getObArrivalCity() {
        return obArrivalCity;
    }

    public void setObArrivalCity(String obArrivalCity) {
        this.obArrivalCity = obArrivalCity;
    }

    public Date getObDepartureDate() {
        return obDepartureDate;
    }

    /**
     * Stores the caller's Date reference as is, and the getter returns that same object. A later
     * change to that Date by any holder is therefore visible here.
     */
    public void setObDepartureDate(Date obDepartureDate) {
        this.obDepartureDate = obDepartureDate;
    }

    public String getObDepCityTimeZone() {
        return ObDepCityTimeZone;
    }

    /**
     * Assigns the capitalized field without "this", which works only because the parameter name
     * starts in lower case and does not shadow it.
     */
    public void setObDepCityTimeZone(String obDepCityTimeZone) {
        ObDepCityTimeZone = obDepCityTimeZone;
    }

    public String getObAirline() {
        return obAirline;
    }

    public void setObAirline(String obAirline) {
        this.obAirline = obAirline;
    }

    /**
     * Returns the boxed value unchanged, including null.
     */
    public Boolean isRoundTrip() {
        return roundTrip;
    }

    public void setRoundTrip(Boolean roundTrip) {
        this.roundTrip = roundTrip;
    }

    public String getIbDepartureAirport() {
        return ibDepartureAirport;
    }

    public void setIbDepartureAirport(String ibDepartureAirport) {
        this.ibDepartureAirport = ibDepartureAirport;
    }

    public String getIbArrivalAirport() {
        return ibArrivalAirport;
    }

    public void setIbArrivalAirport(String ibArrivalAirport) {
        this.ibArrivalAirport = ibArrivalAirport;
    }

    public String getIbDepartureCity() {
        return ibDepartureCity;
    }

    public void setIbDepartureCity(String ibDepartureCity) {
        this.ibDepartureCity = ibDepartureCity;
    }

    public String getIbArrivalCity() {
        return ibArrivalCity;
    }

    public void setIbArrivalCity(String ibArrivalCity) {
        this.ibArrivalCity = ibArrivalCity;
    }

    public Date getIbDepartureDate() {
        return ibDepartureDate;
    }

    public void setIbDepartureDate(Date ibDepartureDate) {
        this.ibDepartureDate = ibDepartureDate;
    }

    public String getIbDepCityTimeZone() {
        return ibDepCityTimeZone;
    }

    public void setIbDepCityTimeZone(String ibDepCityTimeZone) {
        this.ibDepCityTimeZone = ibDepCityTimeZone;
    }

    public String getObPnr() {
        return obPnr;
    }

    public void setObPnr(String obPnr) {
        this.obPnr = obPnr;
    }

    public String getIbPnr() {
        return ibPnr;
    }

    public void setIbPnr(String ibPnr) {
        this.ibPnr = ibPnr;
    }
}
