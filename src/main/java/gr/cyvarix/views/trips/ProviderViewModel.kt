/*
 * Serializable display row for one provider, with every field, price included, kept as text.
 */
package gr.cyvarix.views.trips

import java.io.Serializable

data class ProviderViewModel(val id: String, val title: String, val name: String, val price: String) : Serializable
