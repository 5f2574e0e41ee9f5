package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

/**
 * POJO for Metasearch cabin class result object
 */
data class CabinClass(
        @SerializedName("code") val code: String? = null,
        @SerializedName("name") val name: String? = null
)
