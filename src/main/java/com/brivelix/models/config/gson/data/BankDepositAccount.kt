/*
 * Gson model of one bank deposit account in the payment config, holding owner, IBAN, SWIFT,
 * account number and logo path.
 */
package com.brivelix.models.config.gson.data

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so a partial account entry still parses. Check each field before use.
 */
data class BankDepositAccount(

	@SerializedName("owner")
	val owner: String? = null,

	@SerializedName("iban")
	val iban: String? = null,

	@SerializedName("logoPath")
	val logoPath: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("accountNumber")
	val accountNumber: String? = null,

	@SerializedName("key")
	val key: String? = null,

	@SerializedName("swift")
	val swift: String? = null
)
