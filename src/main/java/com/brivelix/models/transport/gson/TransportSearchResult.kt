package com.brivelix.models.transport.gson

import com.google.gson.annotations.SerializedName

/**
 * Only ID is read; Gson skips any other keys under "results". Kotlin reads it as id, Java as
 * getID().
 */
data class TransportSearchResult(
    @SerializedName("ID") @get:JvmName("getID") val id: String
)
