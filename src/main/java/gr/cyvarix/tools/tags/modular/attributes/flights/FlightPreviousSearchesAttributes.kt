/*
 * Records user actions on previous flight searches, storing each value as a string: the flight
 * selection as YES or NO, and the number of searches deleted.
 */
package gr.cyvarix.tools.tags.modular.attributes.flights

import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes

class FlightPreviousSearchesAttributes : BaseAttributes() {

    /**
     * true stores "YES" and false stores "NO".
     */
    fun setFlightSelected(selected: Boolean): String? {
        return super.add(
                ATTR_FLIGHT_SELECTED,
                if (selected) YES else NO
        )
    }

    /**
     * The count is stored as its decimal text, so 3 becomes "3".
     */
    fun setDeleted(deleted: Int): String? {
        return super.add(
                ATTR_SEARCHES_DELETED,
                deleted.toString()
        )
    }

    // Constants
    companion object {
        const val ATTR_FLIGHT_SELECTED = "FlightSelected"
        const val ATTR_SEARCHES_DELETED = "PreviousSearchesDeleted"
        const val NO = "NO"
        const val YES = "YES"
    }
}
