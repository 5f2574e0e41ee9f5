package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

/**
 * FlightStats Request
 */
class FlightStatsRequestEvent : BaseFlightEvent {

    /**
     * Defaults to an empty action and a new empty attribute map. No constructor adds the keys
     * below; callers supply them.
     */
    constructor(context: Context) : this(context, "", HashMap())

    constructor(context: Context, action: String) : this(context, action, HashMap())

    constructor(context: Context, action: String, attributes: Map<String, String>) : super(context, action, attributes) {
        name = "FlightStats Request"
    }

    /**
     * Only delegates, so every type yields the same name as the base.
     */
    override fun getName(type: Int): String {
        return super.getName(type)
    }

    /**
     * The string values are the attribute keys themselves. Renaming a constant is harmless;
     * changing its value changes the key callers write.
     */
    companion object {

        /**
         * Departure terminal at the departure airport
         */
        const val ATTR_DEP_TERMINAL = "departureTerminal"

        /**
         * Flight statuses
         */
        const val ATTR_FLIGHT_STATUSES = "flightStatuses"

        /**
         * Arrival gate at the arrival airport
         */
        const val ATTR_ARR_GATE = "arrivalGate"

        /**
         * Baggage claim belt number at the arrival airport
         */
        const val ATTR_BAGGAGE_BELT = "baggageBelt"

        /**
         * Arrival terminal at the arrival airport
         */
        const val ATTR_ARR_TERMINAL = "arrivalTerminal"

        /**
         * Departure gate at the departure airport
         */
        const val ATTR_DEP_GATE = "departureGate"

        /**
         * Terminal names
         */
        const val ATTR_TERMINAL = "terminal"

        /**
         * Gate names
         */
        const val ATTR_GATE = "gate"

        /**
         * Local date and time
         */
        const val ATTR_LOCAL_DATE_TIME = "localDateTime"

        /**
         * Inbound flight flag
         */
        const val ATTR_INBOUND = "inbound"
    }

}
