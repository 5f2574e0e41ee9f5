/*
 * Holds the list of extras items as one Serializable object.
 */
package gr.cyvarix.views.models

import java.io.Serializable

data class ExtrasDetailsViewModel(
    val extras: MutableList<ExtraDetailsItem>
) : Serializable
