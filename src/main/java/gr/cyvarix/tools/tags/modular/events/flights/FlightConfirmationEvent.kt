/*
 * Flight confirmation event built on BaseFlightEvent with a plain BaseAttributes mapping; the
 * action defaults to an empty string.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes

/**
 * Flight Confirmation Event
 */

class FlightConfirmationEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributeMapping: BaseAttributes = BaseAttributes()
) : BaseFlightEvent(context, action, attributeMapping) {
    /**
     * The name is assigned after the superclass constructor has run.
     */
    init {
        name = "Flight Confirmation"
    }
}
