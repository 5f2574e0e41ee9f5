/*
 * Holds one provider's id, title, name and Price; sorting follows the price, while equality and
 * hashing use only the name.
 */
package com.brivelix.models.meta

import com.brivelix.models.trip.Price

import java.io.Serializable
import java.util.Objects

data class Provider(
    val id: String,
    val title: String,
    val name: String,
    val price: Price
) : Serializable, Comparable<Provider> {

    override fun compareTo(other: Provider): Int {
        // Delegates to Price's compareTo, so sorted providers follow that price order.
        return this.price.compareTo(other.price)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val provider = other as Provider
        // Same-named providers are equal even when their id, title or price differ.
        return name == provider.name
    }

    override fun hashCode(): Int {
        return Objects.hash(name)
    }

    override fun toString(): String {
        return "Provider(id=$id, title=$title, name=$name, price=$price)"
    }


}
