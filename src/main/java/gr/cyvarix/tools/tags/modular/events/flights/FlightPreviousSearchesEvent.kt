/*
 * Typed on FlightPreviousSearchesAttributes, so callers can supply only that mapping type, which
 * is passed unchanged to BaseFlightEvent; the init block sets a fixed name.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import android.support.annotation.NonNull
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightPreviousSearchesAttributes

class FlightPreviousSearchesEvent @JvmOverloads constructor(@NonNull context: Context, action: String = "", attributeMapping: FlightPreviousSearchesAttributes = FlightPreviousSearchesAttributes()) :
        BaseFlightEvent(context, action, attributeMapping) {
    /**
     * Runs after the base constructor has finished.
     */
    init {
        name = "Flight Previous Searches"
    }
}
