/*
 * Carries one market's isMeta flag, which Gson reads from JSON and which stays false when the key
 * is absent.
 */
package com.brivelix.models.remote.meta

import com.google.gson.annotations.SerializedName

class MetaOption {

    @SerializedName("isMeta")
    var isMeta: Boolean = false
}
