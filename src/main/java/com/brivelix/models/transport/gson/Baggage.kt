/*
 * Describes a baggage allowance as a maximum weight, its unit and a quantity.
 */
package com.brivelix.models.transport.gson

data class Baggage(
        val measureUnit: String,
        val maxWeight: Int,
        val quantity: Int
)
