/*
 * Price-analysis flight event: the shorter constructors pass an empty action and a new empty
 * HashMap to the full one, which names the event after BaseFlightEvent's constructor runs.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

/**
 * Flight PriceAnalysis
 */
class FlightPriceAnalysisEvent : BaseFlightEvent {
    constructor(context: Context) : this(context, "", HashMap())

    constructor(context: Context, action: String) : this(context, action, HashMap())

    constructor(context: Context, action: String, attributes: Map<String, String>) : super(context, action, attributes) {
        name = "Flight PriceAnalysis"
    }
}
