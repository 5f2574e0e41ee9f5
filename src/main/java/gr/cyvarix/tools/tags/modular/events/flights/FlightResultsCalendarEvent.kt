/*
 * Results-calendar flight event: the defaulting constructors feed an empty action and a fresh
 * FlightResultsCalendarAttributes into the typed constructor, which passes both to BaseFlightEvent
 * and then fixes the event name.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightResultsCalendarAttributes

/**
 * Flight ResultsCalendar
 */
class FlightResultsCalendarEvent : BaseFlightEvent {

    constructor(context: Context) : this(context, "", FlightResultsCalendarAttributes())

    constructor(context: Context, action: String) : this(context, action, FlightResultsCalendarAttributes())

    constructor(context: Context, action: String, attributeMapping: FlightResultsCalendarAttributes) : super(context, action, attributeMapping) {
        name = "Flight ResultsCalendar"
    }
}
