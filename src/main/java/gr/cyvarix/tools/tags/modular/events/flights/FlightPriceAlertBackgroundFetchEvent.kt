/*
 * Builds a named flight event from a plain string map rather than an attribute-mapping object.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import android.support.annotation.NonNull

/**
 * The default is a new empty HashMap for each construction, so default-built instances never share
 * one map.
 */
class FlightPriceAlertBackgroundFetchEvent @JvmOverloads constructor(@NonNull context: Context, action: String = "", attributes: MutableMap<String, String> = HashMap()) : BaseFlightEvent(context, action, attributes) {
    init {
        name = "Flight PriceAlert-BackgroundFetch"
    }
}
