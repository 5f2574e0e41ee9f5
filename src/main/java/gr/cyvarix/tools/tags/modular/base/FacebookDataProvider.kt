/*
 * Holds a Facebook event's name, a Bundle of attributes and an optional amount as
 * LoggerDataProvider data, fixed at type 2.
 */
package gr.cyvarix.tools.tags.modular.base

import android.os.Bundle

data class FacebookDataProvider(
    var eventName: String? = null,
    val attributes: Bundle = Bundle(),
    var amount: Double? = null
): LoggerDataProvider {
    override val type: Int = 2

    override fun toString() = """
            Type: Facebook
            Name: $eventName
            Attributes: $attributes
            Amount: $amount"""
}
