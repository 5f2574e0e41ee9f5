/*
 * A Serializable data class of three optional strings whose Gson names match the property names;
 * only name can be reassigned after construction.
 */
package com.brivelix.models.user.gson.bookings.flight

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WingInformation(
        @SerializedName("market")
        val market: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("brand")
        val brand: String? = null
) : Serializable
