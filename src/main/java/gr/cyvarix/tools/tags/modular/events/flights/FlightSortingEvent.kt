/*
 * Sorting flight event; the typed constructor requires FlightSortingAttributes and sets the name
 * after the base constructor, while the others fill in an empty action and a new attributes
 * object.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightSortingAttributes

/**
 * Flight Sorting
 */
class FlightSortingEvent : BaseFlightEvent {

    constructor(context: Context) : this(context, "", FlightSortingAttributes())

    constructor(context: Context, action: String) : this(context, action, FlightSortingAttributes())

    constructor(context: Context, action: String, attributeMapping: FlightSortingAttributes) : super(context, action, attributeMapping) {
        name = "Flight Sorting"
    }
}
