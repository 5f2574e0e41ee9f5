/*
 * Holds one search result entry parsed by Gson: passenger pricing, provider, lookup resources,
 * legs, and id and groupId strings, all nullable.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

data class MetaData(

    @SerializedName("passengers") val passengers: Passengers? = null,
    @SerializedName("provider") val provider: Provider? = null,
    @SerializedName("resources") val resources: Resources? = null,
    @SerializedName("legs") val legs: List<Leg>? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("groupId") val groupId: String? = null
)
