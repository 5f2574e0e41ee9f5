/*
 * Describes one route endpoint by country, location and date-time; Gson keeps the date-time as a
 * raw, unparsed string.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

data class RouteDestination(
        @SerializedName("country")
        val country: String? = null,
        @SerializedName("datetime")
        val datetime: String? = null,
        @SerializedName("location")
        val location: String? = null
)
