/*
 * Holds the marketing and operating carrier strings, either of which may be absent and read as
 * null.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

data class TransportCarrier(
        @SerializedName("marketing")
        val marketing: String? = null,
        @SerializedName("operating")
        val operating: String? = null
)
