/*
 * A funnel whose amount is taken from its TravelFunnelAttributes at construction. For type 2 its
 * name is a fixed Facebook event name chosen by booking step, and every other type uses the base
 * naming. Purchase steps map to an empty Facebook name and bypass the base name validation.
 */
package gr.cyvarix.tools.tags.modular.funnels

import android.content.Context

import gr.cyvarix.tools.tags.TravelBookingStep
import gr.cyvarix.tools.tags.modular.attributes.funnels.TravelFunnelAttributes
import gr.cyvarix.tools.tags.modular.base.BaseFunnel

class TravelFunnel(context: Context, attributeMapping: TravelFunnelAttributes) :
    BaseFunnel(context, attributeMapping) {

    init {
        amount = attributeMapping.amount
    }

    override fun getName(type: Int): String {
        return when(type) {
            // Facebook
            2 -> {
                makeFacebookName((attributeMapping as TravelFunnelAttributes).step)
            }
            else -> {
                super.getName(type)
            }
        }
    }

    override fun validateName(name: String) {
        // Only non-purchase steps go through the base check, since the purchase step's Facebook
        // name is empty.
        if ((attributeMapping as TravelFunnelAttributes).step != TravelBookingStep.purchase) {
            super.validateName(name)
        }
    }

    private fun makeFacebookName(step: TravelBookingStep) =
        when (step) {
            TravelBookingStep.search -> "fb_mobile_search"
            TravelBookingStep.viewContent -> "fb_mobile_content_view"
            TravelBookingStep.initiateCheckout -> "fb_mobile_initiated_checkout"
            TravelBookingStep.purchase -> ""
        }
}
