/*
 * Stores a saved trip query in Realm, keyed by id, with its currency and creation date, and tells
 * whether the saved trip still lies ahead. isActive rebuilds the trip from the stored wrapper and
 * compares the first leg's take-off, read as a GMT calendar, with the current time. clone builds a
 * new instance that shares the same model object.
 */
package gr.cyvarix.models.user

import com.brivelix.commons.tools.DateUtils

import gr.cyvarix.models.flight.Flight
import gr.cyvarix.models.trips.Trip
import gr.cyvarix.models.trips.TripQueryRealmWrapper

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.util.Calendar
import java.util.Date

@RealmClass
open class Favorite : RealmModel {
    @PrimaryKey var id : String? = null
    var model : TripQueryRealmWrapper ? = null
    var currency : String? = null
    var dateCreated : Date? = null

    fun isActive(): Boolean {
        val today = Calendar.getInstance()
        val trip: Trip? = model?.toTrip()
        // No stored query, or one that yields no trip, counts as not active.
        if (trip == null) return false
        val firstLegTakeOffTime = DateUtils.createGMTTimezoneCalendar((trip as Flight).firstLeg.takeOffTime)
        // A take-off at or after the current instant is active; any earlier one gives false.
        return firstLegTakeOffTime >= today
    }

    companion object {
        /**
         * These strings match the property names above.
         */
        const val ID ="id"
        const val MODEL ="model"
        const val CURRENCY ="currency"
        const val DATE_CREATED = "dateCreated"
        @JvmStatic
        fun clone(model: Favorite): Favorite {
            val favorite = Favorite()
            favorite.id = model.id
            favorite.model = model.model
            favorite.currency = model.currency
            favorite.dateCreated = model.dateCreated
            return favorite
        }
        const val COPY_DEPTH = 1
    }
}
