/*
 * Title and price of this addon, as nullable strings defaulting to null.
 */
package com.brivelix.models.user.gson.bookings.addons.types

import java.io.Serializable

data class EcheckinAddon(
    val title: String? = null,
    val price: String? = null
) : Serializable
