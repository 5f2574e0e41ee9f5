/*
 * Stores a flight price alert as a Realm object that can also be serialized. The search query and
 * the cheapest trip are both kept in one TripQueryRealmWrapper in `model`. Either setter creates
 * that wrapper if it is missing, and the getters rebuild their values from it. `isActive` is
 * worked out from the stored query's outbound date.
 */
package gr.cyvarix.models

import com.google.gson.annotations.SerializedName
import com.brivelix.commons.tools.DateUtils
import com.brivelix.models.flight.FlightSearchQuery

import gr.cyvarix.models.trips.Trip
import gr.cyvarix.models.trips.TripQueryRealmWrapper

import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

@RealmClass
open class PriceAlert : RealmModel, Serializable {
    /**
     * MAX_PRICE and REMOTE_ID also serve as Gson serialized names, so their strings differ from
     * the Kotlin property names.
     */
    companion object {
        const val ID = "id"
        const val MODEL = "model"
        const val MAX_PRICE = "maxAlertPrice"
        const val CURRENCY = "currencySymbol"
        const val CREATED = "created"
        const val EXPIRY_DATE = "expiryDate"
        const val REMOTE_ID = "priceAlertID"
        const val EMAIL = "email"
        const val BACKGROUND_FETCH_COUNTER = "backgroundFetchCounter"
        const val IS_PAUSED = "isPaused"
        const val IS_VIEWED = "isViewed"
        const val IS_REFRESHING = "isCurrentlyRefreshing"
        const val LAST_PRICES = "lastAvailablePrices"
        const val ALERT_TYPE = "priceAlertType"
        const val BACKGROUND_FETCH_DATE = "lastBackgroundFetchDate"

        const val COPY_DEPTH = 2
    }

    //region properties
    @PrimaryKey
    open var id: String? = null
    /**
     * Stays null until a setter runs; until then searchQuery and cheapestTrip return null and
     * isActive is false.
     */
    open var model: TripQueryRealmWrapper? = null
    @SerializedName(MAX_PRICE)
    open var maxPrice: String? = null
    open var currencySymbol: String? = null
    open var created: Date? = null
    open var expiryDate: Date? = null
    @SerializedName(REMOTE_ID)
    open var remoteId: String? = null
    open var email: String? = null
    open var backgroundFetchCounter = 0
    open var isPaused = false
    open var isViewed = false
    open var lastAvailablePrices: RealmList<Float>? = null
    open var isCurrentlyRefreshing = false
    open var priceAlertType: String? = null
    open var lastBackgroundFetchDate: Date? = null
    //endregion

    val searchQuery: FlightSearchQuery?
        get() = model?.toQuery()

    val cheapestTrip: Trip?
        get() = model?.toTrip()

    /**
     * Reuses an existing wrapper, so setting a trip after a query keeps both in the same `model`.
     */
    fun setCheapestTrip(trip: Trip) {
        if (model == null) model = TripQueryRealmWrapper()
        model?.setTrip(trip)
    }

    fun setSearchQuery(query: FlightSearchQuery) {
        if (model == null) model = TripQueryRealmWrapper()
        model?.setQuery(query)
    }

    /**
     * Parses the stored text, so "120.50" gives 120.50; text that is not a number makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    fun maxPriceToBigDecimal(): BigDecimal? {
        return when {
            maxPrice != null -> BigDecimal(maxPrice)
            else -> null
        }
    }

    //This currently checks if the search query's outbound date is in the past.
    val isActive: Boolean
        get() {
            val searchQuery = model?.toQuery()
            if (searchQuery != null) {
                // Reads the outbound date through a GMT calendar, so the past check does not
                // depend on the device time zone.
                val searchDate = DateUtils.createGMTTimezoneCalendar(searchQuery.flightSearchRequest?.outboundDate)?.time
                // `!= true` makes both a false and a null result count as active.
                return DateUtils.isDateInThePast(searchDate) != true
            }
            // Without a stored query, the alert is treated as inactive.
            return false
        }
}
