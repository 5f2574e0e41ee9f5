/*
 * Serializable holder for an add-on's title, price text and description.
 */
package gr.cyvarix.views.models

import java.io.Serializable

data class AddonDetailsViewModel(
        val title: String,
        val price: String,
        val description: String) : Serializable
