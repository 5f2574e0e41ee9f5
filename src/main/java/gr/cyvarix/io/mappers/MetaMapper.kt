/*
 * Converts between the app's flight search models and the meta search request/response models.
 * toMetaRequest turns a FlightSearchQuery into a MetaSearchRequest, using routes, passenger counts
 * and settings read from ApplicationConfiguration. toFlightResponse walks the response data and
 * merges entries that share a group id into one Flight with several providers. Each Flight gets
 * its legs from transformLeg, which builds segment view models, airports, carriers and stop
 * waiting times. Filters are built only after every flight is complete. Many fields are unwrapped
 * with !!, so a missing required field surfaces as a NullPointerException.
 */
package gr.cyvarix.io.mappers

import com.brivelix.commons.tools.DateUtils
import com.brivelix.models.filter.FlightFilter
import com.brivelix.models.flight.FlightSearchQuery
import com.brivelix.models.flight.gson.FlightSearchRequest
import com.brivelix.models.meta.MetaPassengerType
import com.brivelix.models.meta.Provider
import com.brivelix.models.meta.gson.request.MetaPassenger
import com.brivelix.models.meta.gson.request.MetaRoute
import com.brivelix.models.meta.gson.request.MetaSearchRequest
import com.brivelix.models.meta.gson.response.MetaData
import com.brivelix.models.meta.gson.response.MetaSearchResponse
import com.brivelix.models.meta.gson.response.Passengers
import com.brivelix.models.meta.gson.response.Segment
import com.brivelix.models.meta.gson.response.TransportCarrier
import com.brivelix.models.meta.gson.response.TranspotType
import com.brivelix.models.transport.Carrier
import com.brivelix.models.trip.Price

import gr.cyvarix.configurations.ApplicationConfiguration
import gr.cyvarix.helpers.fliters.FilterHelper
import gr.cyvarix.models.flight.Flight
import gr.cyvarix.models.flight.FlightAirport
import gr.cyvarix.models.flight.TransportDataHolder
import gr.cyvarix.views.trips.FerryViewModel
import gr.cyvarix.views.trips.FlightViewModel
import gr.cyvarix.views.trips.SegmentViewModel

import java.util.LinkedList

import org.joda.time.IllegalInstantException

object MetaMapper {

    /**
     * Example: data [A(g1), null, B(g1), C(g2)] yields two flights: g1 with index 0 and providers
     * A and B, and g2 with index 3. The filters use positions 0 and 1 in the flights list, not
     * Flight.index.
     */
    @JvmStatic
    fun toFlightResponse(resp: MetaSearchResponse): TransportDataHolder {
        val result = TransportDataHolder()
        val flights = mutableListOf<Flight>()
        val filter = FlightFilter()
        // The index is the position in resp.data, so null entries and merged results still use up
        // a number. Flight indices can therefore skip values.
        resp.data?.forEachIndexed { index, it ->
            it?.let {
                // Results sharing a group id are merged into one flight as extra providers
                val flight = flights.firstOrNull { item -> item.equalGroupIds(it.groupId) }
                if (flight == null) {
                    val flight = toFlight(it, index, resp.resourceId)
                    flights.add(flight)
                } else {
                    // Re-sorting after each merge keeps providers[0] first by Provider's natural
                    // order, and makeFilters reads its price.
                    flight.providers.add(makeProvider(it))
                    flight.providers.sort()
                }
            }
        }
        // Built once every flight holds all the providers of its group
        flights.forEachIndexed { index, flight -> makeFilters(flight, filter, index) }

        // Runs once, after every flight has been fed into the filter, so default selections see
        // the full range.
        FilterHelper.createdDefaultSelectedFilters(filter)

        result.flights = flights
        result.filter = filter
        return result
    }

    /**
     * Only the first flight passes true. The second leg is passed only when there are two or more
     * legs. The price is cut to an Int by toInt, so 149.9 becomes 149. A flight with no legs or no
     * providers throws IndexOutOfBoundsException here.
     */
    @JvmStatic
    private fun makeFilters(flight: Flight, filter: FlightFilter, index: Int) {
        FilterHelper.createDefaultFilters(
            filter, index == 0,
            flight.legs[0],
            if (flight.legs.size >= 2) {
                flight.legs[1]
            } else {
                null
            }, flight.providers[0].price.total.toInt()
            , arrayListOf(), flight.providers
        )
    }

    /**
     * flightSearchRequest, directFlight and extendedDates must be non-null or this throws. Locale,
     * currency and market code come from the global configuration at call time, so the same query
     * can map differently after those settings change.
     */
    @JvmStatic
    fun toMetaRequest(query: FlightSearchQuery): MetaSearchRequest {
        val routes = getMetaRoutes(query.flightSearchRequest!!)
        val passengers = getMetaPassengers(query.flightSearchRequest!!)
        val seatClass = query.flightSearchRequest!!.preferredClass
        val directFlights = query.flightSearchRequest!!.directFlight!!
        val flexibleDates = query.flightSearchRequest!!.extendedDates!!
        val locale = ApplicationConfiguration.getConfiguration().currentLocale
        val currency = ApplicationConfiguration.getConfiguration().currency.code
        val mc = ApplicationConfiguration.getConfiguration().currentMarketCode
        return MetaSearchRequest(
            routes, passengers, seatClass, "",
            directFlights, flexibleDates, locale, currency, mc
        )
    }


    /**
     * An outbound route is always added. A round trip adds the reverse route dated with
     * inboundDate, so X→Y round trip gives [X→Y, Y→X]. Null airport codes or a null roundTrip
     * throw.
     */
    @JvmStatic
    private fun getMetaRoutes(request: FlightSearchRequest): MutableList<MetaRoute> {
        val routes = mutableListOf<MetaRoute>()
        routes.add(
            MetaRoute(
                request.departureAirportCode!!,
                request.arrivalAirportCode!!,
                DateUtils.formatDateToMule(request.outboundDate)
            )
        )
        if (request.roundTrip!!) {
            routes.add(
                MetaRoute(
                    request.arrivalAirportCode!!,
                    request.departureAirportCode!!,
                    DateUtils.formatDateToMule(request.inboundDate)
                )
            )
        }
        return routes
    }

    /**
     * Always returns three entries in the order adults, children, infants. A null count is sent as
     * 0 rather than omitted.
     */
    @JvmStatic
    private fun getMetaPassengers(request: FlightSearchRequest): MutableList<MetaPassenger> {
        val passengers = mutableListOf<MetaPassenger>()
        passengers.add(MetaPassenger(MetaPassengerType.adults, request.passengerAdult ?: 0))
        passengers.add(MetaPassenger(MetaPassengerType.children, request.passengerChild ?: 0))
        passengers.add(MetaPassenger(MetaPassengerType.infants, request.passengerInfant ?: 0))
        return passengers
    }


    /**
     * The first provider comes from this entry; later entries of the same group are added by
     * toFlightResponse. Legs keep the order of data.legs, and a null list or null leg throws.
     */
    @JvmStatic
    @Throws(NullPointerException::class)
    private fun toFlight(data: MetaData, index: Int, resourceId: String): Flight {
        val result = Flight()
        result.index = index
        result.resourceId = resourceId
        result.groupId = data.groupId
        result.providers.add(makeProvider(data))
        result.isFavorite = false
        data.legs!!.forEach {
            result.legs.add(transformLeg(it!!, data))
        }
        return result
    }

    /**
     * Total, base and taxes are each summed separately from the per-passenger prices, so the total
     * is taken as sent rather than computed as base plus taxes. The other Price amounts are zero
     * and its list is empty.
     */
    @JvmStatic
    private fun makeProvider(data: MetaData): Provider {
        val id = data.id!!
        val presentationName = data.provider!!.presentationName!!
        val name = data.provider!!.name!!
        val totalPrice = calculatePrice(data.passengers!!)
        val basePrice = calculateFaceValue(data.passengers!!)
        val taxes = calculateTax(data.passengers!!)
        return Provider(
            id, presentationName, name,
            Price(totalPrice, 0.0f, basePrice, taxes, 0.0f, 0.0f, arrayListOf())
        )
    }

    /**
     * Example: adults 2 × 100.0 plus children 1 × 50.0 with infants null gives 250.0. A missing
     * price or count adds 0. The sum is kept in Double and converted to Float only once, at the
     * end.
     */
    @JvmStatic
    private fun calculatePrice(passengers: Passengers): Float {
        var result = 0.0
        passengers.adults?.let {
            val price = it.price?.total ?: 0.0
            result += calculateTotalAmountForPassengers(price, it.count ?: 0)
        }
        passengers.children?.let {
            val price = it.price?.total ?: 0.0
            result += calculateTotalAmountForPassengers(price, it.count ?: 0)
        }
        passengers.infants?.let {
            val price = it.price?.total ?: 0.0
            result += calculateTotalAmountForPassengers(price, it.count ?: 0)
        }
        return result.toFloat()
    }

    /**
     * Same summing as calculatePrice, but using faceValue per passenger type.
     */
    @JvmStatic
    private fun calculateFaceValue(passengers: Passengers): Float {
        var result = 0.0
        passengers.adults?.let {
            val price = it.price?.faceValue ?: 0.0
            result += calculateTotalAmountForPassengers(price, it.count ?: 0)
        }
        passengers.children?.let {
            val price = it.price?.faceValue ?: 0.0
            result += calculateTotalAmountForPassengers(price, it.count ?: 0)
        }
        passengers.infants?.let {
            val price = it.price?.faceValue ?: 0.0
            result += calculateTotalAmountForPassengers(price, it.count ?: 0)
        }
        return result.toFloat()
    }

    /**
     * Same summing as calculatePrice, but using tax per passenger type.
     */
    @JvmStatic
    private fun calculateTax(passengers: Passengers): Float {
        var result = 0.0
        passengers.adults?.let {
            val price = it.price?.tax ?: 0.0
            result += calculateTotalAmountForPassengers(price, it.count ?: 0)
        }
        passengers.children?.let {
            val price = it.price?.tax ?: 0.0
            result += calculateTotalAmountForPassengers(price, it.count ?: 0)
        }
        passengers.infants?.let {
            val price = it.price?.tax ?: 0.0
            result += calculateTotalAmountForPassengers(price, it.count ?: 0)
        }
        return result.toFloat()
    }

    private fun calculateTotalAmountForPassengers(price: Double, count: Int): Double {
        return price * count
    }

    /**
     * Takeoff comes from the first segment and landing from the last, so intermediate connections
     * do not affect them. An empty segments list throws IndexOutOfBoundsException.
     */
    @JvmStatic
    @Throws(NullPointerException::class)
    private fun transformLeg(
        leg: com.brivelix.models.meta.gson.response.Leg,
        data: MetaData
    ): gr.cyvarix.models.flight.Leg {
        val result = gr.cyvarix.models.flight.Leg()
        val firstSegment = leg.segments!![0]!!
        val lastSegment = leg.segments!![leg.segments!!.size - 1]!!
        val departureDate =
            DateUtils.parseMule(firstSegment.route!!.departure!!.datetime!!)
        val arrivalDate = DateUtils.parseMule(lastSegment.route!!.arrival!!.datetime!!)
        // The leg's duration is stored multiplied by 60, so 90 becomes 5400.
        val duration = leg.duration!! * 60
        result.duration = duration
        result.takeOffTime = departureDate
        result.landingTime = arrivalDate
        result.isNextDayArrival = DateUtils.checkForNextDayArrival(
            departureDate,
            arrivalDate
        )
        // Only the first segment's number is kept as the leg's flight number.
        result.flightNumber = leg.segments!![0]!!.transport!!.number
        result.flightSegments = LinkedList()
        result.flightAirports = LinkedList()
        result.carriers = LinkedList()
        // Starting at -1 and incrementing once per segment leaves stops at segment count minus
        // one: three segments give 2 stops, one gives 0.
        result.stops = -1
        leg.segments!!.forEach {
            result.stops++
            result.flightSegments.add(transformSegment(it!!, data))
            setAirports(data, it, result)
            setCarriers(it, data, result)

        }

        // True only when more than one distinct operating carrier was collected across the
        // segments.
        result.isMultipleCarriers = result.carriers.size > 1
        result.numberOfSeats = Int.MAX_VALUE
        val baggageAllowance = leg.services!!.baggageAllowance!!
        // A null allowance throws. Any positive allowance counts as included.
        result.isBaggageIncluded = baggageAllowance > 0
        result.baggageInfo = null


        // Must run after the segment loop, because it reads flightSegments and stops.
        calculateStopDurations(result)
        return result
    }

    /**
     * For segments s0, s1, s2 it sets s0.waitingTime to the gap between s0 arrival and s1
     * departure, and s1 likewise with s2. The last segment's waitingTime is never set here.
     */
    @JvmStatic
    private fun calculateStopDurations(leg: gr.cyvarix.models.flight.Leg) {
        if (leg.stops < 1) {
            return
        }

        // Sliding window over consecutive segment pairs
        val buffer = mutableListOf<SegmentViewModel>()
        leg.flightSegments.forEach {
            buffer.add(it)
            if (buffer.size == 2) {
                calcStop(buffer[0], buffer[1])
                buffer.removeAt(0)
            }
        }
    }

    @JvmStatic
    private fun calcStop(seg1: SegmentViewModel, seg2: SegmentViewModel) {
        seg1.waitingTime =
            DateUtils.calculateDiff(seg1.arrivalDate, seg2.departureDate)
    }

    /**
     * Uses the operating carrier only, and skips one already in the list. The duplicate check
     * relies on Carrier equality. A segment with no transport or carriers adds nothing.
     */
    @JvmStatic
    private fun setCarriers(
        segment: Segment,
        data: MetaData,
        result: gr.cyvarix.models.flight.Leg
    ) {
        segment.transport?.let { transport ->
            transport.carriers?.let {
                val carrier = getCarrier(it, data)
                if (carrier != null && !result.carriers.contains(carrier)) {
                    result.carriers.add(carrier)

                }
            }
        }
    }

    /**
     * Looks up the operating code in the entry's resources carriers map. Returns null if
     * resources, the map or the entry is missing, but throws if the entry has no code.
     */
    @JvmStatic
    private fun getCarrier(carrier: TransportCarrier, data: MetaData): Carrier? {
        val operatingCarrier = data.resources?.carriers?.get(carrier.operating)
        return operatingCarrier?.let {
            Carrier(it.code!!, it.name, it.logo)
        }
    }

    /**
     * Adds departure then arrival, skipping ones already present, so A→B then B→C gives [A, B, C]
     * in travel order. A location code missing from resources throws.
     */
    @JvmStatic
    private fun setAirports(
        data: MetaData,
        segment: Segment,
        result: gr.cyvarix.models.flight.Leg
    ) {
        val departureLocationCode = segment.route!!.departure!!.location
        val departureLocation = data.resources!!.locations!![departureLocationCode]
        val arrivalLocationCode = segment.route!!.arrival!!.location
        val arrivalLocation = data.resources!!.locations!![arrivalLocationCode]
        val departureAirport =
            FlightAirport(
                departureLocation!!.code!!,
                departureLocation.name
            )
        val arrivalAirport =
            FlightAirport(
                arrivalLocation!!.code!!,
                arrivalLocation.name
            )

        if (!result.flightAirports.contains(departureAirport)) {
            result.flightAirports.add(departureAirport)
        }
        if (!result.flightAirports.contains(arrivalAirport)) {
            result.flightAirports.add(arrivalAirport)
        }
    }

    /**
     * Only flight and ferry types are accepted; any other type, including null, throws
     * IllegalArgumentException. Missing route, location, services or carriers data throws
     * NullPointerException.
     */
    @JvmStatic
    @Throws(NullPointerException::class, IllegalInstantException::class)
    private fun transformSegment(segment: Segment, data: MetaData): SegmentViewModel {
        val transport = segment.transport!!
        val result = when (transport.type) {
            TranspotType.flight -> {
                FlightViewModel()
            }
            TranspotType.ferry -> {
                FerryViewModel()
            }
            else -> {
                throw java.lang.IllegalArgumentException("Unknown transport type ${segment.transport!!.type}")
            }
        }

        result.let {
            val departure = segment.route!!.departure!!
            val arrival = segment.route!!.arrival!!
            val departureLocationCode = segment.route!!.departure!!.location
            val departureLocation = data.resources!!.locations!![departureLocationCode]!!
            val arrivalLocationCode = segment.route!!.arrival!!.location
            val arrivalLocation = data.resources!!.locations!![arrivalLocationCode]!!

            it.departureDate =
                DateUtils.parseMule(departure.datetime)
            it.arrivalDate =
                DateUtils.parseMule(arrival.datetime)

            it.departureCity = departureLocation.city
            it.departureCode = departureLocation.code
            it.departurePlainText = departureLocation.name
            // The station text is built as name, code in parentheses, then country, for example
            // "Name (CODE), Country".
            it.departureStation =
                "${departureLocation.name} (${departureLocation.code}), ${departureLocation.country}"

            it.arrivalCity = arrivalLocation.city
            it.arrivalCode = arrivalLocation.code
            it.arrivalPlainText = arrivalLocation.name
            it.arrivalStation = "${arrivalLocation.name} (${arrivalLocation.code}), ${arrivalLocation.country}"

            it.flightNumber = segment.transport!!.number
            it.carrier = getCarrier(segment.transport!!.carriers!!, data)
            it.bookingClass = segment.services!!.bookingClass
            it.cabinClass = segment.services!!.cabinClass
            // True when the technicalStop list is non-null and non-empty. Only the first stop's
            // duration, location and times are copied onto the view model.
            it.setHasTechnicalStop(!segment.route!!.technicalStop.isNullOrEmpty())
            // Only the first technical stop is shown
            segment.route!!.technicalStop?.take(1)?.forEach { stop ->
                it.stopDuration = stop!!.duration!!
                it.stopDestination = stop.arrival!!.location
                val departureTime = DateUtils.parseMule(stop.departure!!.datetime)
                val arrivalTime = DateUtils.parseMule(stop.arrival!!.datetime)
                it.technicalStopDepTime =
                    DateUtils.parseDateToStringWithStandardFormatter(departureTime)
                it.technicalStopArrTime =
                    DateUtils.parseDateToStringWithStandardFormatter(arrivalTime)
            }
        }
        return result
    }

}
