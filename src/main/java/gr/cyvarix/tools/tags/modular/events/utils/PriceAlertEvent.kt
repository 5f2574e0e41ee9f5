/*
 * Builds the attribute map for a price alert search result, all as strings. The baseline price is
 * the stored price before the latest one, or the alert's max price when fewer than two prices are
 * stored. The difference between that baseline and the passed current price is added only when
 * both exist. Optional alert fields are added only when non-null.
 */
package gr.cyvarix.tools.tags.modular.events.utils

import com.brivelix.commons.tools.DateUtils

import gr.cyvarix.models.PriceAlert

import kotlin.jvm.JvmStatic

import org.apache.commons.collections4.CollectionUtils
import org.joda.time.LocalDateTime

object PriceAlertEvent {
    const val ATTR_AVAILABLE_PRICE = "AvailablePrice"
    const val ATTR_IS_SUCCESSFUL = "IsSuccessful"
    const val ATTR_EMAIL = "Email"
    const val ATTR_EXPIRY_DATE = "ExpiryDate"
    const val ATTR_LAST_NOTIF_DATE = "LastNotificationDate"
    const val ATTR_MAX_PRICE = "MaxPrice"
    const val ATTR_FETCH_COUNTER = "FetchCounter"
    const val ATTR_PRICE_DIFFERENCE = "PriceDifference"
    const val ATTR_PRICE_ALERT_ID = "PriceAlertID"
    const val ATTR_PRICE_ALERT_TYPE = "PriceAlertType"

    @JvmStatic
    fun createPriceAlertSearchAttributes(
            priceAlert: PriceAlert,
            lastAvailablePrice: Float?,
            createdDate: LocalDateTime,
            isSuccessful: Boolean
    ): Map<String, String> {

        val maxPriceInMoney = priceAlert.maxPriceToBigDecimal()

        val lastAvailablePrices = priceAlert.lastAvailablePrices

        // With stored prices [130, 120, 100] the baseline is 120; with one or no stored prices it
        // falls back to the max price, or null if that is absent too.
        val lastPrice = if (lastAvailablePrices != null && CollectionUtils.isNotEmpty(lastAvailablePrices) &&
                lastAvailablePrices.size > 1) {
            // Second-to-last stored price
            lastAvailablePrices[lastAvailablePrices.size - 2]
        } else {
            if (maxPriceInMoney != null) {
                maxPriceInMoney.toFloat()
            } else {
                null
            }
        }

        val attributes = HashMap<String, String>()
        attributes[ATTR_IS_SUCCESSFUL] = if (isSuccessful) "YES" else "NO"
        // A null current price is written as the text "null" by Kotlin's toString on a nullable
        // value.
        attributes[ATTR_AVAILABLE_PRICE] = lastAvailablePrice.toString()
        priceAlert.email?.let { attributes[ATTR_EMAIL] = it }
        // The same day-month-year helper formats both dates, and createdDate is turned from a Joda
        // LocalDateTime into a Date first.
        attributes[ATTR_EXPIRY_DATE] = DateUtils.formatDateToDD_MM_YYYY(priceAlert.expiryDate)
        attributes[ATTR_FETCH_COUNTER] = priceAlert.backgroundFetchCounter.toString()
        attributes[ATTR_LAST_NOTIF_DATE] = DateUtils.formatDateToDD_MM_YYYY(createdDate.toDate())
        // The max price is stored as the BigDecimal's own string form, not as the Float used for
        // the baseline.
        maxPriceInMoney?.let { attributes[ATTR_MAX_PRICE] = it.toString() }
        // Baseline minus current price, e.g. 120.0 - 100.0 gives "20.0"; omitted if a baseline
        // exists but no current price was passed.
        if (lastPrice != null && lastAvailablePrice != null) {
            attributes[ATTR_PRICE_DIFFERENCE] = (lastPrice - lastAvailablePrice).toString()
        }
        priceAlert.id?.let { attributes[ATTR_PRICE_ALERT_ID] = it }
        attributes[ATTR_PRICE_ALERT_TYPE] = priceAlert.priceAlertType!!.toString()
        return attributes
    }
}
