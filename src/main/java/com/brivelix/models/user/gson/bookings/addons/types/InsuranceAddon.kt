/*
 * Holds the chosen InsuranceOptions; the list and each of its entries may be null.
 */
package com.brivelix.models.user.gson.bookings.addons.types

import com.brivelix.models.user.gson.bookings.addons.subitems.InsuranceOptions
import java.io.Serializable

data class InsuranceAddon(
    val selectedOptions: List<InsuranceOptions?>? = null
) : Serializable
