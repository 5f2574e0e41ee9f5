/*
 * Flattens a FlightSearchQuery into string-valued tracking attributes stored through the inherited
 * add. The public addAttributes pulls values out of the query and its flightSearchRequest and
 * passes them to a private overload. That overload formats dates, turns booleans into "YES"/"NO"
 * and leaves out optional values that are missing.
 */
package gr.cyvarix.tools.tags.modular.attributes.flights

import com.brivelix.commons.tools.DateUtils
import com.brivelix.models.flight.FlightSearchQuery

import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes

import java.util.Date
import java.util.HashMap

class FlightSearchAttributes : BaseAttributes {
    override var attributes: MutableMap<String, String> = HashMap()

    constructor()

    // Constructor
    constructor(searchQuery: FlightSearchQuery) : this() {
       addAttributes(searchQuery)
    }

    fun addAttributes(searchQuery: FlightSearchQuery) {
        // Every required field is force-unwrapped, so if the request, either airport, the outbound
        // date, a flag or any passenger count is null, NullPointerException is thrown before any
        // attribute is added.
        val flightSearchRequest = searchQuery.flightSearchRequest!!
        val departureAirport: String = flightSearchRequest.departureAirportCode!!
        val arrivalAirport: String = flightSearchRequest.arrivalAirportCode!!
        val departureDate: Date = flightSearchRequest.outboundDate!!
        val returnDate: Date? = flightSearchRequest.inboundDate
        val directFlight: Boolean = flightSearchRequest.directFlight!!
        val flexibleDates: Boolean = flightSearchRequest.extendedDates!!
        // Sum of all passenger types, e.g. 2 adults, 1 child and 1 infant give 4.
        val noOfPassengers: Int = (flightSearchRequest.passengerAdult!!
                + flightSearchRequest.passengerChild!!
                + flightSearchRequest.passengerInfant!!)
        // Compared ignoring case, so "GR" and "gr" count as domestic.
        val domesticFlight: Boolean = searchQuery.departureCountry.equals(searchQuery.arrivalCountry, ignoreCase = true)
        val preferredAirline: String? = flightSearchRequest.preferredAirline
        addAttributes(departureAirport, arrivalAirport, departureDate, returnDate, directFlight, flexibleDates,
                noOfPassengers, domesticFlight, preferredAirline)
    }

    private fun addAttributes(departureAirport: String, arrivalAirport: String, departureDate: Date,
                              returnDate: Date?, directFlight: Boolean, flexibleDates: Boolean, noOfPassengers: Int,
                              domesticFlight: Boolean, preferredAirline: String?) {
        add(ATTR_DEP_AIRPORT, departureAirport)
        add(ATTR_ARR_AIRPORT, arrivalAirport)
        val departureDateString: String = DateUtils.parseDateToStringWithStandardFormatter(departureDate)
        add(ATTR_DEP_DATE, departureDateString)
        add(ATTR_NUM_PASSENGERS, noOfPassengers.toString())
        // PreferredAirline is added only when set, so the key is absent rather than empty.
        if (preferredAirline != null) {
            add(ATTR_PREF_AIRLINE, preferredAirline)
        }
        // A return date marks the search as a round trip and is the only source of ArrivalDate.
        // One-way searches get IsRoundtrip "NO" and no ArrivalDate key.
        if (returnDate != null) {
            val returnDateString: String = DateUtils.parseDateToStringWithStandardFormatter(returnDate)
            add(ATTR_ARR_DATE, returnDateString)
            add(ATTR_IS_ROUNDTRIP, "YES")
        } else {
            add(ATTR_IS_ROUNDTRIP, "NO")
        }
        add(ATTR_IS_DIRECT, if (directFlight) "YES" else "NO")
        add(ATTR_EXTENDED, if (flexibleDates) "YES" else "NO")
        add(ATTR_IS_DOMESTIC, if (domesticFlight) "YES" else "NO")
    }

    companion object {
        // Search related
        const val ATTR_DEP_AIRPORT = "DepartureAirport"
        const val ATTR_ARR_AIRPORT = "ArrivalAirport"
        const val ATTR_DEP_DATE = "DepartureDate"
        const val ATTR_ARR_DATE = "ArrivalDate"
        const val ATTR_IS_ROUNDTRIP = "IsRoundtrip"
        const val ATTR_NUM_PASSENGERS = "NumberOfPassengers"
        const val ATTR_IS_DIRECT = "IsDirect"
        const val ATTR_PREF_AIRLINE = "PreferredAirline"
        const val ATTR_EXTENDED = "ExtendedDates"
        const val ATTR_IS_DOMESTIC = "IsDomestic"
    }
}
