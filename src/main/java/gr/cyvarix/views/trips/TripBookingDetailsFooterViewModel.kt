/*
 * Footer data for trip booking details, used wherever a TripFooterViewModel is expected.
 */
package gr.cyvarix.views.trips

import gr.cyvarix.views.models.BookingFooterItemViewModel

/**
 * Booking and payment item lists are required, while bookinginfo and addonModels default to null
 * and may be omitted.
 */
data class TripBookingDetailsFooterViewModel(
        val needHotel: Boolean,
        val bookinginfo: String? = null,
        val bookingModels: List<BookingFooterItemViewModel>,
        val addonModels: List<BookingFooterItemViewModel>? = null,
        val paymentModels: List<BookingFooterItemViewModel>) : TripFooterViewModel
