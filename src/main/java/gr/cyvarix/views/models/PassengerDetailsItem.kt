/*
 * Describes one passenger: name, optional card, seat and passport texts, and per-leg details.
 */
package gr.cyvarix.views.models

import java.io.Serializable

data class PassengerDetailsItem(
    val name: String,
    val milesCard: String? = null,
    val seatType: String? = null,
    val passport: String? = null,
    val legs: MutableList<PassengerDetailsLeg>
) : Serializable
