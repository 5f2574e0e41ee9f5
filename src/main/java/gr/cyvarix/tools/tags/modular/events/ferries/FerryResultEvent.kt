package gr.cyvarix.tools.tags.modular.events.ferries

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes

/**
 * Event used to provide fast implementation when Ferry Result [action] is completed
 */
class FerryResultEvent @JvmOverloads constructor(context: Context,
                                                 action: String = "",
                                                 attributeMapping: BaseAttributes = BaseAttributes()) :
        BaseFerryEvent(context, action, attributeMapping) {

    /**
     * Runs after the base constructors, so this name replaces any set there.
     */
    init {
        name = "Ferry Result"
    }
}
