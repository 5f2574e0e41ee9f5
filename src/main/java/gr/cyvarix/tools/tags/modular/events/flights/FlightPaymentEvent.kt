/*
 * Forwards context, action and mapping to BaseFlightEvent unchanged; its only behaviour of its own
 * is the fixed name.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import android.support.annotation.NonNull
import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes

class FlightPaymentEvent @JvmOverloads constructor(@NonNull context: Context, action: String = "", attributeMapping: BaseAttributes = BaseAttributes()) :
        BaseFlightEvent(context, action, attributeMapping) {
    /**
     * Runs after the superclass constructor, so this name takes precedence over any base value.
     */
    init {
        name = "Flight Payment"
    }

}
