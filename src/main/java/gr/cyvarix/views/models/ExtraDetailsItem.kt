/*
 * Serializable extra entry with a name, a description and an optional value that defaults to null.
 */
package gr.cyvarix.views.models

import java.io.Serializable

data class ExtraDetailsItem(
        val name: String,
        val description: String,
        val value: String? = null) : Serializable
