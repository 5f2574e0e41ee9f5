/*
 * Calendar-details availability flight event; the shorter constructors supply an empty action and
 * a new FlightResultCalendarDetailsAvailabilityAttributes to the typed one.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightResultCalendarDetailsAvailabilityAttributes

/**
 * Flight ResultCalendarDetails Availability
 */

class FlightResultCalendarDetailsAvailabilityEvent : BaseFlightEvent {
    constructor(context: Context) : this(context, "", FlightResultCalendarDetailsAvailabilityAttributes())

    constructor(context: Context, action: String) : this(context, action, FlightResultCalendarDetailsAvailabilityAttributes())

    constructor(context: Context, action: String, attributes: FlightResultCalendarDetailsAvailabilityAttributes) : super(context, action, attributes) {
        // Assigned after the base constructor has run, so this name replaces any value the base
        // may have set.
        name = "Flight ResultCalendarDetails Availability"
    }
}
