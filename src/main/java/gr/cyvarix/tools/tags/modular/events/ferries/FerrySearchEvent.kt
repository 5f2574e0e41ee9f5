package gr.cyvarix.tools.tags.modular.events.ferries

import android.content.Context
import gr.cyvarix.tools.tags.modular.attributes.ferries.FerrySearchAttributes

/**
 * Event used to provide fast implementation when Ferry Search [action] is completed
 */
class FerrySearchEvent @JvmOverloads constructor(context: Context,
                                                 action: String = "",
                                                 attributeMapping: FerrySearchAttributes = FerrySearchAttributes()) :
        BaseFerryEvent(context, action, attributeMapping) {

    /**
     * Runs after the base constructors, so this name replaces any name set there.
     */
    init {
        name = "Ferry Search"
    }

}
