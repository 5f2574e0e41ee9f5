/*
 * Gives flight events the same prefix and type 0 naming as BaseFlightEvent, but built on LTVEvent;
 * the two classes share no code, so keep them in step by hand.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

import gr.cyvarix.tools.tags.modular.attributes.base.AttributeMapping
import gr.cyvarix.tools.tags.modular.base.BaseEvent
import gr.cyvarix.tools.tags.modular.base.LTVEvent

abstract class BaseLTVFlightEvent(
    context: Context,
    action: String = "",
    attributes: Map<String, String> = HashMap()
) :
    LTVEvent(context, action, attributes) {

    init {
        BaseEvent.PREFIX = "fl"
    }

    /**
     * The primary constructor runs first with an empty action and empty attributes, and its init
     * sets PREFIX; this body then replaces action and attributeMapping.
     */
    constructor(context: Context, action: String = "", attributeMapping: AttributeMapping) :
            this(context = context) {
        this.action = action
        this.attributeMapping = attributeMapping
    }

    // Type 0 drops the "Flight" word from the event name
    override fun getName(type: Int): String {
        return when (type) {
            0 -> super.getName(type).replace("Flight", "", ignoreCase = true)
            else -> super.getName(type)
        }
    }
}
