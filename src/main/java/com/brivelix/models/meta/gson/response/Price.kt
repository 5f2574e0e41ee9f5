/*
 * Holds total, faceValue and tax as doubles with a currency string; nothing here derives one
 * amount from another.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

data class Price(

    @SerializedName("total") val total: Double? = null,
    @SerializedName("faceValue") val faceValue: Double? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("tax") val tax: Double? = null
)
