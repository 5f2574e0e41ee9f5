/*
 * Names a price-alert event and adds helpers that write attributes through the inherited
 * addAttribute: the alert type under PriceAlertType and an Add or Edit value under action.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context
import android.support.annotation.NonNull

/**
 * Takes a plain string map, not a mapping object.
 */
class FlightPriceAlertEvent @JvmOverloads constructor(@NonNull context: Context, action: String = "", attributes: MutableMap<String, String> = HashMap()) : BaseFlightEvent(context, action, attributes) {
    init {
        name = "Flight PriceAlert"
    }

    /**
     * Passes the caller's type string as given, with no check against a fixed set.
     */
    fun setPriceAlertType(type: String) {
        addAttribute(ATTR_ALERT_TYPE, type)
    }

    /**
     * Private, so outside callers reach it only through setAdd or setEdit, which limits the value
     * to ADD or EDIT.
     */
    private fun addAction(value: String) {
        addAttribute(ATTR_ACTION, value)
    }

    fun setAdd() {
        addAction(ADD)
    }

    fun setEdit() {
        addAction(EDIT)
    }

    companion object {
        const val ATTR_ALERT_TYPE = "PriceAlertType"
        const val ATTR_ACTION = "action"
        const val ADD = "Add"
        const val EDIT = "Edit"
    }
}
