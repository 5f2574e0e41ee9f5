/*
 * Runs user account calls (login, fetch, update, logout, forgot password and sign up) and turns
 * each Retrofit Response into an Observable result. Each public method has a NoCompose twin that
 * builds the chain. The twin wraps the service call with auth(), applies applyTransformations(),
 * maps the Response to an Event (or a Boolean for logout), and except for logout ends with
 * applyMapErrorResponse(). The public twin adds applySchedulers(). On success the maps update
 * shared state in UserManager, the static TP token, saved preferences or local broadcasts. On
 * failure they flag the Event and pass the response, request and URL to
 * UserManager.userAuthErrorHandler.
 */
package gr.cyvarix.externalServices.user;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.brivelix.api.api.UserApiService;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.Event;
import com.brivelix.models.typeAdapters.BooleanZeroOneAdapter;
import com.brivelix.models.typeAdapters.DateToDayMonthYearTypeAdapter;
import com.brivelix.models.user.enums.ProviderType;
import com.brivelix.models.user.gson.ForgotPasswordRequest;
import com.brivelix.models.user.gson.LoginRequest;
import com.brivelix.models.user.gson.SignUpRequest;
import com.brivelix.models.user.gson.UserAccountUpdateRequest;
import com.brivelix.models.user.gson.wrappers.ForgotPasswordResponse;
import com.brivelix.models.user.gson.wrappers.LoginResponse;
import com.brivelix.models.user.gson.wrappers.SignUpResponse;
import com.brivelix.models.user.gson.wrappers.UserAccountUpdateResponse;
import com.brivelix.models.user.gson.wrappers.UserFetchResponse;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.builders.UserBuilder;
import gr.cyvarix.configurations.GlobalConfigurationProperties;
import gr.cyvarix.externalServices.BaseApiManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.injection.annotations.context.ApplicationContext;
import gr.cyvarix.models.user.User;
import gr.cyvarix.models.user.UserAccount;
import gr.cyvarix.tools.URLBuilder;
import gr.cyvarix.tools.storage.UserAccountSharedPreferences;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.Date;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class UserApiManager extends BaseApiManager {

    /**
     * Sent as the second argument of every ForgotPasswordRequest built in forgotPasswordNoCompose.
     */
    public static final String FORGOT_PASSWORD = "forgotPassword";
    public static final String RESOURCE = "Resource";

    /**
     * Held weakly. Each use calls get(), which yields null once the context has been collected,
     * and that null is then passed to the broadcast manager or the error handler.
     */
    private WeakReference<Context> context;

    private UserApiService userApiService;
    private GlobalConfigurationProperties globalProps;
    private UserAccountSharedPreferences userPrefs;

    /**
     * The auth manager may be null and is passed straight to BaseApiManager.
     */
    @Inject
    public UserApiManager(@Nullable final AuthenticationApiManager authApiManager,
                          @NonNull final UserApiService userApiService,
                          @NonNull final UserAccountSharedPreferences userPrefs,
                          @NonNull final GlobalConfigurationProperties globalProps,
                          @ApplicationContext final Context context) {
        super(authApiManager);

        this.context = new WeakReference<>(context);
        this.userApiService = userApiService;
        this.userPrefs = userPrefs;
        this.globalProps = globalProps;
    }

    public Observable<Event<LoginResponse>> login(@NonNull final UserAccount userAccount) {
        return loginNoCompose(userAccount).compose(applySchedulers());
    }

    /**
     * Logs in the account currently held by UserManager instead of one passed in.
     */
    public Observable<Event<LoginResponse>> login() {
        return loginNoCompose(UserManager.getUserAccount()).compose(applySchedulers());
    }

    /**
     * The request is built once from provider type, provider user id, email and password, and the
     * same object is passed to the error handler on failure.
     */
    public Observable<Event<LoginResponse>> loginNoCompose(@NonNull final UserAccount userAccount){
        LoginRequest loginRequest = new LoginRequest(userAccount.getProviderType(),
                userAccount.getProviderUserId(),
                userAccount.getEmail(),
                userAccount.getPassword());

        // Login, logout and forgot password all use the URL from getUserLoginURL.
        String apiUrl = URLBuilder.getUserLoginURL();

        return auth(userApiService.login(apiUrl, loginRequest))
                    .compose(applyTransformations())
                    .map((Response<LoginResponse> response) -> {
                        // An error is any missing response or non-success status; for example, a
                        // 401 gives hasError true, and a 200 gives false.
                        final boolean hasError = !((response != null) && HttpStatusCodes.isSuccess(response.code()));

                        final Event<LoginResponse> event = new Event<>();
                        if(!hasError) {
                            final LoginResponse loginResponse = response.body();

                            // Set the TP Auth session token
                            AuthenticationApiManager.getTpToken()
                                    .setSessionToken(loginResponse.getLoginResponseData()
                                                                  .getLoginResponseResult()
                                                                  .getSessionToken());

                            // Writes the uuid and provider id back onto the caller's own account
                            // object. fetchNoCompose later builds its URL from that uuid.
                            userAccount.setUuid(loginResponse.getLoginResponseData().getLoginResponseResult().getUuid());
                            userAccount.setProviderId(loginResponse.getLoginResponseData().getLoginResponseResult().getProviderId());

                            event.set(loginResponse);
                        }
                        else {
                            // The error code is null when no response arrived at all.
                            event.setHasError(true);
                            event.setError(response == null ? null : response.code());
                            UserManager.userAuthErrorHandler(response, loginRequest, apiUrl, context.get());
                        }
                        return event;
                    })
                    .compose(applyMapErrorResponse());
    }

    public Observable<Event<UserFetchResponse>> fetch(@NonNull final UserAccount userAccount) {
        return fetchNoCompose(userAccount).compose(applySchedulers());
    }

    /**
     * Fetches using the account currently held by UserManager.
     */
    public Observable<Event<UserFetchResponse>> fetch() {
        return fetchNoCompose(UserManager.getUserAccount()).compose(applySchedulers());
    }

    /**
     * Gson is built per call so the raw JsonObject body is read with the day-month-year Date
     * adapter and the zero/one Boolean adapter.
     */
    public Observable<Event<UserFetchResponse>> fetchNoCompose(@NonNull final UserAccount userAccount){
        // This call returns the raw body as a JSON object. It is parsed here with the Date and
        // Boolean adapters registered on this Gson.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToDayMonthYearTypeAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanZeroOneAdapter())
                .create();

        // The URL needs the account's uuid, which a successful loginNoCompose sets on the same
        // account object.
        final String apiUrl = URLBuilder.getUserFetchURL(userAccount.getUuid());

        return auth(userApiService.fetch(apiUrl))
                    .compose(applyTransformations())
                    .map((Response<JsonObject> response) -> {
                        // The body is parsed only for a non-null, successful response; otherwise
                        // the parsed value stays null.
                        final UserFetchResponse userFetchResponse = (response != null && HttpStatusCodes.isSuccess(response.code()))
                                ? gson.fromJson(response.body(), UserFetchResponse.class)
                                : null;

                        // The fetch counts as failed if the response, its status, the parsed body,
                        // its data or its result is missing, so every later step can rely on the
                        // result being present.
                        boolean hasError = (
                                response == null ||
                                        !HttpStatusCodes.isSuccess(response.code()) ||
                                        userFetchResponse == null ||
                                        userFetchResponse.getUserFetchResponseData() == null ||
                                        userFetchResponse.getUserFetchResponseData().getUserFetchResult() == null
                        );

                        final Event<UserFetchResponse> event = new Event<>();
                        if (!hasError) {
                            try {
                                // Fills the shared UserManager user from the result, then replaces
                                // the current account with that user's logged-in account.
                                UserBuilder.createUserFromUserFetchResult(UserManager.getUser(), userFetchResponse, userAccount.getProviderType());

                                UserManager.setUserAccount(UserManager.getUser().getLoggedInUserAccount());

                                // The replacement account comes from the fetch result, so for
                                // brand accounts only the password is copied over from the passed
                                // account before saving.
                                if(UserManager.getUserAccount().getProviderType().equals(ProviderType.brand)){
                                    UserManager.getUserAccount().setPassword(userAccount.getPassword());
                                }

                                userPrefs.saveLoggedUserAccount(UserManager.getUser());
                            } catch (Exception e) {
                                hasError = true;
                                Timber.w(e);
                            }

                            event.set(userFetchResponse);
                        }

                        if(hasError){
                            event.setHasError(true);
                            event.setError(response == null ? null : response.code());
                            // No request body exists for a fetch, so null is passed in its place.
                            UserManager.userAuthErrorHandler(response, null, apiUrl, context.get());
                        }

                        return event;
                    })
                    .compose(applyMapErrorResponse());
    }

    public Observable<Event<UserAccountUpdateResponse>> update(@NonNull final UserAccount userAccountToUpdate, @NonNull final UserAccount loggedUserAccount) {
        return updateNoCompose(userAccountToUpdate, loggedUserAccount).compose(applySchedulers());
    }

    public Observable<Event<UserAccountUpdateResponse>> updateNoCompose(@NonNull final UserAccount userAccountToUpdate, @NonNull final UserAccount loggedUserAccount){
        // Only the Date adapter is registered here, unlike fetch, which also adds the Boolean
        // adapter.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToDayMonthYearTypeAdapter())
                .create();

        final UserAccountUpdateRequest userAccountUpdateRequest = new UserAccountUpdateRequest();

        userAccountUpdateRequest.setFirstName(userAccountToUpdate.getFirstName());
        userAccountUpdateRequest.setLastName(userAccountToUpdate.getLastName());
        userAccountUpdateRequest.setScreenName(userAccountToUpdate.getScreenName());

        // The email is sent only when the logged-in account is not a brand account; brand accounts
        // never send an email change.
        if(!loggedUserAccount.getProviderType().equals(ProviderType.brand)){
            userAccountUpdateRequest.setEmail(userAccountToUpdate.getEmail());
        }

        // The URL combines the uuid of the account being updated with the logged-in account's id.
        final String apiUrl = URLBuilder.getUserUpdateAccountURL(userAccountToUpdate.getUuid(), loggedUserAccount.getUserAccountId());

        return auth(userApiService.update(apiUrl, userAccountUpdateRequest))
                    .compose(applyTransformations())
                    .map((Response<JsonObject> response) -> {
                        final boolean hasError = (response == null || !HttpStatusCodes.isSuccess(response.code()));

                        final Event<UserAccountUpdateResponse> event = new Event<>();
                        if(!hasError) {
                            // The body is parsed and merged into the shared UserManager user
                            // before the Event is filled.
                            final UserAccountUpdateResponse userAccountUpdateResponse = gson.fromJson(response.body(), UserAccountUpdateResponse.class);
                            UserBuilder.updateUserFromUserUpdateResult(UserManager.getUser(), userAccountUpdateResponse);
                            event.set(userAccountUpdateResponse);
                        }
                        else{
                            event.setHasError(true);
                            event.setError(response == null ? null : response.code());
                            UserManager.userAuthErrorHandler(response, userAccountUpdateRequest, apiUrl, context.get());
                        }
                        return event;
                    })
                    .compose(applyMapErrorResponse());
    }

    /**
     * Emits true when the server accepted the logout and false otherwise.
     */
    public Observable<Boolean> logout() {
        return logoutNoCompose().compose(applySchedulers());
    }

    /**
     * This chain has no applyMapErrorResponse(), so a failed logout yields false rather than an
     * error Event.
     */
    public Observable<Boolean> logoutNoCompose(){
        final String apiUrl = URLBuilder.getUserLoginURL();
        return auth(userApiService.logout(apiUrl))
                    .compose(applyTransformations())
                    .map((Response<JsonObject> response) -> {
                        boolean hasError = (response == null || !HttpStatusCodes.isSuccess(response.code()));

                        // Only on success is the shared user reset to an empty User, marked logged
                        // out and removed from preferences. A "UserLogout" tag event is then sent
                        // and "UserLoggedOut" is broadcast locally. On failure all of this state
                        // is left as it was.
                        if (!hasError) {
                            UserManager.setUser(new User());
                            UserManager.setLoggedIn(false);
                            userPrefs.removeLoggedUserAccount();

                            TagManager.sendActionEvent("UserLogout", TagActions.Performed, null, MainApplication.get(context.get()));

                            final Intent intent = new Intent("UserLoggedOut");
                            LocalBroadcastManager.getInstance(context.get()).sendBroadcast(intent);
                        }

                        return !hasError;
                    });
    }

    public Observable<Event<ForgotPasswordResponse>> forgotPassword(@NonNull final String email) {
        return forgotPasswordNoCompose(email).compose(applySchedulers());
    }

    public Observable<Event<ForgotPasswordResponse>> forgotPasswordNoCompose(@NonNull final String email){
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToDayMonthYearTypeAdapter())
                .create();

        String apiUrl = URLBuilder.getUserLoginURL();

        // The same request object is reused for the call and for the error handler.
        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest(email, FORGOT_PASSWORD);

        return auth(userApiService.forgotPassword(apiUrl, forgotPasswordRequest))
                    .compose(applyTransformations())
                    .map((Response<JsonObject> response) -> {
                        final boolean hasError = (response == null || !HttpStatusCodes.isSuccess(response.code()));

                        final Event<ForgotPasswordResponse> event = new Event<>();
                        if(!hasError) {
                            final ForgotPasswordResponse forgotPasswordResponse = gson.fromJson(response.body(), ForgotPasswordResponse.class);

                            // On success the server's message is broadcast locally under
                            // "UserForgotPassword" in the "message" extra.
                            Intent intent = new Intent("UserForgotPassword");
                            intent.putExtra("message", forgotPasswordResponse.getForgotPasswordResponseData().getForgotPasswordResponseResult().getMessage());
                            LocalBroadcastManager.getInstance(context.get()).sendBroadcast(intent);

                            event.set(forgotPasswordResponse);
                        }
                        else{
                            event.setHasError(true);
                            event.setError(response == null ? null : response.code());
                            UserManager.userAuthErrorHandler(response, forgotPasswordRequest, apiUrl, context.get());
                        }
                        return event;
                    })
                    .compose(applyMapErrorResponse());
    }

    public Observable<Event<SignUpResponse>> signUp(@NonNull final SignUpRequest signUpRequest){
        return signUpNoCompose(signUpRequest).compose(applySchedulers());
    }

    /**
     * The caller builds the SignUpRequest, which is sent as given and also passed to the error
     * handler on failure.
     */
    public Observable<Event<SignUpResponse>> signUpNoCompose(@NonNull final SignUpRequest signUpRequest){
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToDayMonthYearTypeAdapter())
                .create();

        final String apiUrl = URLBuilder.getSignUpURL();

        return auth(userApiService.signUp(apiUrl, signUpRequest))
                    .compose(applyTransformations())
                    .map((Response<JsonObject> response) -> {
                        final boolean hasError = !(response != null && HttpStatusCodes.isSuccess(response.code()));

                        final Event<SignUpResponse> event = new Event<>();
                        if(!hasError) {
                            final SignUpResponse signUpResponse = gson.fromJson(response.body(), SignUpResponse.class);

                            // On success the server's message is broadcast locally under
                            // "UserSignedUp" in the "message" extra, before the Event is returned.
                            final Intent intent = new Intent("UserSignedUp");
                            intent.putExtra("message", signUpResponse.getSignUpResponseData().getSignUpResponseResult().getMessage());
                            LocalBroadcastManager.getInstance(context.get()).sendBroadcast(intent);

                            event.set(signUpResponse);
                        }
                        else{
                            event.setHasError(true);
                            event.setError(response == null ? null : response.code());
                            UserManager.userAuthErrorHandler(response, signUpRequest, apiUrl, context.get());
                        }

                        return event;
                    })
                    .compose(applyMapErrorResponse());
    }

}
