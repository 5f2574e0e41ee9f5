/*
 * Flight checkout event that passes its context, action and a FlightCheckoutAttributes mapping to
 * BaseFlightEvent.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightCheckoutAttributes

/**
 * Flight Checkout Event
 */

class FlightCheckoutEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributeMapping: FlightCheckoutAttributes = FlightCheckoutAttributes()
) : BaseFlightEvent(context, action, attributeMapping) {
    init {
        // Runs in init, after the BaseFlightEvent constructor has finished.
        name = "Flight Checkout"
    }
}
