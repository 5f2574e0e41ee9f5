package com.brivelix.models.transport.gson

/**
 * Only ID is read; Gson skips any other keys under "results".
 */
data class TransportSearchResult(
    val ID: String
)
