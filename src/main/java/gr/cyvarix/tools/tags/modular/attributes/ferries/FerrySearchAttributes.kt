/*
 * Turns a ferry search query into string attributes for tagging. The query constructor fills the
 * set at once, while the no-argument constructor leaves it empty until addAllFromQuery is called.
 * The private setters each store one value under a fixed key, converting dates, counts and flags
 * to strings.
 */
package gr.cyvarix.tools.tags.modular.attributes.ferries

import com.brivelix.commons.tools.DateUtils
import com.brivelix.models.ferry.FerrySearchQuery
import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes
import java.util.Date

class FerrySearchAttributes : BaseAttributes {
	constructor()
	constructor(query: FerrySearchQuery) : this() { addAllFromQuery(query) }

	private fun setArrPort(port: String) = add(ATTR_ARR_PORT, port)

	private fun setDepPort(port: String) = add(ATTR_DEP_PORT, port)

	/**
	 * Dates are stored as text in day-month-year form from DateUtils, not as timestamps.
	 */
	private fun setDepDate(date: Date) = add(ATTR_DEP_DATE, DateUtils.formatDateToDD_MM_YYYY(date))

	private fun setArrDate(date: Date) = add(ATTR_ARR_DATE, DateUtils.formatDateToDD_MM_YYYY(date))

	private fun setPassengers(numPassengers: Int) = add(ATTR_NUM_PASSENGERS, numPassengers.toString())

	private fun setVehicles(numVehicles: Int) = add(ATTR_NUM_VEHICLES, numVehicles.toString())

	/**
	 * The flag is stored as the text "YES" or "NO".
	 */
	private fun setRoundtrip(isRoundtrip: Boolean) = add(ATTR_IS_ROUNDTRIP, if (isRoundtrip) YES else NO)

	fun addAllFromQuery(query: FerrySearchQuery) {
		setDepPort(query.departurePort)
		setArrPort(query.arrivalPort)
		setDepDate(query.getOutboundDate())
		// A one-way search leaves ArrivalDate unset, so its inbound date is never read.
		// IsRoundtrip is still written either way.
		if (query.isRoundtrip) setArrDate(query.inboundDate)
		setRoundtrip(query.isRoundtrip)
		setPassengers(query.passengers)
		setVehicles(query.vehicles)
	}

	companion object {
		const val ATTR_ARR_DATE: String = "ArrivalDate"
		const val ATTR_ARR_PORT: String = "ArrivalPort"
		const val ATTR_DEP_DATE: String = "DepartureDate"
		const val ATTR_DEP_PORT: String = "DeparturePort"
		const val ATTR_IS_ROUNDTRIP: String = "IsRoundtrip"
		const val ATTR_NUM_PASSENGERS: String = "NumberOfPassengers"
		const val ATTR_NUM_VEHICLES: String = "NumberOfVehicles"

		const val NO: String = "NO"
		const val YES: String = "YES"
	}
}
