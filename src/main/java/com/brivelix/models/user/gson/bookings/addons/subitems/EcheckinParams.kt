/*
 * Bundles e-check-in passengers and legs with a nullable activate flag, all null by default.
 */
package com.brivelix.models.user.gson.bookings.addons.subitems

import java.io.Serializable

data class EcheckinParams(
    val passengers: List<EcheckinPassenger>? = null,
    val legs: List<EcheckinLegsItem>? = null,
    val activate: Boolean? = null
) : Serializable
