package com.brivelix.models.meta.gson.request

import com.brivelix.models.meta.MetaPassengerType
import java.text.MessageFormat

/**
 * Note - we do not transform complex objects to Json, we use Maps, so we do not need GSON Expose annotations.
 * POJO objects for Metasearch query calls
 */
data class MetaPassenger(val type: MetaPassengerType, val count: Int) {

    /**
     * Keys are indexed by pos, so pos 1 gives passengers[1].type and passengers[1].count. Two
     * passengers sharing a pos would overwrite each other.
     */
    fun toMap(pos: Int): Map<String, String> {
        return mapOf(MessageFormat.format(TYPE_JSON, pos) to type.name,
                MessageFormat.format(COUNT_JSON, pos) to count.toString())
    }

    companion object {
        // Json variables
        const val COUNT_JSON = "passengers[{0}].count"
        const val TYPE_JSON = "passengers[{0}].type"
    }
}
