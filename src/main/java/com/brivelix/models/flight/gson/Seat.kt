/*
 * Holds one seat's position, price and ID as nullable strings, each mapped by Gson through its
 * field.
 */
package com.brivelix.models.flight.gson

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Seat(
    @field:SerializedName("seatPosition") val seatPosition: String? = null,
    @field:SerializedName("price") val price: String? = null,
    @field:SerializedName("seatID") val seatID: String? = null
) : Serializable
