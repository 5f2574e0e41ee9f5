/*
 * Describes a technical stop with its own arrival and departure points and an integer duration,
 * all nullable.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

data class TechnicalStop(
        @SerializedName("duration")
        val duration: Int? = null,
        @SerializedName("arrival")
        val arrival: RouteDestination? = null,
        @SerializedName("departure")
        val departure: RouteDestination? = null
)
