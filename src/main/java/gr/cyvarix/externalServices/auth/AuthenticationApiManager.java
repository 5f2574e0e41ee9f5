/*
 * Obtains an API session token with the configured credentials and keeps it in one static TPToken
 * shared by every instance. authenticateNoCompose posts the credentials and then either copies a
 * returned token into the shared object and marks it valid, or invalidates it and broadcasts a
 * GeneralError intent. It then emits whether a valid session exists. The static synchronized
 * methods give other code one lock for reading, replacing and invalidating the token.
 */
package gr.cyvarix.externalServices.auth;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.brivelix.api.api.AuthApiService;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.auth.AuthRequest;
import com.brivelix.models.auth.AuthResponse;
import com.brivelix.models.auth.TPToken;

import gr.cyvarix.configurations.GlobalConfigurationProperties;
import gr.cyvarix.externalServices.BaseApiManager;
import gr.cyvarix.injection.annotations.context.ApplicationContext;
import gr.cyvarix.tools.URLBuilder;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class AuthenticationApiManager extends BaseApiManager {
    private WeakReference<Context> context;
    private AuthApiService authservice;
    private GlobalConfigurationProperties globalProps;
    /**
     * Initialized once and never reassigned: setTpToken and invalidate change this object's
     * contents, so references handed out by getTpToken see later updates.
     */
    private static volatile TPToken tpToken = new TPToken();

    @Inject
    public AuthenticationApiManager(final AuthApiService authservice,
                                    final GlobalConfigurationProperties globalProps,
                                    @ApplicationContext Context context) {
        super(null);
        this.authservice = authservice;
        this.globalProps = globalProps;
        this.context = new WeakReference<Context>(context);
    }

    //region TPToken methods
    public static synchronized void invalidate() {
        // Clears both tokens and sets the invalidated flag, which is what makes isAuthenticated
        // return false.
        if (tpToken != null) {
            tpToken.setSessionInvalidated(true);
            tpToken.setSessionToken(null);
            tpToken.setToken(null);
        }
    }

    public static synchronized boolean isAuthenticated() {
        // Only the invalidated flag is checked, not whether a token string is present.
        return getTpToken() != null
                && !getTpToken().isSessionInvalidated();
    }

    public static synchronized TPToken getTpToken() {
        return tpToken;
    }

    public static synchronized void setTpToken(TPToken token) {
        tpToken.createFrom(token);
    }
    //endregion

    //region Authentication

    /**
     * Authenticates with the configured token credentials and emits whether the session is valid
     */
    public Observable<Boolean> authenticateNoCompose() {
        AuthRequest authRequest = new AuthRequest(globalProps.getTokenUsername(), globalProps.getTokenPassword());

        return authservice.authenticate(URLBuilder.getAuthorizationURL(), authRequest.getStringsAsMap())
                .compose(applyTransformations())
                .doOnNext(response -> {
                    boolean isError = response == null
                            || !HttpStatusCodes.isSuccess(response.code());

                    // A successful status with no body or no auth object also counts as a failure.
                    // The flag is cleared and the time is stamped in wall-clock milliseconds after
                    // the copy, so the session is valid whatever flag the returned token carried.
                    if (!isError && response.body() != null && response.body().getAuth() != null) {
                        setTpToken(response.body().getAuth());
                        getTpToken().setSessionInvalidated(false);
                        getTpToken().setTimestamp(System.currentTimeMillis());
                    } else {
                        invalidate();
                        authErrorHandler(response);
                    }
                })
                .map(response -> isAuthenticated());
    }

    private void authErrorHandler(Response response) {
        String message;
        // When response is null, message() throws and the fixed fallback message is sent instead.
        try {
            message = response.message();
        } catch (Exception e) {
            Timber.e(e);
            message = "Could not complete auth";
        }

        Intent intent = new Intent("GeneralError");
        intent.putExtra("message", message);
        // The broadcast stays inside the app and reaches receivers registered for the GeneralError
        // action.
        LocalBroadcastManager.getInstance(context.get()).sendBroadcast(intent);
    }
    //endregion
}
