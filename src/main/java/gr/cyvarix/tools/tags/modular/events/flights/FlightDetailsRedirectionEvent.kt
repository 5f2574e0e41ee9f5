/*
 * Flight details redirection event that passes a FlightDetailsRedirectionAttributes mapping to
 * BaseFlightEvent.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightDetailsRedirectionAttributes

/**
 * Flight Details Redirection Event
 */

class FlightDetailsRedirectionEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributeMapping: FlightDetailsRedirectionAttributes = FlightDetailsRedirectionAttributes()
) : BaseFlightEvent(context, action, attributeMapping) {
    /**
     * The init block runs after the base constructor, so the name is set last.
     */
    init {
        name = "Flight Details Redirection"
    }

    companion object
}
