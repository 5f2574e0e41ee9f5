/*
 * Names the refresh-fetch price-alert event and hands its context, action and string attributes
 * unchanged to BaseFlightEvent.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import android.support.annotation.NonNull

class FlightPriceAlertRefreshFetchEvent @JvmOverloads constructor(@NonNull context: Context, action: String = "", attributes: MutableMap<String, String> = HashMap()) : BaseFlightEvent(context, action, attributes) {
    init {
        name = "Flight PriceAlert-RefreshFetch"
    }
}
