/*
 * One insurance choice: title, price and description as nullable strings defaulting to null.
 */
package com.brivelix.models.user.gson.bookings.addons.subitems

import java.io.Serializable

data class InsuranceOptions(
    val title: String? = null,
    val price: String? = null,
    val description: String? = null
) : Serializable
