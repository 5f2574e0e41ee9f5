/*
 * Flight booking event built on the LTV base; attributeMapping has no default, so even the
 * @JvmOverloads constructors require FlightBookingAttributes.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

import gr.cyvarix.tools.tags.modular.attributes.flights.FlightBookingAttributes

class FlightBookingEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributeMapping: FlightBookingAttributes
) :
    BaseLTVFlightEvent(context, action, attributeMapping) {
    init {
        name = "Flight Booking"
    }
}
