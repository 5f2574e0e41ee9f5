/*
 * Serializable picker data: an integer title plus the provider rows offered.
 */
package gr.cyvarix.views.trips

import java.io.Serializable

data class ProviderPickerModel(val title: Int, val providers: List<ProviderViewModel>) : Serializable
