/*
 * Lists the transport kinds, which Gson matches against the exact lowercase JSON strings.
 */
package com.brivelix.models.meta.gson.response

enum class TranspotType {
    flight, ferry
}
