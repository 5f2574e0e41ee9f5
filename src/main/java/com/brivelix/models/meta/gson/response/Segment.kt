/*
 * Joins a route, its transport and its services into one segment; any of the three may be null.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

data class Segment(
        @SerializedName("route")
        val route: Route? = null,
        @SerializedName("transport")
        val transport: Transport? = null,
        @SerializedName("services")
        val services: Services? = null
)
