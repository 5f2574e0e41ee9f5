/*
 * Holds one market's frontline flag, which Gson reads from the JSON key frontline and which
 * defaults to false when the key is absent.
 */
package com.brivelix.models.remote.market

import com.google.gson.annotations.SerializedName

class AvailableMarketConfig {

    @SerializedName("frontline")
    var isFrontline: Boolean = false
}
