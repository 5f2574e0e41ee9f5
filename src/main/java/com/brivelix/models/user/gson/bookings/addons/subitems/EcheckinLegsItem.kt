/*
 * One e-check-in flight leg; without @SerializedName, JSON keys must match property names, dates
 * and times stay unparsed strings, and airlineLocator is typed Any, accepting any shape.
 */
package com.brivelix.models.user.gson.bookings.addons.subitems

import java.io.Serializable

data class EcheckinLegsItem(
    val departureTime: String? = null,
    val departureAirport: String? = null,
    val arrivalTime: String? = null,
    val airlineLocator: Any? = null,
    val id: String? = null,
    val departureDate: String? = null,
    val carrierId: String? = null,
    val arrivalAirport: String? = null,
    val bookingId: String? = null,
    val flightNumber: String? = null,
    val arrivalDate: String? = null
) : Serializable
