/*
 * Gson model of one transport option; its JSON key isBookable fills bookable.
 */
package com.brivelix.models.transport.gson

import com.google.gson.annotations.SerializedName
import com.brivelix.models.common.enums.PaymentMethodType

data class TransportData(
    val highlightIDs: List<Any>,
    @SerializedName("isBookable") val bookable: Boolean,
    val legs: List<Leg>,
    val meansOfTransport: List<Transport>,
    val taxIncludedInPrice: Boolean,
    val passengers: List<Passenger>,
    val availablePaymentMethods: List<PaymentMethodType>
) {
    /**
     * Exactly two legs count as a round trip; one leg, or three or more, gives false.
     */
    val isRoundtrip get() = legs.size == 2
}
