/*
 * Enumerates three transport modes: flight, train and ferry.
 */
package com.brivelix.models.transport.gson

enum class Transport {
    flight,
    train,
    ferry
}
