/*
 * Carries the parameters of a flight search for Gson to turn into JSON, with each field written
 * under the key in its @SerializedName annotation. Every field is private and only getters are
 * declared, so values get in through Gson's reflection or through the field initializers. @Expose
 * on each field keeps them all in the output when Gson is built to skip fields that lack it.
 */
package com.brivelix.models.flight.retro.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.commons.CommonConstants;

public class FlightSearchApiRequest implements CommonConstants {
    @SerializedName("dep")
    @Expose
    private String departureAirportCode;

    @SerializedName("arr")
    @Expose
    private String arrivalAirportCode;

    @SerializedName("passengersAdult")
    @Expose
    private Integer passengerAdult;

    @SerializedName("passengersChild")
    @Expose
    private Integer passengerChild;

    @SerializedName("passengersInfant")
    @Expose
    private Integer passengerInfant;

    @SerializedName("class")
    @Expose
    private String preferredClass;

    @SerializedName("airlineCode")
    @Expose
    private String preferredAirline = "";

    @SerializedName("directFlightsOnly")
    @Expose
    private String directFlight;

    @SerializedName("isRoundtrip")
    @Expose
    private String roundTrip;

    @SerializedName("extendedDates")
    @Expose
    private String extendedDates;

    @SerializedName("obDate")
    @Expose
    private String outboundDate;

    @SerializedName("obTime")
    @Expose
    private String outboundTime = "0";

    @SerializedName("ibDate")
    @Expose
    private String inboundDate;

    @SerializedName("ibTime")
    @Expose
    private String inboundTime = "0";

    //region Getters

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public Integer getPassengerAdult() {
        return passengerAdult;
    }

    public Integer getPassengerChild() {
        return passengerChild;
    }

    public Integer getPassengerInfant() {
        return passengerInfant;
    }

    public String getPreferredClass() {
        return preferredClass;
    }

    public String getPreferredAirline() {
        return preferredAirline;
    }

    public String getDirectFlight() {
        return directFlight;
    }

    public String getRoundTrip() {
        return roundTrip;
    }

    public String getExtendedDates() {
        return extendedDates;
    }

    public String getOutboundDate() {
        return outboundDate;
    }

    public String getInboundDate() {
        return inboundDate;
    }

    public String getOutboundTime() {
        return outboundTime;
    }

    public String getInboundTime() {
        return inboundTime;
    }

    //endregion Getters
}
