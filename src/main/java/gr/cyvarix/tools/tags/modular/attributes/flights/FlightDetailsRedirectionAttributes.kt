/*
 * Builds details attributes for a redirection to a provider by adding the provider's title and id
 * to the trip-based base attributes.
 */
package gr.cyvarix.tools.tags.modular.attributes.flights

import gr.cyvarix.models.trips.Trip
import gr.cyvarix.tools.tags.modular.attributes.base.BaseDetailsAttributes
import gr.cyvarix.views.trips.ProviderViewModel

open class FlightDetailsRedirectionAttributes : BaseDetailsAttributes {

    constructor(): super()

    /**
     * The provider attributes are added after the base constructor has filled in the trip data.
     */
    constructor(trip: Trip, provider: ProviderViewModel) : super(trip) {
        // Set provider details
        super.add(ATTR_PROVIDER_NAME, provider.title)
        super.add(ATTR_PROVIDER_ID, provider.id)
    }

    // Constants
    companion object {
        const val ATTR_PROVIDER_NAME = "ProviderName"
        const val ATTR_PROVIDER_ID = "ProviderId"
    }
}
