/*
 * Title and price as text plus ServicePackageItem entries; the list and each of its entries may be
 * null.
 */
package com.brivelix.models.user.gson.bookings.addons.types

import com.brivelix.models.user.gson.bookings.addons.subitems.ServicePackageItem
import java.io.Serializable

data class ServicePackageAddon(
    val title: String? = null,
    val price: String? = null,
    val items: List<ServicePackageItem?>? = null
) : Serializable
