/*
 * Builds a named ferry event, and addAttributes turns a booking id and a FerryTicketPickupResponse
 * into one string map appended to the inherited attributeMapping. Callers construct the event,
 * then call addAttributes. The BaseEvent it returns is this same instance, so the calls can be
 * chained.
 */
package gr.cyvarix.tools.tags.modular.events.ferries

import android.content.Context

import com.brivelix.models.ferry.gson.FerryTicketPickupResponse

import gr.cyvarix.tools.tags.modular.base.BaseEvent

class FerryTicketPickupRequestEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributes: Map<String, String> = HashMap()
) :
    BaseFerryEvent(context, action, attributes) {
    init {
        name = "Ferry Ticket Pickup Request"
    }

    fun addAttributes(
        bookingId: String,
        ferryTicketPickupResponse: FerryTicketPickupResponse
    ): BaseEvent {
        val attrs = HashMap<String, String>()
            .apply {
                put("BookingID", bookingId)
                put(ATTR_PICKUP, ferryTicketPickupResponse.pickup.name)
                put(ATTR_STATUS, ferryTicketPickupResponse.status.name)

                // The agency count starts as "0" and is overwritten with the list size when the
                // list is non-empty, so two agencies give "2".
                put(ATTR_TRAVEL_AGENCIES, 0.toString())
                if (ferryTicketPickupResponse.ferryTravelAgencies.isNotEmpty()) {
                    put(
                        ATTR_TRAVEL_AGENCIES,
                        ferryTicketPickupResponse.ferryTravelAgencies.size.toString()
                    )
                }
            }
        attributeMapping.add(attrs)

        return this
    }

    companion object {
        var ATTR_PICKUP = "pickup"
        var ATTR_STATUS = "status"
        var ATTR_TRAVEL_AGENCIES = "travelAgencies"
    }
}
