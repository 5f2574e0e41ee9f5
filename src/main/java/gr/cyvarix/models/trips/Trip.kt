/*
 * Models a trip as an ordered list of legs plus a list of providers, where the first provider
 * supplies both the trip's id and its price. Leg and price accessors read fixed indexes, so most
 * of them throw on empty lists. Only getSecondLeg, hasSecondLeg, getPrice and
 * getPaymentMethodTypes return null or false instead.
 */
package gr.cyvarix.models.trips

import com.brivelix.models.common.enums.PaymentMethodType
import com.brivelix.models.meta.Provider
import com.brivelix.models.trip.Price
import gr.cyvarix.models.flight.Leg
import java.io.Serializable

/**
 * Base model for a trip, specialised e.g. as Flight or Ferry.
 * A trip is made of legs, while each Leg is made of Segments.
 */
open class Trip : Serializable {
    var resourceId: String? = null
    var groupId: String? = null
    var isFavorite: Boolean = false

    val legs: MutableList<Leg> = ArrayList()
    val providers: MutableList<Provider> = ArrayList()

    companion object {
        const val FIRST_LEG = 0
        const val SECOND_LEG = 1
    }

    /**
     * Throws IndexOutOfBoundsException when legs is empty, unlike getSecondLeg, which returns null
     * for a trip with fewer than two legs.
     */
    val firstLeg: Leg
        get() = legs[FIRST_LEG]

    fun getSecondLeg(): Leg? {
        return if (legs.size > 1) legs[SECOND_LEG] else null
    }

    fun hasSecondLeg(): Boolean {
        return getSecondLeg() != null
    }

    /**
     * Throws when providers is empty.
     */
    val id: String
        get() = providers[0].id

    fun equalIds(trip: Trip) = id == trip.id
    fun equalGroupIds(id: String?) = groupId == id

    /**
     * These price getters force-unwrap getPrice, so they throw NullPointerException whenever
     * getPrice returns null.
     */
    fun getTotalPrice(): Float = getPrice()!!.total
    fun getDiscount(): Float = getPrice()!!.discount
    fun getTax(): Float = getPrice()!!.tax
    fun getServiceFee(): Float = getPrice()!!.serviceFee
    fun getFare(): Float = getPrice()!!.fare
    fun getPaymentMethodTypes(): List<PaymentMethodType>? = getPrice()?.paymentMethodTypes

    fun getPrice(): Price? {
        return if (providers.isNotEmpty()) providers[0].price else null
    }
}
