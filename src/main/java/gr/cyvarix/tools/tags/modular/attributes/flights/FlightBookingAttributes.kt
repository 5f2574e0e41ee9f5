/*
 * Turns flight booking data, sent as JSON strings, into tracking attributes, and reshapes them for
 * one output type. addFrontlineAttrs parses plain JSON objects, and addTPAttrs first unwraps a
 * quoted, backslash-escaped JSON string; both merge the resulting string map through
 * BaseAttributes.add. Parse failures are logged to Crashlytics with the raw input and rethrown as
 * JSONException. toBundle with type 0 runs the base bundle through transformFirebaseAttrs, which
 * needs the amount and passenger count to be present and numeric.
 */
package gr.cyvarix.tools.tags.modular.attributes.flights

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brivelix.models.common.Currency
import gr.cyvarix.configurations.ApplicationConfiguration
import gr.cyvarix.tools.Utils
import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes
import org.json.JSONException

class FlightBookingAttributes : BaseAttributes() {

    // Public methods
    @Throws(JSONException::class)
    fun addFrontlineAttrs(jsonData: String) {
        // Validate json
        val gson = Gson()
        // An empty string adds nothing and logs nothing.
        if (jsonData.isEmpty()) {
            return
        }
        try {
            // Values must be strings; a null parse result fails at the !! and goes through the
            // same catch.
            val map = gson.fromJson<Map<String, String>>(jsonData, object : TypeToken<Map<String, String>>() {}.type)
            super.add(map!!)
        } catch(e: Exception) {
            // The raw input is logged before rethrowing, so the failing payload stays visible.
            Utils.logCrashlytics(FLIGHT_LTV_FAILED, object : HashMap<String, String>() {
                init {
                    put(KEY_JSON_ERROR_BODY, jsonData)
                }
            })
            throw JSONException(e)
        }
    }

    @Throws(JSONException::class)
    fun addTPAttrs(jsonData: String) {
        // Validate json
        val gson = Gson()
        if (jsonData.isEmpty()) {
            return
        }
        try {
            // Drops the outer quote characters and then every backslash: raw text "{\"a\":\"1\"}"
            // becomes {"a":"1"}, which parses to a = 1.
            val json = jsonData.substring(1, jsonData.length - 1)
            val map = gson.fromJson<Map<String, String>>(json.replace("\\\\".toRegex(), ""), object : TypeToken<Map<String, String>>() {}.type)
            super.add(map!!)
        } catch(e: Exception) {
            Utils.logCrashlytics(FLIGHT_LTV_FAILED, object : HashMap<String, String>() {
                init {
                    put(KEY_JSON_ERROR_BODY, jsonData)
                }
            })
            throw JSONException(e)
        }
    }

    // Override Methods
    override fun toBundle(type: Int): Bundle {
        // Only type 0 is reshaped; every other type returns the base bundle unchanged.
        return if(type == 0) {
            // Get base parameters
            val parameters = super.toBundle(type)

            // Transform return parameters
            transformFirebaseAttrs(parameters)
        } else {
            super.toBundle(type)
        }
    }

    // Internal methods
    private fun transformFirebaseAttrs(bundle: Bundle): Bundle {
        // Get configuration
        val configuration = ApplicationConfiguration.getConfiguration()

        // Add currency
        val currency: Currency = configuration.currency
        // The currency comes from the app configuration, not from the parsed attributes.
        bundle.putString("currency", currency.code)

        // Store purchase value and number of passengers as numbers
        val amount = bundle.getString(ATTR_AMOUNT)
        // Amount and NumberOfPassengers must exist and be numeric, or this throws: "120.50" gives
        // value 120.5, and "2" gives number_of_passengers 2.
        bundle.putDouble("value", java.lang.Double.parseDouble(amount!!))
        val numOfPass = bundle.getString(ATTR_NUM_PASSENGERS)
        bundle.putLong("number_of_passengers", java.lang.Long.parseLong(numOfPass!!))
        // The string originals are removed so that only the numeric copies remain.
        bundle.remove(ATTR_AMOUNT)
        bundle.remove(ATTR_NUM_PASSENGERS)

        // Each call pairs an attribute key with its target key for this output type.
        bundle.replaceStringKey(ATTR_BOOKING_ID, "transaction_id")
        bundle.replaceStringKey(ATTR_DEP_AIRPORT, "origin")
        bundle.replaceStringKey(ATTR_ARR_AIRPORT, "destination");

        bundle.replaceStringKey(ATTR_DEP_DATE, "start_date")
        bundle.replaceStringKey(ATTR_ARR_DATE, "end_date")
        return bundle
    }

    // Constants
    companion object {
        const val ATTR_AIRLINE = "Airline"
        /**
         * Read back by transformFirebaseAttrs and parsed as a Double.
         */
        const val ATTR_AMOUNT = "Amount"
        const val ATTR_ARR_AIRPORT = "ArrivalAirport"
        const val ATTR_ARR_DATE = "ArrivalDate"
        const val ATTR_BOOKING_ID = "BookingID"
        const val ATTR_DEP_AIRPORT = "DepartureAirport"
        const val ATTR_DEP_DATE = "DepartureDate"
        const val ATTR_HAS_ANCILLARIES = "HasAncillaries"
        const val ATTR_HAS_FLIGHT_NOTIF = "HasFlightNotification"
        const val ATTR_HAS_INSURANCE = "HasInsurance"
        const val ATTR_HAS_SERVICE_PACKAGE = "HasServicePackage"
        const val ATTR_IS_DIRECT = "IsDirect"
        const val ATTR_IS_DOMESTIC = "IsDomestic"
        const val ATTR_IS_ROUNDTRIP = "IsRoundtrip"
        /**
         * Read back by transformFirebaseAttrs and parsed as a Long.
         */
        const val ATTR_NUM_PASSENGERS = "NumberOfPassengers"
        const val ATTR_PAYMENT_METHOD = "PaymentMethod"

        // Log Error Messages
        const val FLIGHT_LTV_FAILED = "Flight LTV failed"
        /**
         * Key under which the unparsed input is stored in that log entry.
         */
        const val KEY_JSON_ERROR_BODY = "json"
    }
}
