/*
 * Pairs an outbound connection and an optional inbound connection with fare data, and computes
 * five money totals once, in the constructor. Each total sums every passenger group's amount times
 * its count. After construction, nothing here recalculates the totals. Only the three constructor
 * values decide equality and hashing. toString reads the first and last segments of each
 * connection to show the route.
 */
package com.brivelix.models.transport

import com.brivelix.commons.CommonConstants
import com.brivelix.models.transport.gson.Connection
import com.brivelix.models.transport.gson.TransportData

import java.io.Serializable
import java.math.BigDecimal
import java.text.SimpleDateFormat

import org.apache.commons.collections4.CollectionUtils

data class TransportConnectionCombination(
    val result: TransportData?,
    val outboundFlightConnection: Connection,
    val inboundFlightConnection: Connection?
) : Serializable, CommonConstants {

    /**
     * This is set by the init block. Like the other totals and index, it takes no part in equals
     * or hashCode.
     */
    var totalPrice: BigDecimal? = null
    var totalTax: BigDecimal? = null
    var totalServiceFee: BigDecimal? = null
    var totalFaceValue: BigDecimal? = null
    var totalDiscount: BigDecimal? = null
    /**
     * Nothing in this class assigns it beyond its default of 0.
     */
    var index: Int = 0

    /**
     * The order of these calls doesn't matter: each one reads only result and writes its own
     * total.
     */
    init {
        calculateTotalPrice()
        calculateTotalTax()
        calculateTotalServiceFee()
        calculateTotalDiscount()
        calculateTotalFaceValue()
    }

    /**
     * Sums total.amount × count over the passenger groups. For example, 2 passengers at 100 plus 1
     * at 60 gives 2×100 + 1×60 = 260.
     */
    private fun calculateTotalPrice() {
        // The total is reset to zero before the early return, so it is never null after init, even
        // when result is null or has no passengers.
        totalPrice = BigDecimal(0)
        if (result == null) {
            return
        }
        if (CollectionUtils.isNotEmpty(result.passengers)) {
            result.passengers.forEach {
                val quantity = it.count
                val price = it.total
                totalPrice = totalPrice!!.add(price.amount.multiply(quantity.toBigDecimal()))
            }
        }
    }

    /**
     * Uses the same pattern as the price total, applied to each group's tax amount.
     */
    private fun calculateTotalTax() {
        totalTax = BigDecimal(0)
        if (result == null) {
            return
        }
        if (CollectionUtils.isNotEmpty(result.passengers)) {
            result.passengers.forEach {
                val quantity = it.count
                val tax = it.tax
                totalTax = totalTax!!.add(tax.amount.multiply(quantity.toBigDecimal()))
            }
        }
    }

    /**
     * Uses the same pattern, applied to each group's service fee amount.
     */
    private fun calculateTotalServiceFee() {
        totalServiceFee = BigDecimal(0)
        if (result == null) {
            return
        }
        if (CollectionUtils.isNotEmpty(result.passengers)) {
            result.passengers.forEach {
                val quantity = it.count
                val serviceFee = it.serviceFee
                totalServiceFee = totalServiceFee!!.add(serviceFee.amount.multiply(quantity.toBigDecimal()))
            }
        }
    }

    /**
     * Uses the same pattern, taking the discount from the passenger entry's fifth component
     * through component5().
     */
    private fun calculateTotalDiscount() {
        totalDiscount = BigDecimal(0)
        if (result == null) {
            return
        }
        if (CollectionUtils.isNotEmpty(result.passengers)) {
            result.passengers.forEach {
                val quantity = it.count
                val discount = it.component5()
                totalDiscount = totalDiscount!!.add(discount.amount.multiply(quantity.toBigDecimal()))
            }
        }
    }

    /**
     * Uses the same pattern, applied to each group's face value amount.
     */
    private fun calculateTotalFaceValue() {
        totalFaceValue = BigDecimal(0)
        if (result == null) {
            return
        }
        if (CollectionUtils.isNotEmpty(result.passengers)) {
            result.passengers.forEach {
                val quantity = it.count
                val faceValue = it.faceValue
                totalFaceValue = totalFaceValue!!.add(faceValue.amount.multiply(quantity.toBigDecimal()))
            }
        }
    }

    override fun toString(): String {
        // The formatter is created on every call, so no instance of this non-thread-safe class is
        // shared. It formats in the default time zone.
        val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm")
        // Departure comes from the first segment and arrival from the last, so a multi-segment
        // connection shows its overall origin and destination.
        val outboundDeparturePlaceCode = outboundFlightConnection.findFirstSegment().departureCode
        val outboundArrivalPlaceCode = outboundFlightConnection.findLastSegment().arrivalCode
        val outboundDepartureDate = sdf.format(outboundFlightConnection.findFirstSegment().departureDate.time)

        var inboundDeparturePlaceCode: String? = null
        var inboundArrivalPlaceCode: String? = null
        // This stays empty, and both inbound codes stay null, unless result is a round trip.
        var inboundDepartureDate = ""

        // A null result is treated as one-way, as the totals accept a null result.
        if (result?.isRoundtrip == true) {
            inboundDeparturePlaceCode = inboundFlightConnection?.findFirstSegment()?.departureCode
            inboundArrivalPlaceCode = inboundFlightConnection?.findLastSegment()?.arrivalCode
            inboundDepartureDate =
                sdf.format(inboundFlightConnection?.findFirstSegment()?.departureDate?.time)
        }

        // The inbound part is inserted as one pre-formatted piece, or as an empty string for
        // one-way results.
        return String.format("(%s) | (%s) %s -> %s (%s) %s | %s",
            outboundFlightConnection.id,
            outboundDeparturePlaceCode,
            outboundArrivalPlaceCode,
            outboundDepartureDate,
            if (result?.isRoundtrip == true) String.format(
                "| (%s) %s -> %s (%s) ",
                inboundFlightConnection?.id,
                inboundDeparturePlaceCode,
                inboundArrivalPlaceCode,
                inboundDepartureDate
            ) else "",
            totalPrice
        )
    }

    /**
     * Equality compares only result and the two connections, so combinations with equal inputs are
     * equal even if their mutable totals or index differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TransportConnectionCombination) return false

        if (result != other.result
            || outboundFlightConnection != other.outboundFlightConnection
            || inboundFlightConnection != other.inboundFlightConnection
        ) return false

        return true
    }

    override fun hashCode(): Int {
        // The local variable shadows the result property, so the property has to be read as
        // this.result. A null value hashes as 0.
        var result = this.result?.hashCode() ?: 0
        // Uses the usual 31-multiplier fold over the same three fields that equals compares, which
        // keeps the hash consistent with equals.
        result = 31 * result + outboundFlightConnection.hashCode()
        result = 31 * result + (inboundFlightConnection?.hashCode() ?: 0)
        return result
    }
}
