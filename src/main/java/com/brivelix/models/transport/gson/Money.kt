/*
 * Pairs a BigDecimal amount with a currency code string.
 */
package com.brivelix.models.transport.gson

import java.math.BigDecimal

data class Money(
        val amount: BigDecimal,
        val currencyCode: String
)
