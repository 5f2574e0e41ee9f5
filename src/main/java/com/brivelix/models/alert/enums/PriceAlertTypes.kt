/*
 * String constants naming the delivery channels a price alert may use.
 */
package com.brivelix.models.alert.enums

object PriceAlertTypes {
    const val PUSH_ONLY = "pushOnly"
    const val PUSH_AND_EMAIL = "push&email"
    const val EMAIL_ONLY = "emailOnly"
}
