/*
 * Gson model of the config reply, holding a status code, a message, an optional results payload
 * and a list of errors.
 */
package com.brivelix.models.config.gson

import com.google.gson.annotations.SerializedName
import com.brivelix.models.common.gson.BaseError
import com.brivelix.models.config.gson.data.Results

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON stays null. Callers
 * must check each field.
 */
data class ConfigResponse(

	@SerializedName("code")
	val code: Int? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("results")
	val results: Results? = null,

	@SerializedName("errors")
	val errors: List<BaseError>? = null
)
