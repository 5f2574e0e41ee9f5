/*
 * Wraps one nullable type string; as a data class it gets value equality.
 */
package com.brivelix.models.user.gson.bookings.addons.subitems

import java.io.Serializable

data class ServicePackageItem(
    val type: String? = null
) : Serializable
