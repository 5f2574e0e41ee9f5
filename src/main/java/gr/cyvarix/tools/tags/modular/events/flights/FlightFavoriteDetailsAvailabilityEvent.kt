/*
 * Flight favorite details availability event that takes a plain string attribute map.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

/**
 * Flight Favorite Details Availability Event
 */

class FlightFavoriteDetailsAvailabilityEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributes: Map<String, String> = HashMap()
) : BaseFlightEvent(context, action, attributes) {
    init {
        name = "Flight FavoriteDetails Availability"
    }

    /**
     * An attribute key only; no value constants are defined for it.
     */
    companion object {
        const val ATTR_TYPE = "type"
    }

}
