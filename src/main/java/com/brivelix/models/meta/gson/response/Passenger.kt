/*
 * Price and head count for one passenger category; both may be null.
 */
package com.brivelix.models.meta.gson.response

import com.google.gson.annotations.SerializedName

data class Passenger(

    @SerializedName("price")
    val price: Price? = null,
    @SerializedName("count")
    val count: Int? = null
)
