/*
 * Calendar-details flight event built through a single typed constructor that takes
 * FlightResultCalendarDetailsAttributes; the other two only default the action to an empty string
 * and create a new attributes object on each call.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightResultCalendarDetailsAttributes

/**
 * Flight ResultCalendarDetails
 */
class FlightResultCalendarDetailsEvent : BaseFlightEvent {
    constructor(context: Context) : this(context, "", FlightResultCalendarDetailsAttributes())

    constructor(context: Context, action: String) : this(context, action, FlightResultCalendarDetailsAttributes())

    constructor(context: Context, action: String, attributeMapping: FlightResultCalendarDetailsAttributes) : super(context, action, attributeMapping) {
        name = "Flight ResultCalendarDetails"
    }
}
