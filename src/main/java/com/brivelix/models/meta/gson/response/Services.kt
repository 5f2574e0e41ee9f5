/*
 * Holds the cabin class, booking class and baggage allowance that Gson reads for a segment.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

data class Services(
        @SerializedName("cabinClass")
        val cabinClass: String? = null,
        @SerializedName("bookingClass")
        val bookingClass: String? = null,
        @SerializedName("baggageAllowance")
        val baggageAllowance: Int? = 0
)
