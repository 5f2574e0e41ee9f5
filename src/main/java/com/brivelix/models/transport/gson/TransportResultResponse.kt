/*
 * Response envelope whose JSON key results fills transportResult; message, code and errors
 * override members declared in BaseTransportResponse.
 */
package com.brivelix.models.transport.gson

import com.google.gson.annotations.SerializedName
import com.brivelix.models.common.gson.BaseError

data class TransportResultResponse(
    @SerializedName("results") val transportResult: TransportResult,
    override var message: String,
    override var code: Int,
    override var errors: List<BaseError>
) : BaseTransportResponse()
