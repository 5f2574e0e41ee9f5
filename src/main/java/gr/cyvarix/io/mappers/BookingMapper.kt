/*
 * Turns a Booking into lists of BookingFooterItemViewModel rows for passengers, extras and
 * payment, filling their text from Android string, plural and drawable resources. Each public map
 * method builds its own list, and the private helpers read the departure and arrival detail lists
 * of the Booking. Passenger and extra entries from both lists are merged by equality, so one
 * traveller or extra appears once. Each passenger item also collects one PassengerDetailsLeg per
 * trip leg they appear on. Text is built with MessageFormat patterns taken from resources, and no
 * state is kept between calls.
 */
package gr.cyvarix.io.mappers

import android.content.res.Resources
import android.support.annotation.DrawableRes

import com.brivelix.models.user.enums.DocumentType
import com.brivelix.models.user.enums.GenderType

import gr.cyvarix.activities.R
import gr.cyvarix.models.booking.Booking
import gr.cyvarix.models.booking.ExtraDetails
import gr.cyvarix.models.booking.PassengerDetails
import gr.cyvarix.models.flight.Leg
import gr.cyvarix.views.models.BookingFooterItemViewModel
import gr.cyvarix.views.models.ExtraDetailsItem
import gr.cyvarix.views.models.ExtrasDetailsViewModel
import gr.cyvarix.views.models.KeyValue
import gr.cyvarix.views.models.PassengerDetailsItem
import gr.cyvarix.views.models.PassengerDetailsLeg
import gr.cyvarix.views.models.PassengerDetailsViewModel

import java.text.MessageFormat

import timber.log.Timber

object BookingMapper {
    @JvmStatic
    fun mapBookingInfo(item: Booking, resources: Resources): MutableList<BookingFooterItemViewModel> {
        // Always returns exactly one PASSENGER footer, even when the booking has no passenger
        // details.
        val footers = mutableListOf<BookingFooterItemViewModel>()
        // Counts and names come from a set merged from both lists, so a passenger present on both
        // legs is counted once; for example, two travellers on a return trip give "2", not "4".
        val passengerDetails = getPassengerDetails(item)
        val passengerCount = passengerDetails.size.toString()
        val names = getNames(passengerDetails, resources)
        val footer = BookingFooterItemViewModel(
            passengers = getPassengerDetailsModel(item, resources),
            description = passengerCount,
            title = names,
            type = BookingFooterItemViewModel.PASSENGER)
        footers.add(footer)
        return footers
    }

    @JvmStatic
    fun mapBookingExtraInfo(item: Booking, resources: Resources): MutableList<BookingFooterItemViewModel> {
        // Returns an empty list when neither extras list has entries, so callers get no VEHICLE
        // row in that case.
        val footers = mutableListOf<BookingFooterItemViewModel>()
        val extraDetails = getExtraDetails(item)
        if (extraDetails.isNotEmpty()) {
            val count = extraDetails.size.toString()
            val footer = BookingFooterItemViewModel(
                title = "",
                description = count,
                extras = getExtraDetailsModel(item, resources),
                type = BookingFooterItemViewModel.VEHICLE)
            footers.add(footer)
        }
        return footers
    }

    @JvmStatic
    private fun getExtraDetailsModel(item: Booking, resources: Resources): ExtrasDetailsViewModel? {
        val trip = item.trip
        val model = ExtrasDetailsViewModel(ArrayList())
        val map = mutableMapOf<ExtraDetails, ExtraDetailsItem>()
        // Only the first two legs are matched to detail lists, index 0 to departure and index 1 to
        // arrival, and any further leg contributes nothing.
        trip.legs.forEachIndexed { index, leg ->
            val legPassengerDetails: List<ExtraDetails> = when (index) {
                0 -> item.departureExtraDetails ?: ArrayList()
                1 -> item.arrivalExtrasDetails ?: ArrayList()
                else -> ArrayList()
            }

            // For extra details
            legPassengerDetails.forEach { extra ->
                // Generate or get existing item
                map[extra] = makeExtraItem(extra, map[extra])
            }

        }
        // Null rather than an empty model signals that there is nothing to show.
        if (map.values.isEmpty()) {
            return null
        }

        // The map keeps insertion order, so extras appear departure-first.
        map.values.forEach {
            model.extras.add(it)
        }

        return model
    }

    @JvmStatic
    private fun getPassengerDetailsModel(item: Booking, resources: Resources): PassengerDetailsViewModel? {
        val trip = item.trip
        val model = PassengerDetailsViewModel(ArrayList())
        val map = mutableMapOf<PassengerDetails, PassengerDetailsItem>()
        // Passengers on legs past the second are never added, because those legs get an empty
        // list.
        trip.legs.forEachIndexed { index, leg ->
            val legPassengerDetails: List<PassengerDetails> = when (index) {
                0 -> item.departurePassengersDetails ?: ArrayList()
                1 -> item.arrivalPassengersDetails ?: ArrayList()
                else -> ArrayList()
            }

            // For passenger details
            legPassengerDetails.forEach { pas ->
                // Generate or get existing item
                map[pas] = makePassengerItem(resources, leg, pas, map[pas])
            }

        }
        if (map.values.isEmpty()) {
            return null
        }

        map.values.forEach {
            model.passengers.add(it)
        }

        return model
    }

    @JvmStatic
    private fun makeExtraItem(extra: ExtraDetails, extraDetailsItem: ExtraDetailsItem?): ExtraDetailsItem {
        return extraDetailsItem ?: createExtraItem(extra)
    }


    @JvmStatic
    private fun createExtraItem(extra: ExtraDetails): ExtraDetailsItem {
        // The second field is always empty here, and the text comes from the extra's description.
        return ExtraDetailsItem(extra.description!!, "", extra.value)
    }

    @JvmStatic
    private fun makePassengerItem(resources: Resources, leg: Leg,
            pas: PassengerDetails, passengerDetailsItem: PassengerDetailsItem?): PassengerDetailsItem {
        // The leg row is built on every call, while the passenger item is created only the first
        // time that passenger is seen.
        val passengerLeg = makePassengerItemLeg(resources, leg, pas)
        val item = passengerDetailsItem ?: createPassengerItem(pas, resources)
        item.legs.add(passengerLeg)
        return item
    }

    @JvmStatic
    private fun createPassengerItem(passenger: PassengerDetails, resources: Resources): PassengerDetailsItem {
        val name = getName(passenger, resources)
        // Make mile card
        var mileCard = ""
        // With no frequent flyer number, mileCard stays an empty string rather than null.
        if (!passenger.frequentFlyer.isNullOrEmpty()) {
            mileCard = MessageFormat.format(resources.getString(R.string.mileCard), passenger.frequentFlyer)
        }

        val identification = if (passenger.identification != null) {
            var type: String? = null
            // Any document type other than Passport or Identity leaves type null, and the line is
            // still formatted with the number and expiry date.
            when (passenger.identification?.type) {
                DocumentType.Passport -> type = resources.getString(R.string.passport)
                DocumentType.Identity -> type = resources.getString(R.string.nationalID)
                else -> {}
            }
            MessageFormat.format(resources.getString(R.string.passengerIdentificationFormat), type, passenger.identification?.number, passenger.identification?.expirationDate)
        } else {
            null
        }
        // The legs list starts empty and is filled by makePassengerItem, one entry per leg.
        return PassengerDetailsItem(name, mileCard, null, identification, ArrayList())
    }

    @JvmStatic
    private fun makePassengerItemLeg(resources: Resources, leg: Leg, pas: PassengerDetails): PassengerDetailsLeg {
        // The route runs from the first segment's departure city to the last segment's arrival
        // city, so stopovers do not appear in the text.
        val departure = leg.flightSegments.first.departureCity
        val arrival = leg.flightSegments.last.arrivalCity
        val from =
                MessageFormat.format(resources.getString(R.string.fromToFormat), departure, arrival)
        val baggage = makeBaggage(resources, pas)
        val seat = makeSeat(pas, resources)
        val items = mutableListOf<KeyValue<String, String>>()
        // Baggage is added before seat, and either one is left out when its helper returns null.
        baggage?.let { items.add(it) }
        seat?.let { items.add(seat) }

        return PassengerDetailsLeg(from, items)
    }

    @JvmStatic
    private fun makeBaggage(resources: Resources, pas: PassengerDetails): KeyValue<String, String>? {
        if (pas.baggageRule.isNullOrEmpty()) return null
        var units: Int
        try {
            // Get the number of checked baggage
            val baggageRule = pas.baggageRule!!
            val substringEndIndex = if (!baggageRule.contains(" ")) {
                pas.baggageRule!!.length
            } else {
                pas.baggageRule!!.indexOf(" ")
            }
            // The first character is skipped and the digits run up to the first space; for
            // example, "X2 PC" gives "2" and units becomes 2.
            val substring = pas.baggageRule!!.subSequence(1, substringEndIndex)
            units = substring.toString().toInt()
        } catch (e: Exception) {
            // Any parse failure lands here, such as a one-character rule, which gives an empty
            // substring, or a rule starting with a space, which gives an invalid range.
            units = 0
            Timber.d(e, "baggageRule: ${pas.baggageRule} contained no integer. Defaulting to $units")
        }

        var price: String
        try {
            // Parse the price
            price = pas.baggageRulePrice!!
            // A "-" price becomes the free text only when at least one bag is allowed, so with
            // zero units "-" is shown as is.
            if (price == "-" && units > 0) {
                // Make it free
                price = resources.getString(R.string.free)
            }
        } catch (e: Exception) {
            // A missing price throws at the non-null assertion above and is also shown as free.
            price = resources.getString(R.string.free)
            Timber.d(e, "Error parsing price: ${pas.baggageRulePrice}. Defaulting to free")
        }
        // The plural form is chosen by units, and the same number fills the pattern, so zero bags
        // still give a row.
        val description = resources.getQuantityString(R.plurals.baggage, units)
        val checkedBaggage = MessageFormat.format(description, units)
        return KeyValue(checkedBaggage, price)
    }

    @JvmStatic
    private fun makeSeat(pas: PassengerDetails, resources: Resources): KeyValue<String, String>? {
        var seatID: String? = null
        // Only the first seat in the list is used, both for the label and for the price.
        if (pas.seats != null && !pas.seats!!.isEmpty()) {
            val regex = resources.getString(R.string.seat)
            seatID = MessageFormat.format(regex, pas.seats?.get(0)?.seatID)
        }
        var seatPrice: String? = null
        if (seatID != null) {
            val seat = pas.seats?.get(0)
            if (seat != null) {
                seatPrice = seat.price
            }
        }

        // A seat row is returned only when a seat ID label was built.
        seatID?.let {
            return KeyValue(it, seatPrice!!)
        }
        return null
    }


    @JvmStatic
    private fun getPassengerDetails(item: Booking): Set<PassengerDetails> {
        // HashSet removes duplicates by equality, but its iteration order is not the order of the
        // lists.
        val set = HashSet<PassengerDetails>()
        item.departurePassengersDetails?.let { set.addAll(it) }
        item.arrivalPassengersDetails?.let { set.addAll(it) }
        return set
    }

    @JvmStatic
    private fun getExtraDetails(item: Booking): Set<ExtraDetails> {
        val set = HashSet<ExtraDetails>()
        item.departureExtraDetails?.let { set.addAll(it) }
        item.arrivalExtrasDetails?.let { set.addAll(it) }
        return set
    }

    @JvmStatic
    @DrawableRes
    private fun getInfoIcon(): Int {
        return R.drawable.info
    }

    @JvmStatic
    private fun getNames(passengers: Set<PassengerDetails>, resources: Resources): String {
        val names = StringBuilder()
        passengers.forEach { pas ->
            names.append(getName(pas, resources)).append(",").append(" ")
        }
        // To clear ", "
        if (names.endsWith(" ")) {
            names.delete(names.length - 2, names.length)
        }

        return names.toString()
    }

    @JvmStatic
    private fun getName(pas: PassengerDetails, resources: Resources): String {
        val name = StringBuilder()
        // A gender other than Male or Female adds an empty title followed by a space, so the name
        // starts with a space.
        if (pas.gender != null) {
            name.append(
                when (pas.gender) {
                    GenderType.Male -> resources.getString(R.string.mr)
                    GenderType.Female -> resources.getString(R.string.mrs)
                    else -> ""
                }).append(" ")
        }
        name.append(pas.firstName).append(" ").append(pas.lastName)
        return name.toString()
    }

    @JvmStatic
    private fun getPaymentDetailsString(resources: Resources): String {
        return resources.getString(R.string.paymentDetails)
    }

    @JvmStatic
    private fun getContactDetailsString(item: Booking, resources: Resources): String {
        val str = resources.getString(R.string.contactDetailsAdditional)
        // A company address selects the invoice text and any other address selects the receipt
        // text.
        val additional = when (item.address!!.isCompanyAddress) {
            true -> resources.getString(R.string.invoice)
            false -> resources.getString(R.string.receipt)
        }
        return MessageFormat.format(str, additional)
    }

    @JvmStatic
    fun mapPaymentInfo(item: Booking, resources: Resources): MutableList<BookingFooterItemViewModel> {
        // Returns two footers in a fixed order, the PAYMENT row with the total price first and
        // then the CONTACT row with the info icon.
        val footers = mutableListOf<BookingFooterItemViewModel>()
        val totalPrice = item.pricingDetails!!.totalPrice
        val footer = BookingFooterItemViewModel(
            title = getPaymentDetailsString(resources),
            price = totalPrice,
            type = BookingFooterItemViewModel.PAYMENT)
        footers.add(footer)

        footers.add(BookingFooterItemViewModel(icon = getInfoIcon(), title = getContactDetailsString(item, resources), type = BookingFooterItemViewModel.CONTACT))
        return footers
    }
}
