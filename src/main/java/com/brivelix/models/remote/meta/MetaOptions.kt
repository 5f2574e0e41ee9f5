/*
 * Parses a metaOptions JSON object into per-market flags through from, then answers per-market
 * lookups through isMeta. A missing map and a missing market both come back as null rather than
 * false.
 */
package com.brivelix.models.remote.meta

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.util.HashMap

class MetaOptions {

    @SerializedName("metaOptions")
    var options: HashMap<String, MetaOption>? = null

    /**
     * A null result means either that no map was parsed or that the market has no entry, so
     * callers can tell "unset" apart from an explicit false.
     */
    fun isMeta(market: String): Boolean? {
        if (options == null) {
            return null
        }
        val option: MetaOption? = options!![market]
        return if (option == null) {
            null
        } else option.isMeta

    }

    companion object {

        @JvmStatic
        fun from(json: String): MetaOptions? {
            return Gson().fromJson(json, MetaOptions::class.java)
        }
    }
}
