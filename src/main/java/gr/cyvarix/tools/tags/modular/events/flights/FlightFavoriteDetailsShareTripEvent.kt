/*
 * Share-trip event for favorite flight details; without an argument it starts from an empty
 * HashMap.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

/**
 * Flight Favorite Details Share Trip
 */

class FlightFavoriteDetailsShareTripEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributes: Map<String, String> = HashMap()
) : BaseFlightEvent(context, action, attributes) {
    init {
        name = "Flight FavoriteDetails ShareTrip"
    }
}
