/*
 * Groups per-category pricing read from the JSON keys adults, children and infants; a missing key
 * leaves null.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

data class Passengers(

    @SerializedName("adults")
    val adults: Passenger? = null,
    @SerializedName("children")
    val children: Passenger? = null,
    @SerializedName("infants")
    val infants: Passenger? = null
)
