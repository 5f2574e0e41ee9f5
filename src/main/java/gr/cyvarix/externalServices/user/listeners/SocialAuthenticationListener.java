/*
 * Callback that receives the UserAccount once an authorization succeeds.
 */
package gr.cyvarix.externalServices.user.listeners;

import gr.cyvarix.models.user.UserAccount;

public interface SocialAuthenticationListener {

    void onSuccessfulAuthorization(UserAccount userAccount);
}
