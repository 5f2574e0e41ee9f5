/*
 * Builds tag attributes that describe a trip: the month of the first take-off, a stay-length
 * bucket, the first-leg duration, its carriers and whether it is direct. The Trip constructor
 * fills them at once. The no-argument constructor leaves the map empty until makeBaseAttributes is
 * called.
 */
package gr.cyvarix.tools.tags.modular.attributes.base

import com.brivelix.models.transport.Carrier

import gr.cyvarix.models.trips.Trip

import java.text.SimpleDateFormat
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Days

open class BaseDetailsAttributes : BaseAttributes {

    companion object {
        const val ATTR_DURATION= "FlightDuration"
        const val ATTR_AIRLINE= "Airline"
        const val ATTR_IS_DIRECT= "IsDirect"
        const val ATTR_TRAVEL_PERIOD= "TravelPeriod"
        const val ATTR_STAY_PERIOD= "StayPeriod"
        const val ATTR_ACTION= "action"
        const val NOT_AVAILABLE = "NotAvailable"
        const val SHORT = "Short"
        const val MEDIUM = "Medium"
        const val LONG = "Long"
        const val SAME_PRICE = "SamePrice"
        const val DIFFERENT_PRICE = "DifferentPrice"
    }

    constructor()

    constructor(trip: Trip) {
        makeBaseAttributes(trip)
    }

    fun makeBaseAttributes(trip: Trip) {
        // An English month abbreviation keeps the value the same on every device locale, e.g. a
        // July take-off gives "Jul".
        val format = SimpleDateFormat("MMM", Locale.ENGLISH)
        add(ATTR_TRAVEL_PERIOD, format.format(trip.firstLeg.takeOffTime))
        add(ATTR_STAY_PERIOD, calculateStayPeriod(trip))
        // toInt() drops any fractional part before the value becomes a string.
        add(ATTR_DURATION, trip.firstLeg.duration!!.toInt().toString())
        add(ATTR_AIRLINE, createAirlinesForEvent(trip.firstLeg.carriers))
        add(ATTR_IS_DIRECT, if (trip.firstLeg.stops == 0) "YES" else "NO")
    }


    private fun calculateStayPeriod(trip: Trip): String {
        // Only a trip with a second leg gets a stay period, measured up to the last leg's
        // take-off.
        val lastLeg = if (trip.legs.isNotEmpty() && trip.hasSecondLeg()) trip.legs.last() else null
        return if (lastLeg != null && lastLeg.takeOffTime != null) {
            val nightsBetween = Days.daysBetween(DateTime(trip.firstLeg.takeOffTime), DateTime(lastLeg.takeOffTime!!))
            // Counts whole days between the two take-offs: 0 to 2 gives Short, 3 to 6 gives Medium
            // and 7 or more gives Long, so a 5-day gap is Medium. Trips without a last leg get an
            // empty string.
            if (nightsBetween.days < 3) {
                SHORT
            } else {
                if (nightsBetween.days < 7) {
                    MEDIUM
                } else {
                    LONG
                }
            }
        } else {
            ""
        }
    }

    private fun createAirlinesForEvent(carriers: List<Carrier>): String {
        val airlines = StringBuffer()
        // Destructuring takes each carrier's first component as name.
        carriers.forEach { (name) ->
            airlines.append(name).append("/")
        }
        // Drops the trailing slash, so two carriers give "A/B" and an empty list gives "".
        return if (airlines.isEmpty()) "" else airlines.substring(0, airlines.length - 1)
    }

}
