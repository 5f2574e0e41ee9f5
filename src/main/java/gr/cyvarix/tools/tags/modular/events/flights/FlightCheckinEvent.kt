/*
 * Flight event named "Flight Checkin", built from a plain string map through the base's primary
 * constructor; type 0 names it " Checkin", and the companion exposes two constant keys.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

class FlightCheckinEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributes: Map<String, String> = HashMap()
) :
    BaseFlightEvent(
        context = context,
        action = action,
        attributes = attributes
    ) {
    init {
        name = "Flight Checkin"
    }

    companion object {
        const val ATTR_LINK_SELECTED = "Link Selected"
        const val ATTR_AIRLINE_CODE = "AirlineCode"
    }
}
