/*
 * Serializable add-on listing with a title, price text and a list of key-value descriptions.
 */
package gr.cyvarix.views.models

import java.io.Serializable

data class AddonListingDetailsViewModel(
        val title: String,
        val price: String,
        val addonDescriptions: List<KeyValue<String, String>>) : Serializable
