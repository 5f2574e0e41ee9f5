/*
 * Flight event named "Flight Addons" that takes any BaseAttributes; under getName type 0 the name
 * becomes " Addons".
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes

class FlightAddonsEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributeMapping: BaseAttributes = BaseAttributes()
) :
    BaseFlightEvent(context, action, attributeMapping) {
    init {
        name = "Flight Addons"
    }
}
