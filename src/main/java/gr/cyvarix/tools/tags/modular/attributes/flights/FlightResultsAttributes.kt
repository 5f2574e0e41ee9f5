/*
 * Records which results link was selected under "Link Selected", either at construction or later
 * through setSelectedLink.
 */
package gr.cyvarix.tools.tags.modular.attributes.flights

import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes

class FlightResultsAttributes(): BaseAttributes() {
    /**
     * Each instance replaces the base attributes property with its own new, empty HashMap.
     */
    override var attributes: MutableMap<String, String> = HashMap()

    constructor(link: String) : this() {
        setSelectedLink(link)
    }

    // Public Methods
    fun setSelectedLink(link: String): String? {
        return super.add(ATTR_LINK_SELECTED, link)
    }

    // Constants
    companion object {
        const val ATTR_LINK_SELECTED = "Link Selected"
    }
}
