package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

/**
 * POJO for Metasearch carrier result object
 */
data class Carrier(
        @SerializedName("code") val code: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("logo") val logo: String? = null
)
