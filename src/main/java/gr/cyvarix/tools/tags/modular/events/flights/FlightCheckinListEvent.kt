/*
 * Flight event named "Flight Checkin List", built from a string map like FlightCheckinEvent; type
 * 0 yields " Checkin List".
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

class FlightCheckinListEvent @JvmOverloads constructor(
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
        name = "Flight Checkin List"
    }
}
