/*
 * Builds calendar availability details attributes that carry a caller-given string under the
 * "type" key.
 */
package gr.cyvarix.tools.tags.modular.attributes.flights

import gr.cyvarix.tools.tags.modular.attributes.base.BaseDetailsAttributes

class FlightResultCalendarDetailsAvailabilityAttributes : BaseDetailsAttributes {

    constructor() : super()

    /**
     * This constructor delegates implicitly to the base no-argument constructor and then sets the
     * type.
     */
    constructor(type: String) {
        // Add type
        setType(type)
    }

    // Public methods
    fun setType(type: String): String? {
        return super.add(
                ATTR_TYPE,
                type
        )
    }

    // Constants
    companion object {
        const val ATTR_TYPE = "type"
    }
}
