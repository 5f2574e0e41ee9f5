/*
 * Flight favorite details event whose only job is to set its name over the BaseFlightEvent
 * constructor.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

/**
 * Flight Favorite Details Event
 */

class FlightFavoriteDetailsEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributes: Map<String, String> = HashMap()
) : BaseFlightEvent(context, action, attributes) {
    init {
        name = "Flight FavoriteDetails"
    }
}
