/*
 * Top-level Gson shape of a search reply: result entries, error strings and a resource id.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

data class MetaSearchResponse(

    @SerializedName("data") val data: List<MetaData>?,

    @SerializedName("errors") val errors: List<String>?,

    @SerializedName("resourceId") val resourceId: String
)
