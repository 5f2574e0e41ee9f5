/*
 * Hands its arguments unchanged to BaseFlightEvent and fixes the event name in its init block.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import android.support.annotation.NonNull
import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes

/**
 * Kotlin evaluates defaults on each call, so each construction without a mapping gets its own new
 * BaseAttributes.
 */
class FlightPassengerPickerEvent @JvmOverloads constructor(@NonNull context: Context, action: String = "", attributeMapping: BaseAttributes = BaseAttributes()) :
        BaseFlightEvent(context, action, attributeMapping){
    init {
        name = "Flight PassengerPicker"
    }

}
