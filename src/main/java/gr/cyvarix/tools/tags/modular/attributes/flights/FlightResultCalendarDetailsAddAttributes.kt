/*
 * Records whether a calendar details action was an add or a remove, both under the "action" key
 * with the values "Add" or "Remove".
 */
package gr.cyvarix.tools.tags.modular.attributes.flights

import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes

class FlightResultCalendarDetailsAddAttributes : BaseAttributes() {

    // Public Methods
    fun setAsAdd(): String? {
        // setAsAdd and setAsRemove both write the same action key.
        return super.add(
                ATTR_ACTION,
                ADD
        )
    }

    fun setAsRemove(): String? {
        return super.add(
                ATTR_ACTION,
                REMOVE
        )
    }

    // Constants
    companion object {
        const val ATTR_ACTION = "action"
        const val ADD = "Add"
        const val REMOVE = "Remove"
    }
}
