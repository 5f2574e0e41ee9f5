/*
 * Flight details add event that takes a raw string map of attributes instead of a typed attribute
 * mapping.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

/**
 * Flight Details Add Event
 */

class FlightDetailsAddEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributes: Map<String, String> = HashMap()
) : BaseFlightEvent(context, action, attributes) {
    init {
        name = "Flight Details Add"
    }

    /**
     * ATTR_ACTION is an attribute key, and ADD and REMOVE are value constants; nothing in this
     * class applies them.
     */
    companion object {
        const val ATTR_ACTION = "action"
        const val ADD = "Add"
        const val REMOVE = "Remove"
    }

}
