/*
 * Carries price amounts as nullable strings plus add-ons, and only totalPrice has no default.
 */
package com.brivelix.models.trip

import com.brivelix.models.user.gson.bookings.addons.Addons

import java.io.Serializable

data class PricingDetails @JvmOverloads constructor(
        var totalPrice: String?,
        var brandName: String? = null,
        var delivery: String? = null,
        var addons: Addons? = null,
        var seatFee: String? = null,
        var totalChargePrice: String? = null,
        var baggagePrice: String? = null,
        var baggageFee: String? = null,
        var paymentSurcharge: String? = null,
        var totalBasePrice: String? = null,
        var totalTax: String? = null,
        var totalDiscount: String? = null,
        var servicePrice: String? = null
) : Serializable
