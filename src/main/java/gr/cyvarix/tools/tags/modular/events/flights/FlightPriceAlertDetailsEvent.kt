/*
 * Names a price-alert details event; constructor arguments go unchanged to BaseFlightEvent.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import android.support.annotation.NonNull

class FlightPriceAlertDetailsEvent @JvmOverloads constructor(@NonNull context: Context, action: String = "", attributes: MutableMap<String, String> = HashMap()) : BaseFlightEvent(context, action, attributes) {
    init {
        name = "Flight PriceAlertDetails"
    }

    companion object {
        /**
         * Key callers use for the action entry in the string attribute map.
         */
        const val ATTR_ACTION = "action"
    }
}
