/*
 * Gson model of the multicurrency setting, holding an on/off flag and the available currencies.
 */
package com.brivelix.models.config.gson.data

import com.google.gson.annotations.SerializedName

/**
 * availableCurrencies uses element type Any, so Gson builds plain values. For example, a JSON
 * number becomes a Double.
 */
data class Multicurrency(

        @SerializedName("isMulticurrencyEnabled")
        val isMulticurrencyEnabled: Boolean? = null,

        @SerializedName("availableCurrencies")
        val availableCurrencies: List<Any>? = null
)
