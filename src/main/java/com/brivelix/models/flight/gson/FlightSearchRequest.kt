package com.brivelix.models.flight.gson

import com.google.gson.annotations.SerializedName
import com.brivelix.commons.CommonConstants
import com.brivelix.commons.tools.DateUtils

import java.io.Serializable
import java.util.Date

class FlightSearchRequest : Serializable, CommonConstants {

    @SerializedName("dep")
    var departureAirportCode: String? = null

    @SerializedName("arr")
    var arrivalAirportCode: String? = null

    @SerializedName("obDate")
    var outboundDate: Date? = null

    @SerializedName("ibDate")
    var inboundDate: Date? = null

    /**
     * Defaults to "0" rather than null, so Gson writes this key even when it is never set.
     */
    @SerializedName("obTime")
    var outboundTime: String = "0"

    @SerializedName("ibTime")
    var inboundTime: String = "0"

    @SerializedName("isRoundtrip")
    var roundTrip: Boolean? = null

    @SerializedName("passengersAdult")
    var passengerAdult: Int? = null

    @SerializedName("passengersChild")
    var passengerChild: Int? = null

    @SerializedName("passengersInfant")
    var passengerInfant: Int? = null

    @SerializedName("airlineCode")
    var preferredAirline: String? = ""

    @SerializedName("class")
    var preferredClass: String? = null

    @SerializedName("directFlightsOnly")
    var directFlight: Boolean? = null

    @SerializedName("extendedDates")
    var extendedDates: Boolean? = null

    /**
     * Only the airports, the passenger counts and the calendar days of the dates are compared;
     * times, class, airline and flags are ignored. Passenger counts are compared as they are,
     * and a null count only equals another null count.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) return false

        val that = other as FlightSearchRequest
        // Inbound dates are only compared when both requests have one
        return ((if (inboundDate != null && that.inboundDate != null) DateUtils.isSameDay(inboundDate, that.inboundDate) else true)
                && departureAirportCode == that.departureAirportCode && arrivalAirportCode == that.arrivalAirportCode
                && passengerAdult == that.passengerAdult && passengerChild == that.passengerChild
                && passengerInfant == that.passengerInfant
                && DateUtils.isSameDay(outboundDate, that.outboundDate))
    }

    /**
     * Constant, so requests that are equal under the day-level rules in equals always share a
     * hash.
     */
    override fun hashCode(): Int {
        return 0
    }
}
