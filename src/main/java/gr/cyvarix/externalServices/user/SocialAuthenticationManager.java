/*
 * Drives sign-in with Facebook, Twitter and Google, and turns each successful result into a
 * UserAccount that is handed to the activity's onSuccessfulAuthorization. build() must run before
 * getInstance() or authorize(). It creates the singleton and fills static clients and callbacks,
 * setting up Google, then Facebook, then Twitter. authorize() starts the chosen provider's flow.
 * Facebook and Twitter report back through the callbacks registered here. Google reports back
 * through the activity's result, which the caller must pass to handleGoogleSignInResult. All state
 * is static, so the most recent build() decides which activity receives results, and that activity
 * must implement SocialAuthenticationListener or the casts fail.
 */
package gr.cyvarix.externalServices.user;

import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.user.enums.ProviderType;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import gr.cyvarix.activities.abstracts.DefaultActivity;
import gr.cyvarix.externalServices.user.listeners.GoogleOnConnectionFailedListener;
import gr.cyvarix.externalServices.user.listeners.SocialAuthenticationListener;
import gr.cyvarix.helpers.GooglePlayServicesHelper;
import gr.cyvarix.models.user.UserAccount;
import gr.cyvarix.tools.UiUxUtils;

import java.util.Collections;

import org.json.JSONException;

/**
 * Handles the authentication with an external provider such as
 *  - Facebook
 *  - Twitter
 *  - Google
 */
public class SocialAuthenticationManager {
    /**
     * The literal text "null" is compared case-insensitively with Google name fields, so a name
     * that arrives as the string "Null" is stored as a real null.
     */
    public static final String NULL = "null";
    /**
     * Request code for the Google sign-in intent started by authorize(). The caller matches it in
     * onActivityResult and passes the result to handleGoogleSignInResult.
     */
    public static final int GOOGLE_SIGNIN_REQUEST_CODE = 1;
    /**
     * The only read permission requested at Facebook login; without it the Graph request's email
     * field is normally absent.
     */
    private static final String EMAIL_PERMISSION = "email";

    /**
     * These fields are static and shared by every caller. Each build() overwrites them, and the
     * callbacks they hold keep a reference to the activity passed to that build().
     */
    private static GoogleApiClient googleApiClient;
    /**
     * Kept in a field so the anonymous tracker can reach itself and stop tracking from inside its
     * own callback.
     */
    private static ProfileTracker profileTracker;
    private static GoogleSignInOptions googleSignInOptions;
    private static CallbackManager facebookCallbackManager;
    private static Callback<TwitterSession> sessionCallback;
    private static SocialAuthenticationManager socialAuthenticationManager;
    private static TwitterAuthClient twitterAuthClient;

    private SocialAuthenticationManager() {}


    /**
     * Throws a checked Exception when build() has never run, so callers must catch or declare it.
     */
    public static SocialAuthenticationManager getInstance() throws Exception {
        if(socialAuthenticationManager == null) throw new Exception("Use build first to initialize the SocialAuthenticationManager");
        return socialAuthenticationManager;
    }

    /**
     * Every call replaces the singleton and all clients. Google is set up first, then Facebook,
     * then Twitter.
     */
    public static SocialAuthenticationManager build(final DefaultActivity defaultActivity){
        socialAuthenticationManager = new SocialAuthenticationManager();

        // If the Play Services check fails, googleSignInOptions and googleApiClient keep their
        // earlier values, which are null before any successful build.
        initializeGoogle(defaultActivity);
        initializeFacebook(defaultActivity);
        initializeTwitter(defaultActivity);

        return socialAuthenticationManager;
    }

    /**
     * Only success is acted on. failure() is empty, so a failed Twitter login never reaches the
     * listener.
     */
    private static void initializeTwitter(final DefaultActivity defaultActivity) {
        twitterAuthClient = new TwitterAuthClient();

        sessionCallback = new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                UserAccount socialUserAccount = new UserAccount();
                fillSocialUserAccountWithTwitter(result.data, socialUserAccount);
                ((SocialAuthenticationListener) defaultActivity).onSuccessfulAuthorization(socialUserAccount);
            }

            @Override
            public void failure(TwitterException exception) {}
        };
    }

    /**
     * Twitter sets only the provider, the numeric user id (made into a string) and the user name
     * as screen name; names and email stay unset.
     */
    private static void fillSocialUserAccountWithTwitter(TwitterSession twitterSession, UserAccount socialUserAccount) {
        socialUserAccount.setProviderType(ProviderType.twitter);
        socialUserAccount.setProviderUserId(String.valueOf(twitterSession.getUserId()));
        socialUserAccount.setScreenName(twitterSession.getUserName());
    }

    /**
     * Registers on the process-wide LoginManager with a new CallbackManager. That manager must
     * receive the activity's results through getFacebookCallbackManager() for these callbacks to
     * fire.
     */
    private static void initializeFacebook(final DefaultActivity defaultActivity) {
        facebookCallbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                final UserAccount socialUserAccount = new UserAccount();
                // The current profile can still be null right after login while it loads, so the
                // account is filled only once a profile is known.
                Profile profile = Profile.getCurrentProfile();

                if (profile == null) {
                    // Wait for the profile to be loaded before filling the account
                    profileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
                            // Stopping first means later profile changes cannot fill and report a
                            // second account for the same login.
                            profileTracker.stopTracking();
                            fillSocialUserAccountWithFacebook(defaultActivity, socialUserAccount, newProfile, loginResult);
                        }
                    };

                    // Tracking begins only after the tracker is stored, so the callback above can
                    // always stop it.
                    profileTracker.startTracking();
                } else {
                    fillSocialUserAccountWithFacebook(defaultActivity, socialUserAccount, profile, loginResult);
                }
            }

            @Override
            public void onCancel() {
                // A cancel only shows a toast; the listener is not told.
                UiUxUtils.showToast(defaultActivity, "Cancel", false);
            }

            @Override
            public void onError(FacebookException exception) {
                // Errors likewise only show the exception message in a toast.
                UiUxUtils.showToast(defaultActivity, exception.getMessage(), false);
            }
        });
    }



    private static void initializeGoogle(DefaultActivity defaultActivity) {
        if(GooglePlayServicesHelper.checkPlayServices(defaultActivity)) {
            // requestEmail() makes the email available to fillSocialUserAccountWithGoogle.
            googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

            // enableAutoManage ties the client's connect and disconnect to the activity's
            // lifecycle. Connection failures go to GoogleOnConnectionFailedListener.
            googleApiClient = new GoogleApiClient.Builder(defaultActivity)
                                                 .enableAutoManage(defaultActivity, new GoogleOnConnectionFailedListener(defaultActivity))
                                                 .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                                                 .build();
        }
    }

    /**
     * Names come from the Profile and the user id from the access token. Only the email is read
     * from the asynchronous Graph "me" response, and the listener is called from inside that
     * response callback.
     */
    private static void fillSocialUserAccountWithFacebook(final DefaultActivity defaultActivity, final UserAccount socialUserAccount, final Profile profile, final LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
            socialUserAccount.setProviderType(ProviderType.facebook);

            socialUserAccount.setProviderUserId(loginResult.getAccessToken().getUserId());
            socialUserAccount.setScreenName(profile.getName());
            socialUserAccount.setFirstName(profile.getFirstName());
            socialUserAccount.setLastName(profile.getLastName());

            try {
                // getString throws when the response lacks an email (for example, if the
                // permission was declined), leaving the email unset.
                socialUserAccount.setEmail(object.getString("email"));
            } catch (JSONException e) {
                // The email field may be missing
            }

            // Skips notifying when the activity is gone or closing, since the Graph reply can
            // arrive after the screen has finished.
            if (defaultActivity != null && !defaultActivity.isFinishing())
                ((SocialAuthenticationListener) defaultActivity).onSuccessfulAuthorization(socialUserAccount);
        });

        Bundle parameters = new Bundle();
        // Several fields are requested, but only email is copied from the reply.
        parameters.putString("fields", "id, first_name, last_name, email, gender, birthday, location");

        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * This and the two getters below return null until build() has set up the matching provider.
     */
    public static GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    public static CallbackManager getFacebookCallbackManager() {
        return facebookCallbackManager;
    }

    public static TwitterAuthClient getTwitterAuthClient() {
        return twitterAuthClient;
    }

    /**
     * A null or unsuccessful result is ignored with no listener call.
     */
    public static void handleGoogleSignInResult(final DefaultActivity defaultActivity, GoogleSignInResult result) {
        if(result != null && result.isSuccess()) {
            final UserAccount socialUserAccount = new UserAccount();
            socialUserAccount.setProviderType(ProviderType.google);
            fillSocialUserAccountWithGoogle(socialUserAccount, result.getSignInAccount());

            ((SocialAuthenticationListener) defaultActivity).onSuccessfulAuthorization(socialUserAccount);
        }
    }

    /**
     * Each name field is kept only if non-empty and not the text "null". For example, "Ann" is
     * kept, while "" and "NULL" both become null. The email is copied as is.
     */
    private static void fillSocialUserAccountWithGoogle(final UserAccount socialUserAccount, final GoogleSignInAccount googleSignInAccount) {
        socialUserAccount.setProviderUserId(googleSignInAccount.getId());
        socialUserAccount.setScreenName(StringUtils.isNotEmpty(googleSignInAccount.getDisplayName()) && !googleSignInAccount.getDisplayName().equalsIgnoreCase(NULL) ? googleSignInAccount.getDisplayName() : null);
        socialUserAccount.setFirstName(StringUtils.isNotEmpty(googleSignInAccount.getGivenName()) && !googleSignInAccount.getGivenName().equalsIgnoreCase(NULL) ? googleSignInAccount.getGivenName() : null);
        socialUserAccount.setLastName(StringUtils.isNotEmpty(googleSignInAccount.getFamilyName())  && !googleSignInAccount.getFamilyName().equalsIgnoreCase(NULL)  ? googleSignInAccount.getFamilyName()  : null);
        socialUserAccount.setEmail(googleSignInAccount.getEmail());
    }

    /**
     * Dispatches on the provider. Any other ProviderType, such as brand, falls through and does
     * nothing.
     */
    public void authorize(final DefaultActivity defaultActivity, final ProviderType providerType) {
        switch (providerType) {
            case facebook:
                // The outcome arrives in the callback registered by initializeFacebook.
                LoginManager.getInstance().logInWithReadPermissions(defaultActivity, Collections.singleton(EMAIL_PERMISSION));
                break;
            case twitter:
                // The outcome arrives in sessionCallback from initializeTwitter.
                twitterAuthClient.authorize(defaultActivity, sessionCallback);
                break;
            case google:
                // The outcome returns to the activity's onActivityResult under
                // GOOGLE_SIGNIN_REQUEST_CODE.
                defaultActivity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), GOOGLE_SIGNIN_REQUEST_CODE);
                break;
        }
    }
}
