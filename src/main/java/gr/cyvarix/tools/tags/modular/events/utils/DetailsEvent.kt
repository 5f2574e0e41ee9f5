/*
 * Builds string-to-string attribute maps that describe a chosen flight, kept only as a deprecated
 * helper. createFlightDetailsAttributes reads the first leg for the travel month, duration,
 * carrier codes and direct flag. It calls two private helpers: one buckets the stay length and one
 * joins the airline codes. makeFlightSelectedAttributes turns a numeric mode into a single action
 * value.
 */
package gr.cyvarix.tools.tags.modular.events.utils

import com.brivelix.models.transport.Carrier

import gr.cyvarix.models.flight.Flight

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.jvm.JvmStatic

import org.joda.time.DateTime
import org.joda.time.Days

@Deprecated("Replaced by attributes classes")
object DetailsEvent {

    const val ATTR_TRAVEL_PERIOD = "TravelPeriod"
    const val ATTR_STAY_PERIOD = "StayPeriod"
    const val ATTR_DURATION = "FlightDuration"
    const val ATTR_AIRLINE = "Airline"
    const val ATTR_IS_DIRECT = "IsDirect"

    const val ATTR_ACTION = "action"
    // Attribute's Value
    const val DIFFERENT_PRICE = "DifferentPrice"
    const val SAME_PRICE = "SamePrice"
    const val NOT_AVAILABLE = "NotAvailable"

    @JvmStatic
    fun createFlightDetailsAttributes(selectedFlight: Flight): Map<String, String> {
        val attributes = HashMap<String, String>()

        // English three-letter month of the first leg's takeoff, so a March departure gives "Mar"
        // whatever the device locale.
        val df = SimpleDateFormat("MMM", Locale.ENGLISH)
        attributes[ATTR_TRAVEL_PERIOD] = df.format(selectedFlight.firstLeg.takeOffTime)
        attributes[ATTR_STAY_PERIOD] = calculateStayPeriod(selectedFlight)
        attributes[ATTR_DURATION] = selectedFlight.firstLeg.duration!!.toString()
        attributes[ATTR_AIRLINE] = createAirlinesForEvent(selectedFlight.firstLeg.carriers)
        // Only the first leg's stop count is checked, so a flight with a connecting return still
        // counts as direct.
        attributes[ATTR_IS_DIRECT] = if (selectedFlight.firstLeg.stops == 0) "YES" else "NO"

        return attributes
    }

    @JvmStatic
    private fun calculateStayPeriod(selectedFlight: Flight): String {
        // The last leg is taken as the return leg, and with no legs or no second leg the stay
        // period becomes an empty string.
        val returnLeg = if (!selectedFlight.legs.isEmpty() && selectedFlight.hasSecondLeg())
            selectedFlight.legs.last()
        else
            null

        if (returnLeg?.takeOffTime == null) {
            return ""
        }

        val start = DateTime(selectedFlight.firstLeg.takeOffTime)
        val end = DateTime(returnLeg.takeOffTime!!)
        // Whole days between the two takeoffs, e.g. 2 gives Short, 3 to 6 give Medium and 7 or
        // more give Long; a negative count also falls into Short.
        val numOfDays = Days.daysBetween(start, end).days
        return when {
            numOfDays < 3 -> "Short"
            numOfDays < 7 -> "Medium"
            else -> "Long"
        }
    }

    @JvmStatic
    private fun createAirlinesForEvent(carriers: List<Carrier>): String {
        val builder = StringBuffer()
        // Destructuring takes only the first component of each Carrier and appends it followed by
        // a "/" separator.
        for ((code) in carriers) {
            builder.append(code)
            builder.append("/")
        }
        // Drops the trailing "/", so ["A3","OA"] gives "A3/OA"; an empty list gives "".
        return if (builder.isEmpty()) "" else builder.substring(0, builder.length - 1)
    }

    @JvmStatic
    fun makeFlightSelectedAttributes(favouriteDetailsMode: Int): Map<String, String> {
        val attributes = HashMap<String, String>()
        // 0: availability, 1: book now, 2: go to results
        when (favouriteDetailsMode) {
            0 -> attributes[ATTR_ACTION] = "PerformAvailability"
            1 -> attributes[ATTR_ACTION] = "BookNow"
            2 -> attributes[ATTR_ACTION] = "GoToResults"
        }
        return attributes
    }
}
