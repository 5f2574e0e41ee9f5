/*
 * Names the availability event for price-alert details and forwards all arguments unchanged to
 * BaseFlightEvent.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import android.support.annotation.NonNull

class FlightPriceAlertDetailsAvailabilityEvent @JvmOverloads constructor(@NonNull context: Context, action: String = "", attributes: MutableMap<String, String> = HashMap()) : BaseFlightEvent(context, action, attributes) {
    init {
        name = "Flight PriceAlertDetails Availability"
    }

    companion object {
        /**
         * Key string for callers to use when filling the attribute map.
         */
        const val ATTR_TYPE = "type"
    }
}
