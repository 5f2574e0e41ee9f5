/*
 * Gives an open flight details attribute type, either empty or filled from a Trip by
 * BaseDetailsAttributes.
 */
package gr.cyvarix.tools.tags.modular.attributes.flights

import gr.cyvarix.models.trips.Trip
import gr.cyvarix.tools.tags.modular.attributes.base.BaseDetailsAttributes

open class FlightDetailsAttributes : BaseDetailsAttributes {

    constructor()

    constructor(trip: Trip) : super(trip)
}
