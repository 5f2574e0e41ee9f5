/*
 * Records which flight-results link was selected as a single "Link Selected" attribute, held in a
 * HashMap that backs the inherited attributes property. The secondary constructor stores the value
 * through the inherited add. @LinkSelected limits callers to the three companion constants.
 */
package gr.cyvarix.tools.tags.modular.attributes.flights

import android.support.annotation.StringDef

import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes

import java.util.HashMap

/**
 * Attributes describing the link selected on the flight results
 */
class FlightResultsCalendarAttributes : BaseAttributes {
    override var attributes: MutableMap<String, String> = HashMap()

    constructor()

    // Constructor
    constructor(@LinkSelected link: String) : this() {
        setSelectedLink(link)
    }

    private fun setSelectedLink(@LinkSelected link: String) = add(ATTR_LINK_SELECTED, link)

    /**
     * Retention is SOURCE, so the StringDef check happens only at build time and any string is
     * accepted at run time.
     */
    @StringDef(FLIGHT_RESULTS_LIST, FLIGHT_RESULTS_DETAILS_PREVIEW, LONG_CLICK_FAVOURITE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class LinkSelected

    companion object {
        const val ATTR_LINK_SELECTED = "Link Selected"
        const val FLIGHT_RESULTS_LIST = "FlightResultsList"
        const val FLIGHT_RESULTS_DETAILS_PREVIEW = "FlightResultDetails-Preview"
        const val LONG_CLICK_FAVOURITE = "LongClickFavorite"
    }
}
