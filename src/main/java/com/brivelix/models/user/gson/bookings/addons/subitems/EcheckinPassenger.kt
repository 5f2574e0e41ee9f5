/*
 * One e-check-in passenger: names, a passengerRef string and nested seat preferences, each
 * nullable with null default.
 */
package com.brivelix.models.user.gson.bookings.addons.subitems

import java.io.Serializable

data class EcheckinPassenger(
    val lastName: String? = null,
    val name: String? = null,
    val seatPreferences: EcheckinSeatPreferences? = null,
    val passengerRef: String? = null
) : Serializable
