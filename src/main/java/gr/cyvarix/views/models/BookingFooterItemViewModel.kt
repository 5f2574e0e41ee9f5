/*
 * Serializable booking footer row for trip views. Only title and type must be passed, since every
 * other field defaults to null. type is meant to take one of the companion constants.
 */
package gr.cyvarix.views.models

import android.support.annotation.DrawableRes
import gr.cyvarix.views.trips.TripViewModel
import java.io.Serializable

data class BookingFooterItemViewModel(
        @DrawableRes val icon: Int? = null,
        val title: String,
        val price: String? = null,
        val description: String? = null,
        val details: AddonDetailsViewModel? = null,
        val listingDetails: AddonListingDetailsViewModel? = null,
        val passengers: PassengerDetailsViewModel? = null,
        val extras: ExtrasDetailsViewModel? = null,
        val type: Int) : Serializable, TripViewModel {

    /**
     * Values for type, numbered 0 to 5. The constructor does not check that type is one of them.
     */
    companion object {
        const val PASSENGER = 0
        const val ADDON = 1
        const val ADDON_LISTING = 2
        const val PAYMENT = 3
        const val CONTACT = 4
        const val VEHICLE = 5
    }
}
