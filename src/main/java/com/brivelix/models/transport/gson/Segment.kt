/*
 * Holds one leg of a trip as Gson reads it from JSON, with one property per JSON key. The
 * @SerializedName annotations map short or airline-specific wire keys, such as dep, arr,
 * airlineCode and flightNumber, to longer transport-neutral property names.
 */
package com.brivelix.models.transport.gson

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Segment(
        val id: String,
        @SerializedName("dep")
        val departureCode: String,
        @SerializedName("depPlaintext")
        val departurePlaintext: String,
        @SerializedName("depTimestamp")
        val departureDate: Date,
        @SerializedName("depCountryCode")
        val departureCountryCode: String,
        val departureTerminal: String,
        @SerializedName("arr")
        val arrivalCode: String,
        @SerializedName("arrPlaintext")
        val arrivalPlaintext: String,
        @SerializedName("arrTimestamp")
        val arrivalDate: Date,
        @SerializedName("arrCountryCode")
        val arrivalCountryCode: String,
        val bookingClass: String,
        val cabinClass: String,
        val cabinClassDescription: String,
        val seatDistance: Int,
        @SerializedName("airlineCode")
        val transportCode: String,
        @SerializedName("airlineName")
        val transportName: String,
        @SerializedName("airlineLogo")
        val transportLogo: String,
        @SerializedName("flightNumber")
        val transportNumber: String,
        @SerializedName("aircraftType")
        val transportType: String,
        val hasTechnicalStop: Boolean,
        @SerializedName("isOperatedByTrain")
        val operatedByTrain: Boolean,
        val baggage: Baggage,
        val marketingCarrier: String,
        val operatingCarrierCode: String,
        val operatingCarrierName: String,
        val stopDestination: String,
        val stopDestinationPlaintext: String,
        val stopDuration: Int,
        val technicalStopDepTime: String,
        val technicalStopArrTime: String,
        val transport: Transport
)
