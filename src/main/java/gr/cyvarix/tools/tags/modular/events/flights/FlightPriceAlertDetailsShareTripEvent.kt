/*
 * Names the share-trip event for price-alert details and forwards context, action and string
 * attributes unchanged to BaseFlightEvent.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import android.support.annotation.NonNull

class FlightPriceAlertDetailsShareTripEvent @JvmOverloads constructor(@NonNull context: Context, action: String = "", attributes: MutableMap<String, String> = HashMap()) : BaseFlightEvent(context, action, attributes) {
    init {
        name = "Flight PriceAlertDetails ShareTrip"
    }
}
