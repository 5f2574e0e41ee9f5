/*
 * Reports the isFrontline flag for a market, taken from a per-market table parsed from JSON when
 * one was given, and from the application-wide setting otherwise.
 */
package gr.cyvarix.tools.config

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brivelix.models.remote.market.AvailableMarkets

import gr.cyvarix.configurations.ApplicationConfiguration

import org.apache.commons.collections4.MapUtils

class CheckoutConfigurator {

    private var availableMarkets: AvailableMarkets? = null

    constructor()

    constructor(value: String) {
        availableMarkets = Gson().fromJson(value, object : TypeToken<AvailableMarkets>() {}.type)
    }

    /**
     * Falls back to ApplicationConfiguration.isFrontline() when nothing was parsed, the map is
     * null or empty, or the code is missing; e.g. with only "GR" in the map, a lookup for "IT"
     * returns the global flag.
     */
    fun checkRedirectionConfiguration(marketCode: String): Boolean {
        availableMarkets?.let {
            if (MapUtils.isNotEmpty(availableMarkets!!.availableMarketHashMap) && availableMarkets!!.availableMarketHashMap!!.containsKey(marketCode)) {
                return availableMarkets!!.availableMarketHashMap!![marketCode]!!.isFrontline
            }
        }
        return ApplicationConfiguration.isFrontline()
    }
}
