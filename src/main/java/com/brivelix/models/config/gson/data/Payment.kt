/*
 * Gson model of the payment config, grouping multicurrency settings, deposit accounts, the deposit
 * flag and invoice fields.
 */
package com.brivelix.models.config.gson.data

import com.google.gson.annotations.SerializedName

/**
 * invoiceFields maps a JSON array of string arrays. For example, [["a","b"],["c"]] gives two inner
 * lists.
 */
data class Payment(

	@SerializedName("multicurrency")
	val multicurrency: Multicurrency? = null,

	@SerializedName("bankDepositAccounts")
	val bankDepositAccounts: List<BankDepositAccount>? = null,

	@SerializedName("bankDepositEnabled")
	val bankDepositEnabled: Boolean? = null,

	@SerializedName("invoiceFields")
	val invoiceFields: List<List<String>>? = null
)
