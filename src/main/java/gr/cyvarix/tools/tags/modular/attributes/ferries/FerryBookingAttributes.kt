/*
 * Builds attribute sets for ferry bookings and reshapes them per analytics destination.
 * addLTVAttributes takes a quoted, backslash-escaped JSON string, strips it and adds the attribute
 * produced by LTVEvent. toBundle asks the base class for its bundle; only for type 0 does it pass
 * that bundle through transformFirebaseAttrs, which turns the string amount and passenger count
 * into typed values and moves other keys to Firebase-style names.
 */
package gr.cyvarix.tools.tags.modular.attributes.ferries

import android.os.Bundle
import gr.cyvarix.configurations.ApplicationConfiguration
import gr.cyvarix.tools.Utils
import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes
import gr.cyvarix.tools.tags.modular.base.LTVEvent
import org.json.JSONException

class FerryBookingAttributes : BaseAttributes() {

	@Throws(JSONException::class)
	fun addLTVAttributes(data: String) {
		// Empty input adds nothing and does not throw.
		if (data.isEmpty()) return

		try {
			// Drop the enclosing quotes and remove backslash escapes
			val cleanedData = data.substring(1, data.length - 1).replace("\\\\".toRegex(), "")
			add(LTVEvent.createLTVAttribute(cleanedData))
		} catch (e: Exception) {
			// The raw, uncleaned input is logged under "json".
			Utils.logCrashlytics("Ferry LTV parse failed", object : java.util.HashMap<String, String?>() {
				init {
					put("json", data)
				}
			})
			// Any failure, including a substring or LTVEvent error, reaches callers as a
			// JSONException that wraps the cause.
			throw JSONException(e)
		}
	}

	override fun toBundle(type: Int): Bundle {
		return when (type) {
			// Firebase log type
			0 -> transformFirebaseAttrs(super.toBundle(type))
			else -> super.toBundle(type)
		}
	}


	private fun transformFirebaseAttrs(bundle: Bundle): Bundle {
		// Currency is read from the configuration on each call, not stored.
		val currency = ApplicationConfiguration.getConfiguration().currency

		bundle.putString("currency", currency.code)
		// Requires Amount and NumberOfPassengers in the base bundle as numeric strings. For
		// example, "49.90" becomes 49.9 under "value". If a key is missing, !! throws. A
		// non-numeric string makes the conversion throw.
		bundle.putDouble("value", bundle.getString(ATTR_AMOUNT)!!.toDouble())
		bundle.putLong("number_of_passengers", bundle.getString(ATTR_NUM_PASSENGERS)!!.toLong())

		// The string originals are dropped so only the typed copies remain.
		bundle.remove(ATTR_AMOUNT)
		bundle.remove(ATTR_NUM_PASSENGERS)

		// Booking ID, ports and dates are handed to replaceStringKey paired with their Firebase
		// parameter names.
		bundle.replaceStringKey(ATTR_BOOKING_ID, "transaction_id")
		bundle.replaceStringKey(ATTR_DEP_PORT, "origin")
		bundle.replaceStringKey(ATTR_ARR_PORT, "destination")
		bundle.replaceStringKey(ATTR_DEP_DATE, "start_date")
		bundle.replaceStringKey(ATTR_ARR_DATE, "end_date")

		return bundle
	}

	companion object {
		const val ATTR_AIRLINE: String = "Airline"
		const val ATTR_AMOUNT: String = "Amount"
		const val ATTR_ARR_DATE: String = "ArrivalDate"
		const val ATTR_ARR_PORT: String = "ArrivalPort"
		const val ATTR_BOOKING_ID: String = "BookingID"
		const val ATTR_DEP_DATE: String = "DepartureDate"
		const val ATTR_DEP_PORT: String = "DeparturePort"
		const val ATTR_HAS_ANCILLARIES: String = "HasAncillaries"
		const val ATTR_HAS_FLIGHT_NOTIF: String = "HasFlightNotification"
		const val ATTR_HAS_INSURANCE: String = "HasInsurance"
		const val ATTR_HAS_SERVICE_PACKAGE: String = "HasServicePackage"
		const val ATTR_IS_DIRECT: String = "IsDirect"
		const val ATTR_IS_DOMESTIC: String = "IsDomestic"
		const val ATTR_IS_ROUNDTRIP: String = "IsRoundtrip"
		const val ATTR_NUM_PASSENGERS: String = "NumberOfPassengers"
		const val ATTR_NUM_VEHICLES: String = "NumberOfVehicles"
		const val ATTR_PAYMENT_METHOD: String = "PaymentMethod"

		const val LTV_ATTR_PICKUP_TYPE: String = "PickupType"
		const val LTV_ATTR_SHIPPING: String = "Shipping"
		const val LTV_ATTR_ARR_IB_TIMESTAMP: String = "IbTimestamp"
		const val LTV_ATTR_ARR_OB_TIMESTAMP: String = "ObTimestamp"
	}

}
