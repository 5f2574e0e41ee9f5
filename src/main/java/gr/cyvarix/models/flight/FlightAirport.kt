/*
 * Pairs a nullable airport code and name. Equality and hashing both use those two fields with
 * null-tolerant comparisons, and equality requires the exact same class, so subclasses never
 * compare equal.
 */
package gr.cyvarix.models.flight

import java.io.Serializable
import java.util.Objects

class FlightAirport @JvmOverloads constructor(
    var code: String? = null,
    var name: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as FlightAirport
        return Objects.equals(code, that.code) &&
                Objects.equals(name, that.name)
    }

    override fun hashCode(): Int {
        return Objects.hash(code, name)
    }

}
