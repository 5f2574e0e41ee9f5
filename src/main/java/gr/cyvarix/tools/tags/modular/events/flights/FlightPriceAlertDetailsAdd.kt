/*
 * Names a price-alert details event and forwards its arguments to BaseFlightEvent; the companion
 * gives callers key and value strings for the attribute map.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import android.support.annotation.NonNull

class FlightPriceAlertDetailsAdd @JvmOverloads constructor(@NonNull context: Context, action: String = "", attributes: MutableMap<String, String> = HashMap()) : BaseFlightEvent(context, action, attributes) {

    init {
        name = "Flight PriceAlertDetails Add"
    }

    /**
     * Compile-time constants, so Java callers read them as static fields without an instance.
     */
    companion object {
        const val ADD = "Add"
        const val REMOVE = "Remove"
            const val ATTR_ACTION = "action"
    }
}
