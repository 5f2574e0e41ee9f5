/*
 * Flight favorites event that can also record how many favorites there are as a string attribute.
 */
package gr.cyvarix.tools.tags.modular.events.flights

import android.content.Context

/**
 * Flight Favorites Event
 */

class FlightFavoritesEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributes: Map<String, String> = HashMap()
) : BaseFlightEvent(context, action, attributes) {
    init {
        name = "Flight Favorites"
    }
    companion object {
        const val ATTR_NUM_FAVORITES = "NumberOfFavorites"
    }

    /**
     * Converts the count to text before adding it; for example, 3 is stored as "3" under
     * NumberOfFavorites.
     */
    fun setNumOfFavorites(num: Int) {
        addAttribute(ATTR_NUM_FAVORITES, num.toString())
    }
}
