package com.brivelix.models.transport

import java.io.Serializable
import java.util.Objects

/**
 * In a flight booking, a carrier is typically the airline operating a flight.
 */
data class Carrier(
    /** The airline's code */
    val code: String,
    /** The airline's name */
    val name: String? = null,
    /** The airline's logo */
    val logo: String? = null
) : Serializable {

    /**
     * The logo counts for equality but not for the hash. Equal carriers still always share a hash,
     * since the hash uses only fields that equality compares.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Carrier

        return code == other.code && name == other.name && logo == other.logo
    }

    // The logo is left out of the hash
    override fun hashCode(): Int {
        return Objects.hash(code, name)
    }
}
