/*
 * Declares the mutable code, message and error list shared by transport responses.
 */
package com.brivelix.models.transport.gson

import com.brivelix.models.common.gson.BaseError

abstract class BaseTransportResponse {
    abstract var code: Int
    abstract var message: String
    abstract var errors: List<BaseError>
}
