/*
 * Flight details share-trip event; the default attribute map is a new empty HashMap for each
 * instance.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

/**
 * Flight Details Share Trip
 */

class FlightDetailsShareTripEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributes: Map<String, String> = HashMap()
) : BaseFlightEvent(context, action, attributes) {
    init {
        // Spelled "ShareTrip" without a space.
        name = "Flight Details ShareTrip"
    }
}
