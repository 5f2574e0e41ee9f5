/*
 * Holds a Facebook funnel step's name, attribute Bundle and optional amount as FunnelDataProvider
 * data, sharing type 2 with FacebookDataProvider.
 */
package gr.cyvarix.tools.tags.modular.base

import android.os.Bundle

data class FacebookFunnelProvider(
    var eventName: String? = null,
    val attributes: Bundle = Bundle(),
    var amount: Double? = null
): FunnelDataProvider {
    override val type: Int = 2

    override fun toString() = """
            Type: Facebook Funnel
            Name: $eventName
            Attributes: $attributes
            Amount: $amount"""
}
