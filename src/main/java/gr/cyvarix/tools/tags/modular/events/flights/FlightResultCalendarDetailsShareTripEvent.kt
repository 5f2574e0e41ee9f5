/*
 * Share-trip event for calendar details; unlike the other calendar-details events it takes the
 * generic BaseAttributes, so any BaseAttributes instance is accepted, and omitted arguments become
 * an empty action and a new BaseAttributes.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes

/**
 * Flight ResultCalendarDetails ShareTrip
 */

class FlightResultCalendarDetailsShareTripEvent : BaseFlightEvent {
    constructor(context: Context) : this(context, "", BaseAttributes())

    constructor(context: Context, action: String) : this(context, action, BaseAttributes())

    constructor(context: Context, action: String, attributeMapping: BaseAttributes) : super(context, action, attributeMapping) {
        name = "Flight ResultCalendarDetails ShareTrip"
    }
}
