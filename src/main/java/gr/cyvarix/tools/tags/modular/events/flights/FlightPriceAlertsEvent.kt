/*
 * Price-alert flight event: every constructor ends in the three-argument one, which passes action
 * and attributes to BaseFlightEvent and then sets the event name. The setters then add alert
 * identifiers or an action through addAttribute.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

/**
 * Flight PriceAlerts
 */
class FlightPriceAlertsEvent : BaseFlightEvent {
    constructor(context: Context) : this(context, "", HashMap())

    constructor(context: Context, action: String) : this(context, action, HashMap())

    constructor(context: Context, action: String, attributes: Map<String, String>) : super(context, action, attributes) {
        name = "Flight PriceAlerts"
    }

    fun setAlertID(id: String) {
        addAttribute(ATTR_PRICE_ALERT_ID, id)
    }

    /**
     * Returns null and adds nothing when remoteId is null, and Unit otherwise, so callers can tell
     * whether the attribute was added.
     */
    fun setRemoteAlertID(remoteId: String?): Unit? {
        return if (remoteId != null) {
            addAttribute(ATTR_PRICE_ALERT_REMOTE_ID, remoteId)
            Unit
        } else {
            null
        }
    }

    fun addAction(action: String) {
        addAttribute(ATTR_ACTION, action)
    }

    companion object {

        /**
         * Identifier of track alert
         */
        const val ATTR_PRICE_ALERT_ID = "PriceAlertID"

        /**
         * Identifier of track alert on remote service
         */
        const val ATTR_PRICE_ALERT_REMOTE_ID = "PriceAlertRemoteID"

        const val ATTR_ACTION = "action"
    }


}
