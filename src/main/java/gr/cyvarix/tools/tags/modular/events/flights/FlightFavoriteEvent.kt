/*
 * Flight favorite event that forwards its context, action and string attribute map unchanged to
 * BaseFlightEvent.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

/**
 * Flight Favorite Event
 */

class FlightFavoriteEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributes: Map<String, String> = HashMap()
) : BaseFlightEvent(context, action, attributes) {
    init {
        name = "Flight Favorite"
    }
}
