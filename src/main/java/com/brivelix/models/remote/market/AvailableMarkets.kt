/*
 * Gson fills this map from the availableMarkets JSON object, keyed by market, and leaves it null
 * when that key is missing.
 */
package com.brivelix.models.remote.market

import com.google.gson.annotations.SerializedName

import java.util.HashMap

class AvailableMarkets {

    @SerializedName("availableMarkets")
    var availableMarketHashMap: HashMap<String, AvailableMarketConfig>? = null
}
