/*
 * Flight event named "UserFlightBookingDetails" that defaults to FlightDetailsBookingAttributes;
 * the parameter type is the wider FlightDetailsAttributes, so callers may pass the plain form.
 * With type 0, getName gives "UserBookingDetails".
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

import gr.cyvarix.tools.tags.modular.attributes.flights.FlightDetailsAttributes
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightDetailsBookingAttributes

class FlightBookingDetailsEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributeMapping: FlightDetailsAttributes = FlightDetailsBookingAttributes()
) :
    BaseFlightEvent(context, action, attributeMapping) {
    init {
        name = "UserFlightBookingDetails"
    }

    companion object
}
