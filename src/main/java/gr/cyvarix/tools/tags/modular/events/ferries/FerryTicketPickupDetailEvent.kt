/*
 * Ferry event that only fixes its name as "Ferry Ticket Pickup Detail"; action and attributes pass
 * straight to BaseFerryEvent.
 */
package gr.cyvarix.tools.tags.modular.events.ferries

import android.content.Context

class FerryTicketPickupDetailEvent @JvmOverloads constructor(
    context: Context,
    action: String = "",
    attributes: Map<String, String> = HashMap()
) :
    BaseFerryEvent(context, action, attributes) {
    init {
        name = "Ferry Ticket Pickup Detail"
    }
}
