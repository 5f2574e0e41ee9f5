/*
 * Stores a trip and a search query as Gson JSON strings in a Realm object tagged with an integer
 * type, and rebuilds them on read. Writes go through setTrip, setQuery or fromTripQuery, which
 * derive the type from the exact runtime class via extractType. Reads through toTrip and toQuery
 * pick the target class from the stored type alone. The type field is shared by both halves: once
 * it is set, a trip or query of a different type is rejected. One shared Gson with a fixed date
 * format does both serialising and parsing.
 */
package gr.cyvarix.models.trips

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brivelix.models.flight.FlightSearchQuery
import gr.cyvarix.models.converters.TripConverter
import gr.cyvarix.models.ferry.Ferry
import gr.cyvarix.models.flight.Flight
import gr.cyvarix.views.trips.SegmentViewModel
import io.realm.RealmModel
import io.realm.annotations.RealmClass
import java.util.LinkedList

@RealmClass
open class TripQueryRealmWrapper : RealmModel {
    /**
     * Source-only marker that places no runtime limit on the value; the code sets it to FLIGHT,
     * FERRY or null.
     */
    @Type
    var type: Int? = null
    var item: String? = null
    var query: String? = null

    constructor()

    fun toTrip(): Trip? = TripQueryRealmWrapper.toTrip(this)

    fun toQuery(): FlightSearchQuery? = TripQueryRealmWrapper.toQuery(this)

    fun setTrip(trip: Trip?) {
        trip?.let {
            val tmpType = TripQueryRealmWrapper.extractType(trip = it)

            // A trip whose class is not exactly Flight or Ferry yields null here. It therefore
            // throws once type is set, and otherwise leaves type null.
            if (type != null && tmpType != type) {
                throw java.lang.IllegalArgumentException("Provided trip cannot be of different type")
            }

            type = tmpType
        }

        // Runs even for a null trip, so passing null clears the stored item but keeps type.
        item = TripQueryRealmWrapper.toTripJson(trip)
    }

    fun setQuery(searchQuery: FlightSearchQuery?) {
        searchQuery?.let {
            val tmpType = TripQueryRealmWrapper.extractType(query = it)

            if (type != null && tmpType != type) {
                throw java.lang.IllegalArgumentException("Provided query cannot be of different type")
            }

            type = tmpType
        }

        // As with setTrip, a null query clears the stored JSON but leaves type unchanged.
        query = TripQueryRealmWrapper.toQueryJson(searchQuery)
    }

    companion object {
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type

        const val FLIGHT = 0
        const val FERRY = 1

        /**
         * Date fields are written and parsed with this one pattern, so stored JSON only
         * round-trips through this instance.
         */
        val gson: Gson = GsonBuilder()
                .setDateFormat("dd MMM yyyy - HH:mm")
                .create()

        @JvmStatic
        fun fromTripQuery(trip: Trip? = null, query: FlightSearchQuery? = null): TripQueryRealmWrapper? {
            val wrapper = TripQueryRealmWrapper()
            wrapper.type = TripQueryRealmWrapper.extractType(trip, query)
            wrapper.item = TripQueryRealmWrapper.toTripJson(trip)
            wrapper.query = TripQueryRealmWrapper.toQueryJson(query)

            return wrapper
        }

        @JvmStatic
        fun extractType(trip: Trip? = null, query: FlightSearchQuery? = null): Int? {
            if (trip == null && query == null) {
                throw kotlin.NullPointerException("Both trip and query arguments are null")
            }

            // Only the exact Flight and Ferry classes are recognised
            var type: Int? = when {
                trip == null -> null
                trip::class == Flight::class -> TripQueryRealmWrapper.FLIGHT
                trip::class == Ferry::class -> TripQueryRealmWrapper.FERRY
                else -> null
            }

            // When a query is given, it must agree with the trip. For example, a Ferry trip (1)
            // with a FlightSearchQuery (0) throws, while a Flight trip with one gives 0.
            query?.let {
                val tempQuery: Int? = when {
                    query::class == FlightSearchQuery::class -> TripQueryRealmWrapper.FLIGHT
                    else -> null
                }

                if (tempQuery != null && type != null && tempQuery != type) {
                    throw kotlin.NullPointerException("Trip and query types are not the same")
                }

                type = tempQuery
            }

            type?.let {
                return type
            }

            return null
        }

        @JvmStatic
        fun toQueryJson(query: FlightSearchQuery?): String? = when {
            query == null -> null
            query::class == FlightSearchQuery::class -> TripQueryRealmWrapper.gson.toJson(query)
            else -> null
        }

        @JvmStatic
        fun toTripJson(trip: Trip?): String? = when {
            trip == null -> null
            trip::class == Flight::class -> TripQueryRealmWrapper.gson.toJson(trip)
            trip::class == Ferry::class -> TripQueryRealmWrapper.gson.toJson(trip)
            else -> null
        }

        @JvmStatic
        fun toQuery(realmWrapper: TripQueryRealmWrapper): FlightSearchQuery? = when (realmWrapper.type) {
            TripQueryRealmWrapper.FLIGHT -> TripQueryRealmWrapper.gson.fromJson(realmWrapper.query, FlightSearchQuery::class.java)
            else -> null
        }

        @JvmStatic
        fun toTrip(realmWrapper: TripQueryRealmWrapper): Trip? {
            var trip: Trip?

            when (realmWrapper.type) {
                TripQueryRealmWrapper.FLIGHT -> {
                    val flightTmp = TripQueryRealmWrapper.gson.fromJson(realmWrapper.item, Flight::class.java)
                    trip = if (flightTmp != null) TripConverter.convertFlightToTripModel(flightTmp) else null
                }
                TripQueryRealmWrapper.FERRY -> {
                    val ferryTmp = TripQueryRealmWrapper.gson.fromJson(realmWrapper.item, Ferry::class.java)
                    trip = ferryTmp
                }
                else -> trip = null
            }

            // Rebuild each leg's segment list from the deserialized segment models
            if (trip != null) {
                // Runs on the Trip base type, so it covers both converted flights and parsed
                // ferries.
                for (leg in trip.legs) {
                    val segments = LinkedList<SegmentViewModel>()

                    for (segment in leg.flightSegments) {
                        segments.add(segment.get())
                    }

                    leg.setFlightSegments(segments)
                }
            }

            return trip
        }
    }
}
