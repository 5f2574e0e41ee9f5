/*
 * Holds the link and path strings that Gson reads from the url object nested inside Results.
 */
package com.brivelix.models.config.gson.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String defaulting to null, so callers must handle any link the JSON
 * omits; values are kept exactly as given, and nothing here joins a base with a path.
 */
data class Url(
    @SerializedName("facebookUrl")
    val facebookUrl: String? = null,
    @SerializedName("frontlineBase")
    val frontlineBase: String? = null,
    @SerializedName("terms")
    val terms: String? = null,
    @SerializedName("flightsUrlPath")
    val flightsUrlPath: String? = null,
    @SerializedName("flightResultsPath")
    val flightResultsPath: String? = null,
    @SerializedName("contact")
    val contact: String? = null,
    @SerializedName("privacy")
    val privacy: String? = null,
    @SerializedName("api")
    val api: String? = null,
    @SerializedName("contactFormUrl")
    val contactFormUrl: String? = null
)
