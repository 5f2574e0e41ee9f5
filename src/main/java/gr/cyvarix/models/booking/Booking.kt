/*
 * Serializable, mutable base for a booking whose subclasses must supply the trip. Passenger and
 * extra lists are split into departure and arrival sides, and every other field is nullable except
 * deviceSource.
 */
package gr.cyvarix.models.booking

import com.brivelix.models.common.enums.PaymentMethodType
import com.brivelix.models.trip.PricingDetails
import com.brivelix.models.user.enums.FlightBookingStatusType
import com.brivelix.models.user.enums.Product
import com.brivelix.models.user.gson.bookings.flight.WingInformation
import gr.cyvarix.models.trips.Trip
import gr.cyvarix.models.user.Address
import java.io.Serializable
import java.util.Date

abstract class Booking : Serializable {

    var id: String? = null
    var product: Product? = null
    abstract val trip: Trip
    var pricingDetails: PricingDetails? = null
    var paymentMethodType: PaymentMethodType? = null
    var flightBookingStatusType: FlightBookingStatusType? = null
    var departurePassengersDetails: List<PassengerDetails>? = null
    var arrivalPassengersDetails: List<PassengerDetails>? = null
    var departureExtraDetails: List<ExtraDetails>? = null
    var arrivalExtrasDetails: List<ExtraDetails>? = null
    var address: Address? = null
    /**
     * Starts as ANY. The annotation has source retention, so it leaves no trace at runtime.
     */
    @Source
    var deviceSource: String = ANY

    var wingInformation: WingInformation? = null
    var reservationDate: Date? = null

    /**
     * String values for deviceSource; IOS and ANDROID extend the MOBILE value with a suffix.
     */
    companion object {
        const val ANY = "any"
        const val DESKTOP = "desktop"
        const val MOBILE = "mobile"
        const val IOS = "mobile-ios"
        const val ANDROID = "mobile-android"
    }
}
