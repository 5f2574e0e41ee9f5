/*
 * Pairs a result ID with the transport entries read from JSON key data.
 */
package com.brivelix.models.transport.gson

import com.google.gson.annotations.SerializedName

data class TransportResult(
    val ID: String,
    @SerializedName("data") val transportData: List<TransportData>
)
