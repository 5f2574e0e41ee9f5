/*
 * Request model for a ferry search: departure and arrival ports, outbound and inbound dates, a
 * round-trip flag, the adult passenger count and the vehicle count. Each field is bound to a short
 * JSON key. It extends BaseRequest and overrides its date hook to format through DateUtils with a
 * fixed English locale. clone builds a field-by-field copy, and FerryBookingQuery repeats the same
 * copy in its constructor.
 */
package com.brivelix.models.ferry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.BaseRequest;

import java.util.Date;
import java.util.Locale;

public class FerrySearchQuery extends BaseRequest {
    @SerializedName("dep")
    @Expose
    private String departurePort;
    @SerializedName("arr")
    @Expose
    private String arrivalPort;
    @SerializedName("obDate")
    @Expose
    private Date outboundDate;
    /**
     * Marked with BooleanAsInteger so reflective code can treat it apart from other booleans; the
     * JSON key is isRoundTrip.
     */
    @BooleanAsInteger
    @SerializedName("isRoundTrip")
    @Expose
    private boolean roundtrip;
    /**
     * Set independently of roundtrip; nothing in this class clears it for a one-way search.
     */
    @SerializedName("ibDate")
    @Expose
    private Date inboundDate;
    /**
     * A primitive int, so it defaults to 0 when never set, and likewise for vehicles.
     */
    @SerializedName("passengersAdult")
    @Expose
    private int passengers;
    @SerializedName("vehicles")
    @Expose
    private int vehicles;

    /**
     * A static helper, not an override of Object.clone. It copies only these seven fields, so
     * anything inherited from BaseRequest keeps the new object's defaults, and the Date objects
     * stay shared with the source.
     */
    public static FerrySearchQuery clone(FerrySearchQuery latestSearch) {
        FerrySearchQuery ferrySearchQuery = new FerrySearchQuery();
        ferrySearchQuery.setDeparturePort(latestSearch.getDeparturePort());
        ferrySearchQuery.setArrivalPort(latestSearch.getArrivalPort());
        ferrySearchQuery.setOutboundDate(latestSearch.getOutboundDate());
        ferrySearchQuery.setInboundDate(latestSearch.getInboundDate());
        ferrySearchQuery.setRoundtrip(latestSearch.isRoundtrip());
        ferrySearchQuery.setPassengers(latestSearch.getPassengers());
        ferrySearchQuery.setVehicles(latestSearch.getVehicles());
        return ferrySearchQuery;
    }

    /**
     * Overrides the BaseRequest hook. Passing Locale.ENGLISH keeps the text from changing with the
     * default locale.
     */
    @Override protected String convertDateToString(Date date) {
        return DateUtils.formatDateToDD_MM_YYYY(date, Locale.ENGLISH);
    }

    public String getDeparturePort() {
        return departurePort;
    }

    public void setDeparturePort(String departurePort) {
        this.departurePort = departurePort;
    }

    public String getArrivalPort() {
        return arrivalPort;
    }

    public void setArrivalPort(String arrivalPort) {
        this.arrivalPort = arrivalPort;
    }

    public Date getOutboundDate() {
        return outboundDate;
    }

    public void setOutboundDate(Date outboundDate) {
        this.outboundDate = outboundDate;
    }

    public Date getInboundDate() {
        return inboundDate;
    }

    public void setInboundDate(Date inboundDate) {
        this.inboundDate = inboundDate;
    }

    public boolean isRoundtrip() {
        return roundtrip;
    }

    public void setRoundtrip(boolean roundtrip) {
        this.roundtrip = roundtrip;
    }

    public int getPassengers() {
        return passengers;
    }

    public void setPassengers(int passengers) {
        this.passengers = passengers;
    }

    public int getVehicles() {
        return vehicles;
    }

    public void setVehicles(int vehicles) {
        this.vehicles = vehicles;
    }
}
