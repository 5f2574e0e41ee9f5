/*
 * Search response envelope: JSON key results fills a TransportSearchResult, while message, code
 * and errors override BaseTransportResponse members.
 */
package com.brivelix.models.transport.gson

import com.google.gson.annotations.SerializedName
import com.brivelix.models.common.gson.BaseError

data class TransportSearchResponse(
    @SerializedName("results") val transportSearchResult: TransportSearchResult,
    override var message: String,
    override var code: Int,
    override var errors: List<BaseError>
) : BaseTransportResponse()
