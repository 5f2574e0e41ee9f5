/*
 * Builds calendar details attributes, optionally from a Flight, and maps an integer mode to an
 * "action" value. Constructors that take a mode call addSelectedFlightModeAction only after the
 * base constructor has run.
 */
package gr.cyvarix.tools.tags.modular.attributes.flights

import gr.cyvarix.models.flight.Flight
import gr.cyvarix.tools.tags.modular.attributes.base.BaseDetailsAttributes

class FlightResultCalendarDetailsAttributes : BaseDetailsAttributes {

    constructor()

    constructor(trip: Flight): super(trip)

    constructor(mode: Int?): super() {
        // Add mode
        addSelectedFlightModeAction(mode)
    }

    constructor(trip: Flight, mode: Int?): super(trip) {
        // Add mode
        addSelectedFlightModeAction(mode)
    }

    // Public Methods
    fun addSelectedFlightModeAction(mode: Int?) {
        // Set event's mode attribute
        when (mode) {
            // "action" is the same key string as ATTR_ACTION in
            // FlightResultCalendarDetailsAddAttributes.
            0 -> super.add("action", PERFORM_AVAILABILITY)
            1 -> super.add("action", BOOK_NOW)
            2 -> super.add("action", GO_TO_RESULTS)
        }
    }

    // Constants
    companion object {
        const val PERFORM_AVAILABILITY = "PerformAvailability"
        const val BOOK_NOW = "BookNow"
        const val GO_TO_RESULTS = "GoToResults"
    }
}
