/*
 * Identifies a segment's transport by number, type and carriers; a type string that matches no
 * constant deserializes to null.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

data class Transport(
    @SerializedName("number")
    val number: String? = null,
    @SerializedName("type")
    val type: TranspotType? = null,
    @SerializedName("carriers")
    val carriers: TransportCarrier? = null
)
