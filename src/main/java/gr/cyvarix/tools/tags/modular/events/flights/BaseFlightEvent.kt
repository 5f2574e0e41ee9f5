/*
 * Base for flight events: each construction sets the shared prefix to "fl", and getName with type
 * 0 strips "Flight" from the name.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

import gr.cyvarix.tools.tags.modular.attributes.base.AttributeMapping
import gr.cyvarix.tools.tags.modular.base.BaseEvent

abstract class BaseFlightEvent(
    context: Context,
    action: String = "",
    attributes: Map<String, String> = HashMap()
) :
    BaseEvent(context, action, attributes) {

    init {
        // PREFIX belongs to BaseEvent itself, so every flight construction overwrites it for all
        // readers.
        BaseEvent.PREFIX = "fl"
    }

    constructor(context: Context, action: String = "", attributeMapping: AttributeMapping) :
            this(context = context) {
        this.action = action
        this.attributeMapping = attributeMapping
    }

    // Type 0 drops the "Flight" word from the event name
    override fun getName(type: Int): String {
        return when (type) {
            // The match ignores case and keeps the spaces, so "Flight Booking" gives " Booking".
            0 -> super.getName(type).replace("Flight", "", ignoreCase = true)
            else -> super.getName(type)
        }
    }
}
