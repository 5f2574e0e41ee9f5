package gr.cyvarix.tools.tags.modular.events.ferries

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.ferries.FerryBookingAttributes

/**
 * Event used to provide fast implementation when Ferry Booking [action] is completed
 */
class FerryBookingEvent @JvmOverloads constructor(context: Context,
                                                      action: String = "",
                                                      attributeMapping: FerryBookingAttributes) :
        BaseLTVFerryEvent(context, action, attributeMapping) {

    /**
     * Runs after the base constructors, so it replaces any name set there. No default mapping,
     * since LTVEvent needs its Amount.
     */
    init {
        name = "Ferry Booking"
    }
}
