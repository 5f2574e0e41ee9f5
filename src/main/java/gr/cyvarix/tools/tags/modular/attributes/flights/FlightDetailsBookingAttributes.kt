/*
 * Extends the flight details attributes with booking data: the trip attributes come from the
 * booking's trip, then its id, device source and required-document data are added.
 */
package gr.cyvarix.tools.tags.modular.attributes.flights

import gr.cyvarix.models.booking.Booking
import gr.cyvarix.models.booking.FlightBooking
import gr.cyvarix.tools.tags.modular.oldevents.DocsEvent

class FlightDetailsBookingAttributes : FlightDetailsAttributes {

    constructor()

    /**
     * The booking id must be non-null, and the booking must really be a FlightBooking, or the cast
     * throws.
     */
    constructor(booking: Booking): super(booking.trip) {
        // Set Booking ID
        val id = booking.id!!
        super.add(ATTR_BOOKING_ID, id)

        // Add device source
        super.add(ATTR_DEVICE_SOURCE, booking.deviceSource)

        // Add document data required
        val documentData = DocsEvent.toDocsRequiredAttribute(booking as FlightBooking)
        super.add(ATTR_DOCUMENT_DATA, documentData)
    }

    // Constants
    companion object {
        // Attributes
        const val ATTR_BOOKING_ID = "BookingID"
        const val ATTR_DEVICE_SOURCE = "DeviceSource"
        const val ATTR_DOCUMENT_DATA = "DocumentData"
    }
}
