/*
 * The LTV counterpart of BaseFerryEvent: amount handling comes from LTVEvent, while construction
 * sets the shared BaseEvent.PREFIX to "fr".
 */
package gr.cyvarix.tools.tags.modular.events.ferries

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.base.AttributeMapping
import gr.cyvarix.tools.tags.modular.base.BaseEvent
import gr.cyvarix.tools.tags.modular.base.LTVEvent
import gr.cyvarix.tools.tags.modular.base.LoggerType
import gr.cyvarix.tools.tags.modular.base.Type

/**
 * Base Event to provide more [context] & [AttributeMapping] implementation for Ferries
 */
abstract class BaseLTVFerryEvent(
        context: Context,
        action: String = "",
        attributes: Map<String, String> = HashMap()
) : LTVEvent(context, action, attributes) {

    /**
     * Delegates to the primary constructor, where logEvent is set false, then replaces the action
     * and mapping.
     */
    constructor(context: Context, action: String = "", attributeMapping: AttributeMapping) : this(context) {
        this.action = action
        this.attributeMapping = attributeMapping
    }

    init {
        BaseEvent.PREFIX = "fr"
    }

    override fun getName(@LoggerType type: Int): String = when (type) {
        // For Firebase, LTVEvent.getName returns "ecommerce_purchase", so the replace leaves that
        // name unchanged.
        Type.FIREBASE -> super.getName(type).replace("Ferry", "", true)
        else -> super.getName(type)
    }

}
