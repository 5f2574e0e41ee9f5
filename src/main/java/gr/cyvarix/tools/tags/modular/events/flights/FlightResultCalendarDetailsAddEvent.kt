/*
 * Calendar-details "Add" flight event whose constructors all end in the typed one, so the
 * attribute argument must be a FlightResultCalendarDetailsAddAttributes; missing arguments default
 * to an empty action and a fresh attributes object.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightResultCalendarDetailsAddAttributes

/**
 * Flight ResultCalendarDetails Add
 */

class FlightResultCalendarDetailsAddEvent : BaseFlightEvent {

    constructor(context: Context) : this(context, "", FlightResultCalendarDetailsAddAttributes())

    constructor(context: Context, action: String) : this(context, action, FlightResultCalendarDetailsAddAttributes())

    constructor(context: Context, action: String, attributeMapping: FlightResultCalendarDetailsAddAttributes) : super(context, action, attributeMapping) {
        name = "Flight ResultCalendarDetails Add"
    }
}
