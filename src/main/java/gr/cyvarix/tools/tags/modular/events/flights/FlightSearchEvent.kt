/*
 * Flight search event whose shorter constructors default to an empty action and a new
 * FlightSearchAttributes; both go through the typed constructor to BaseFlightEvent before the name
 * is set.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightSearchAttributes

/**
 * Flight Search
 */
class FlightSearchEvent : BaseFlightEvent {
    constructor(context: Context) : this(context, "", FlightSearchAttributes())

    constructor(context: Context, action: String) : this(context, action, FlightSearchAttributes())

    constructor(context: Context, action: String, attributeMapping: FlightSearchAttributes) : super(context, action, attributeMapping) {
        name = "Flight Search"
    }
}
