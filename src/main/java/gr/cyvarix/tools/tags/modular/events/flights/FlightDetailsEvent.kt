/*
 * Flight details event; @JvmOverloads lets Java callers leave out the action and the
 * FlightDetailsAttributes mapping, which then default to empty and to a new instance.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightDetailsAttributes

/**
 * Flight Details Event
 */

class FlightDetailsEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributeMapping: FlightDetailsAttributes = FlightDetailsAttributes()
) : BaseFlightEvent(context, action, attributeMapping) {
    init {
        name = "Flight Details"
    }

    companion object
}
