/*
 * Describes one step of a travel booking funnel for logging, with an optional search query and
 * amount. The init block derives logType from the step. toBundle with type 2 builds a bundle of
 * fb_-prefixed keys on top of the inherited parameterless toBundle, and other types defer to the
 * parent. Route, city, country, airport, date, passenger and cabin-class entries come from the
 * query and its request.
 */
package gr.cyvarix.tools.tags.modular.attributes.funnels

import android.os.Bundle

import com.brivelix.commons.tools.DateUtils
import com.brivelix.models.common.Currency
import com.brivelix.models.flight.FlightSearchQuery
import com.brivelix.models.flight.gson.FlightSearchRequest

import gr.cyvarix.configurations.ApplicationConfiguration
import gr.cyvarix.tools.tags.TravelBookingStep
import gr.cyvarix.tools.tags.modular.attributes.base.BaseFunnelAttributes

import java.util.Date

class TravelFunnelAttributes @JvmOverloads constructor(val flightSearchQuery: FlightSearchQuery? = null, override val amount: Double? = null, val step: TravelBookingStep) : BaseFunnelAttributes() {

    /**
     * -1 is only the declared starting value; init replaces it during construction, giving 1 for
     * purchase and 0 for every other step.
     */
    override var logType: Int = -1

    init {
        logType = when (step) {
            TravelBookingStep.purchase -> 1
            else -> 0
        }
    }

    override fun toBundle(type: Int): Bundle {
        return when (type) {
            // Facebook logger
            2 -> makeFacebookBundle()
            else -> super.toBundle(type)
        }
    }

    /* PRIVATE INTERFACE */
    @Throws(IllegalArgumentException::class)
    private fun makeFacebookBundle(): Bundle {
        // A purchase with no query yields an empty bundle. require then fails only when the query
        // is null for a non-purchase step, throwing IllegalArgumentException. Once both checks
        // pass the query is non-null, which the later !! depends on.
        if (flightSearchQuery == null && step == TravelBookingStep.purchase) return Bundle()
        else require(flightSearchQuery != null || step == TravelBookingStep.purchase) { "Cannot provide null search query for this booking step: $step" }
        // Build
        val bundle: Bundle = toBundle()
        bundle.putString("fb_content_type", "flight")
        val currency: Currency = ApplicationConfiguration.getConfiguration().getCurrency()
        bundle.putString("fb_purchase_currency", currency.getCode())
        bundle.putString("fb_origin",
                flightSearchQuery!!.departureCity + ", " + flightSearchQuery.departureCountry)
        bundle.putString("fb_destination",
                flightSearchQuery.arrivalCity + ", " + flightSearchQuery.arrivalCountry)
        bundle.putString("fb_origin_city", flightSearchQuery.departureCity)
        bundle.putString("fb_origin_country", flightSearchQuery.departureCountry)
        bundle.putString("fb_destination_city", flightSearchQuery.arrivalCity)
        bundle.putString("fb_destination_country", flightSearchQuery.arrivalCountry)
        val flightSearchRequest: FlightSearchRequest? = flightSearchQuery.flightSearchRequest
        bundle.putString("fb_origin_airport",
                flightSearchRequest!!.departureAirportCode)
        bundle.putString("fb_destination_airport",
                flightSearchRequest.arrivalAirportCode)
        bundle.putString("fb_departing_departure_date",
                DateUtils.formatDateToYYYYMMDD(flightSearchRequest.outboundDate))
        val returnDate: Date? = flightSearchRequest.inboundDate
        // fb_returning_departure_date is present only for round trips.
        if (returnDate != null) bundle.putString("fb_returning_departure_date",
                DateUtils.formatDateToYYYYMMDD(returnDate))
        // Passenger counts are force-unwrapped, so a missing count throws NullPointerException.
        bundle.putInt("fb_num_adults", flightSearchRequest.passengerAdult!!)
        bundle.putInt("fb_num_children", flightSearchRequest.passengerChild!!)
        bundle.putInt("fb_num_infants", flightSearchRequest.passengerInfant!!)
        val preferredClass: String? = flightSearchRequest.preferredClass
        // Maps single-letter cabin codes to names, e.g. "W" becomes premium. Null leaves
        // fb_travel_class out, and any other code throws IllegalArgumentException, as the @Throws
        // declares.
        when (preferredClass) {
            // No class preference
            null -> { }
            "Y" -> bundle.putString("fb_travel_class", "economy")
            "W" -> bundle.putString("fb_travel_class", "premium")
            "C" -> bundle.putString("fb_travel_class", "business")
            "F" -> bundle.putString("fb_travel_class", "first")
            else -> throw IllegalArgumentException("Unknown class code: " + preferredClass)
        }

        return bundle
    }
}
