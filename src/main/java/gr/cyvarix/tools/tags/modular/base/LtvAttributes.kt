/*
 * Attribute key names for booking ids, the round-trip flag and flight dates, kept as compile-time
 * constants so every caller spells each key identically.
 */
package gr.cyvarix.tools.tags.modular.base

object LtvAttributes {
    /**
     * Attributes
     */
    const val LTV_ATTR_IS_ROUNDTRIP = "IsRoundtrip"
    const val LTV_ATTR_FLIGHT_BOOKING_ID = "FlightBookingID"
    const val LTV_ATTR_BOOKING_ID = "BookingID"
    const val LTV_ATTR_FLIGHT_RETURN_DATE = "FlightReturnDate"
    const val LTV_ATTR_FLIGHT_DEPARTURE_DATE = "FlightDepartureDate"
    const val LTV_ATTR_DEP_DATE = "DepartureDate"
    const val LTV_ATTR_ARR_DATE = "ArrivalDate"
}
