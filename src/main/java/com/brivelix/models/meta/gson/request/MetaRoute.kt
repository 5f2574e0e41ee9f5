package com.brivelix.models.meta.gson.request

import java.text.MessageFormat

/**
 * Note - we do not transform complex objects to Json, we use Maps, so we do not need GSON Expose annotations.
 * POJO objects for Metasearch query calls
 */
data class MetaRoute(val dep: String, val arr: String, val date: String) {

    /**
     * The call with pos 0 gives routes[0].departure, routes[0].arrival and routes[0].datetime.
     * Values pass unchanged. Reusing a pos makes later routes overwrite earlier keys.
     */
    fun toMap(pos: Int): Map<String, String> {
        return mapOf(MessageFormat.format(DEP_JSON, pos) to dep,
                MessageFormat.format(ARR_JSON, pos) to arr,
                MessageFormat.format(DATE_JSON, pos) to date)
    }

    companion object {
        // Json variables
        const val DEP_JSON = "routes[{0}].departure"
        const val ARR_JSON = "routes[{0}].arrival"
        const val DATE_JSON = "routes[{0}].datetime"
    }
}
