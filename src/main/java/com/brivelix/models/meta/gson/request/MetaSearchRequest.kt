package com.brivelix.models.meta.gson.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brivelix.models.BaseRequest
import java.net.URLEncoder
import java.util.HashMap

/**
 * POJO for Metasearch request object
 * note: throughout the app, the following convention holds: POJO variables to be transformed to Json Directly have
 * @SerializedName and @Expose Annotations and no initialized value.
 * POJO variables to be consolidated first into other json elements (like routes, passenger, etc) don't contain any
 * GSON annotations, as they don't need to be transformed to Json directly,
 */
class MetaSearchRequest(
        private val routes: List<MetaRoute>,
        private val passengers: List<MetaPassenger>,
        @Expose @SerializedName("cabinClass") private val cabinClass: String? = null,
        @Expose @SerializedName("carrier") private val carrier: String? = null,
        @Expose @SerializedName("directRoutes") private val directRoutes: Boolean,
        @Expose @SerializedName("flexibleDates") private val flexibleDates: Boolean,
        @Expose @SerializedName("locale") private val locale: String,
        @Expose @SerializedName("currency") private val currency: String,
        @Expose @SerializedName("market") private val market: String
) : BaseRequest() {

    /**
     * Override to add required "routes" and "passengers" variables, which is by nature dynamic-ish. Check more in
     * class info docs
     */
    override fun getStringsAsMap(): Map<String, String> {
        // Routes and passengers are added onto the base map, so their keys replace any same-named
        // entries already there.
        val map: MutableMap<String, String> = super.getStringsAsMap()

        // Indices start at 0 and follow list order, so two routes give routes[0].* and
        // routes[1].*. Empty lists add nothing.
        var routeIndex = 0
        var passengerIndex = 0
        routes.forEach{ route -> map.putAll(route.toMap(routeIndex++)) }
        passengers.forEach{ passenger -> map.putAll(passenger.toMap(passengerIndex++))}

        // URLEncode the variables
        return map.map{
            (key, value) -> encode(key) to encode(value)
        }.toMap(HashMap<String, String>())
    }

    companion object {
        /**
         * Form-encodes as UTF-8: "routes[0].departure" becomes "routes%5B0%5D.departure" and a
         * space becomes "+". Keys and values are both encoded.
         */
        @JvmStatic
        private fun encode(value: String) = URLEncoder.encode(value, "utf-8")
    }
}
