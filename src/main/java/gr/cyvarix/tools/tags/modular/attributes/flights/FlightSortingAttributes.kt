package gr.cyvarix.tools.tags.modular.attributes.flights

import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes

import java.util.HashMap

/**
 * An class to hold attributes describing user's actions on flight results sorting
 */
class FlightSortingAttributes : BaseAttributes {
    override var attributes: MutableMap<String, String> = HashMap()

    constructor()

    // Constructor
    constructor(sortBy: String) : this() {
        setSortBy(sortBy)
    }

    /**
     * Public so the sort choice can also be set after construction. The return value of add is
     * passed straight back.
     */
    fun setSortBy(sortBy: String): String? {
        return add(ATTR_SORT_BY, sortBy)
    }

    companion object {
        const val ATTR_SORT_BY = "SortBy"
    }
}
