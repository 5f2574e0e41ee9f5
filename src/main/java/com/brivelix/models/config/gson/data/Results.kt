/*
 * Gson fills these fields from a JSON object by their @SerializedName keys; each field is nullable
 * with a null default, so a key missing from the JSON leaves its field null.
 */
package com.brivelix.models.config.gson.data

import com.google.gson.annotations.SerializedName

/**
 * The payment and url keys are parsed into nested types, and isFrontline stays null, not false,
 * when absent.
 */
data class Results(
    @SerializedName("currentCurrencyLocale")
    val currentCurrencyLocale: String? = null,
    @SerializedName("companyPhone")
    val companyPhone: String? = null,
    @SerializedName("isFrontline")
    val isFrontline: Boolean? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("descriptionUrl")
    val descriptionUrl: String? = null,
    @SerializedName("payment")
    val payment: Payment? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url")
    val url: Url? = null
)
