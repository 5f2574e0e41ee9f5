/*
 * Wraps the passenger list in one Serializable object for passing together.
 */
package gr.cyvarix.views.models

import java.io.Serializable

data class PassengerDetailsViewModel(
    val passengers: MutableList<PassengerDetailsItem>
) : Serializable
