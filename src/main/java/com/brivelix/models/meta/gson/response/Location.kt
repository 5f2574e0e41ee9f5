package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

/**
 * POJO for Metasearch Location result object
 */
data class Location(
        @SerializedName("country") val country: String? = null,
        @SerializedName("code") val code: String? = null,
        @SerializedName("city") val city: String? = null,
        @SerializedName("name") val name: String? = null)
