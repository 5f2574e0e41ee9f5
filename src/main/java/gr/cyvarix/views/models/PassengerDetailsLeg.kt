/*
 * Holds one leg's route text and its add-ons as string pairs.
 */
package gr.cyvarix.views.models

import java.io.Serializable

data class PassengerDetailsLeg(
    val fromTo: String,
    val addons: List<KeyValue<String, String>>
) : Serializable
