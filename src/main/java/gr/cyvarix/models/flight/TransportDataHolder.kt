/*
 * Groups a search id, a flight list, a filter and a discount flag that defaults to false.
 */
package gr.cyvarix.models.flight

import com.brivelix.models.filter.FlightFilter

class TransportDataHolder {
    var searchId: String? = null
    var flights: List<Flight>? = null

    var hasDiscount: Boolean = false
    var filter: FlightFilter? = null
}
