/*
 * Bundles a flight search's id, cities, countries, airline name and cabin class text with the
 * FlightSearchRequest that holds its airport codes, dates and passengers; Gson maps each field by
 * its serialized name, and every field starts as null.
 */
package com.brivelix.models.flight

import com.google.gson.annotations.SerializedName
import com.brivelix.models.flight.gson.FlightSearchRequest

import java.io.Serializable

class FlightSearchQuery : Serializable {
    @SerializedName("searchId")
    var searchId: String? = null
    @SerializedName("departureCity")
    var departureCity: String? = null
    @SerializedName("arrivalCity")
    var arrivalCity: String? = null
    @SerializedName("departureCountry")
    var departureCountry: String? = null
    @SerializedName("arrivalCountry")
    var arrivalCountry: String? = null
    @SerializedName("airlineName")
    var airlineName: String? = null
    /**
     * Equality on this request ignores times, class, airline and flags.
     */
    @SerializedName("flightSearchRequest")
    var flightSearchRequest: FlightSearchRequest? = null
    @SerializedName("cabinClassText")
    var cabinClassText: String? = null
}
