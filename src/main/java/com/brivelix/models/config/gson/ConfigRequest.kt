/*
 * Gson request body that sends brand, wing and locale under the key names defined in
 * ConfigRequestKt.
 */
package com.brivelix.models.config.gson

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brivelix.models.BaseRequest

data class ConfigRequest(

        @Expose
        @SerializedName(BRAND)
        val brand: String,

        @Expose
        @SerializedName(WING)
        val wing: String,

        @Expose
        @SerializedName(LOCALE)
        val locale: String
) : BaseRequest()
