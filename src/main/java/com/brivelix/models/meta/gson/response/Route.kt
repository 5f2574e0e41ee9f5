/*
 * Holds a route's departure and arrival points plus its technical stops, all read by Gson and
 * nullable.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

data class Route(
    @SerializedName("arrival")
    val arrival: RouteDestination? = null,
    @SerializedName("departure")
    val departure: RouteDestination? = null,
    @SerializedName("technicalStop")
    val technicalStop: List<TechnicalStop?>? = null
)
