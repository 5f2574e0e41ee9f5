/*
 * Keeps attributes in a HashMap and adds session and user identity from the authentication and
 * user managers whenever a map or bundle is requested.
 */
package gr.cyvarix.tools.tags.modular.attributes.base

import android.os.Bundle

import gr.cyvarix.externalServices.auth.AuthenticationApiManager
import gr.cyvarix.externalServices.user.UserManager

open class BaseAttributes: AttributeMapping {

    override var attributes: MutableMap<String, String> = hashMapOf()

    override fun addSessionAndUserID() {
        val sessionToken = AuthenticationApiManager.getTpToken()?.sessionToken
        // SessionID is written only for a non-empty token; otherwise any earlier value stays.
        if (sessionToken != null && sessionToken.isNotEmpty()) {
            attributes["SessionID"] = sessionToken
        }
        if (UserManager.getUser() != null) {
            // UserID is written only when a user exists, with "N/A" standing in for an empty id.
            attributes["UserID"] = if (UserManager.getUser()!!.id != null && UserManager.getUser()!!.id.isNotEmpty()) UserManager.getUser()!!.id else "N/A"
        }
    }

    /**
     * Moves a string value to a new key; a missing old key puts null under the new key.
     */
    fun Bundle.replaceStringKey(oldKey: String, newKey: String) {
        putString(newKey, getString(oldKey))
        remove(oldKey)
    }
}
