/*
 * Records that the login link was chosen at checkout by storing "Login" under "Link Selected", and
 * returns what the base add returns.
 */
package gr.cyvarix.tools.tags.modular.attributes.flights

import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes

class FlightCheckoutAttributes : BaseAttributes() {

    // Public Methods
    fun setLoginSelected(): String? {
        return super.add(
                ATTR_LINK_SELECTED,
                LOGIN
        )
    }

    // Constants
    companion object {
        const val ATTR_LINK_SELECTED = "Link Selected"
        const val LOGIN = "Login"
    }
}
