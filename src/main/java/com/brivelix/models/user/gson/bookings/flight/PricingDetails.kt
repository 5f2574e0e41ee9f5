/*
 * Holds a flight booking's price breakdown as nullable strings, plus optional add-ons, and
 * implements Serializable so Java serialization can write it whole.
 */
package com.brivelix.models.user.gson.bookings.flight

import com.brivelix.models.user.gson.bookings.addons.Addons

import java.io.Serializable

class PricingDetails : Serializable {

    var addons: Addons? = null

    var baggageFee: String? = null

    var baggagePrice: String? = null

    var paymentSurcharge: String? = null

    var seatFee: String? = null

    var servicePrice: String? = null

    var totalBasePrice: String? = null

    var totalChargePrice: String? = null

    var totalDiscount: String? = null

    var totalPrice: String? = null

    var totalTax: String? = null

}
