/*
 * Holds a booking's add-ons as read from JSON by Gson; each @SerializedName binds a key to a
 * nullable property, so an absent key leaves that add-on null.
 */
package com.brivelix.models.user.gson.bookings.addons

import com.google.gson.annotations.SerializedName
import com.brivelix.models.user.gson.bookings.addons.types.EcheckinAddon
import com.brivelix.models.user.gson.bookings.addons.types.InsuranceAddon
import com.brivelix.models.user.gson.bookings.addons.types.ParkingAddon
import com.brivelix.models.user.gson.bookings.addons.types.ServicePackageAddon
import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor; parking and
 * echeckin are lists, while servicePackages, notification and ancillaryServices stay raw strings.
 */
data class Addons(
    @SerializedName("insurance") val insurance: InsuranceAddon? = null,
    @SerializedName("parking") val parking: List<ParkingAddon>? = null,
    @SerializedName("servicePackage") val servicePackage: ServicePackageAddon? = null,
    @SerializedName("servicePackages") val servicePackages: String? = null,
    @SerializedName("notification") val notification: String? = null,
    @SerializedName("ancillaryServices") val ancillaryServices: String? = null,
    @SerializedName("echeckin") val echeckin: List<EcheckinAddon>? = null
) : Serializable
