/*
 * Holds the price breakdown, as Money values, for a count of passengers of one type.
 */
package com.brivelix.models.transport.gson

import com.brivelix.models.transport.enums.PassengerType

data class Passenger(
        val type: PassengerType,
        val count : Int,
        val faceValue: Money,
        val serviceFee: Money,
        val discount: Money,
        val tax: Money,
        val total: Money
)
