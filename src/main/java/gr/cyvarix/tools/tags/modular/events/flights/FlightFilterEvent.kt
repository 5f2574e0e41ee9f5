/*
 * Flight filter event built on BaseFlightEvent, using a new BaseAttributes mapping when the caller
 * gives none.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes

/**
 * Flight Filter Event
 */

class FlightFilterEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributeMapping: BaseAttributes = BaseAttributes()
) : BaseFlightEvent(context, action, attributeMapping) {
    init {
        name = "Flight Filter"
    }
}
