/*
 * Holds one price split into fare, tax, fees, discount, delivery and accepted payment methods, and
 * orders prices by total alone.
 */
package com.brivelix.models.trip

import com.brivelix.models.common.enums.PaymentMethodType

import java.io.Serializable

data class Price @JvmOverloads constructor(
        var total: Float = 0F,
        var discount: Float = 0F,
        var fare: Float = 0F,
        var tax: Float = 0F,
        var serviceFee: Float = 0F,
        var delivery: Float = 0F,
        var paymentMethodTypes: List<PaymentMethodType>? = null
) : Serializable, Comparable<Price> {
    override fun compareTo(other: Price): Int {

        // Float.compareTo sorts NaN above every number.
        return total.compareTo(other.total)
    }
}
