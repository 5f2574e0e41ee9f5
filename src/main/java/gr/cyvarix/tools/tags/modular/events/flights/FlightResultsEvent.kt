/*
 * Flight results event; all three constructors end in the one taking FlightResultsAttributes,
 * which forwards to BaseFlightEvent before setting the name, with an empty action and new
 * attributes as defaults.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightResultsAttributes

/**
 * Flight Results
 */
class FlightResultsEvent : BaseFlightEvent {

    constructor(context: Context) : this(context, "", FlightResultsAttributes())

    constructor(context: Context, action: String) : this(context, action, FlightResultsAttributes())

    constructor(context: Context, action: String, attributeMapping: FlightResultsAttributes) : super(context, action, attributeMapping) {
        name = "Flight Results"
    }
}
