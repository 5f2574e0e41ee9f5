/*
 * Describes one passenger on a booking. Passengers are compared by type, gender, names and
 * identification number, while birth date, baggage, frequent flyer, identification and seats are
 * left out of equality.
 */
package gr.cyvarix.models.booking

import com.brivelix.models.flight.gson.Seat
import com.brivelix.models.transport.enums.PassengerType
import com.brivelix.models.user.enums.GenderType
import com.brivelix.models.user.gson.Document
import java.io.Serializable
import java.util.Date

class PassengerDetails : Serializable {
    var baggageRule: String? = null
    var baggageRulePrice: String? = null
    var birthDate: Date? = null
    var firstName: String? = null
    var frequentFlyer: String? = null
    var gender: GenderType? = null
    /**
     * Only this setter synchronizes on the instance; its getter and the other accessors do not.
     */
    @set:Synchronized
    var identification: Document? = null
    var identificationNumber: String? = null
    var lastName: String? = null
    var passengerType: PassengerType? = null
    var seats: List<Seat>? = null

    /**
     * Returns one value for every instance, so any two passengers that are equal under equals
     * share a hash code.
     */
    override fun hashCode(): Int {
        return 0
    }

    /**
     * String fields use Kotlin's nullable equals, so two nulls match and a null never matches a
     * non-null value; matching is case-sensitive.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PassengerDetails) return false

        return passengerType == other.passengerType &&
                gender == other.gender &&
                firstName.equals(other.firstName, ignoreCase = false) &&
                lastName.equals(other.lastName, ignoreCase = false) &&
                identificationNumber.equals(other.identificationNumber, ignoreCase = false)
    }
}
