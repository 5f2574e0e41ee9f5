package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

/**
 * POJO for Metasearch leg object
 */
data class Leg(
        @SerializedName("duration") val duration: Int? = null,
        @SerializedName("services") val services: Services? = null,
        @SerializedName("segments") val segments: List<Segment>? = null
)
