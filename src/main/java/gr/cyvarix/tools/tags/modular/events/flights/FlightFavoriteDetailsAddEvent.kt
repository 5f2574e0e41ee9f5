/*
 * Flight favorite details add event that takes its attributes as a plain string map.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

/**
 * Flight Favorite Details Add Event
 */

class FlightFavoriteDetailsAddEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributes: Map<String, String> = HashMap()
) : BaseFlightEvent(context, action, attributes) {
    init {
        name = "Flight FavoriteDetails Add"
    }

    /**
     * These mirror the constants in FlightDetailsAddEvent: key "action" with values "Add" and
     * "Remove".
     */
    companion object {
        const val ATTR_ACTION = "action"
        const val ADD = "Add"
        const val REMOVE = "Remove"
    }

}
