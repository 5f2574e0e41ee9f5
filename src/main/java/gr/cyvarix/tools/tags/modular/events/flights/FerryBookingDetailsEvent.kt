/*
 * Flight event named "UserFlightBookingDetails" that defaults to a plain FlightDetailsAttributes;
 * FlightBookingDetailsEvent uses the same name but defaults to FlightDetailsBookingAttributes.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

import gr.cyvarix.tools.tags.modular.attributes.flights.FlightDetailsAttributes

class FerryBookingDetailsEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributeMapping: FlightDetailsAttributes = FlightDetailsAttributes()
) :
    BaseFlightEvent(context, action, attributeMapping) {
    init {
        name = "UserFlightBookingDetails"
    }

    companion object
}
