/*
 * Keeps the app-wide login state in static fields: the current user, the account used to log in,
 * and a logged-in flag. It also runs the login sequence that fills this state. loginAndFetch
 * chains login, fetch, optional first-time profile updates and optional booking fetches into one
 * Observable<Boolean>. Its final doOnNext sets the state on success and resets it on failure.
 * autoLoginAndFetch runs the same chain with the account stored in preferences.
 * userAuthErrorHandler turns a failed HTTP response into an Answers custom event and a
 * "GeneralError" local broadcast, masking the password and email fields of the request.
 */
package gr.cyvarix.externalServices.user;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.Event;
import com.brivelix.models.user.enums.ProviderType;
import com.brivelix.models.user.gson.wrappers.UserAccountUpdateResponse;
import com.brivelix.models.user.gson.wrappers.UserFetchResponse;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.models.user.User;
import gr.cyvarix.models.user.UserAccount;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import timber.log.Timber;

public final class UserManager {

    /**
     * Replacement value written over the password and email fields before a request body is
     * logged.
     */
    public static final String HIDDEN = "****";
    public static final String PASSWORD = "password";
    public static final String EMAIL = "email";
    /**
     * These three fields are written only through the synchronized setters below; the getters read
     * them without locking.
     */
    private static boolean loggedIn;
    private static User user = new User();
    private static UserAccount userAccount;

    /**
     * With no stored account it emits false and makes no network call.
     */
    public static Observable<Boolean> autoLoginAndFetch(Context context, boolean fetchInBackground, boolean logEvent) {
        UserAccount account = MainApplication.get(context).getAppComponent().userPrefs().retrieveLoggedUserAccount();
        return ((account) != null) ? loginAndFetch(context, account, fetchInBackground, logEvent) : Observable.just(false);
    }

    /**
     * Emits true only when login, fetch, any first-time updates and the awaited booking step all
     * succeed. The trailing onErrorReturn turns errors into false, so subscribers get a value
     * instead of onError.
     */
    public static Observable<Boolean> loginAndFetch(Context context, @NonNull UserAccount userAccount, boolean fetchInBackground, boolean logEvent) {
        UserApiManager userApiManager = MainApplication.get(context).getAppComponent().userApiManager();
        UserBookingApiManager userBookingApiManager = MainApplication.get(context).getAppComponent().userBookingsManager();
        return userApiManager.login(userAccount)

                .observeOn(Schedulers.io())
                .flatMap(eventBool -> {
                    if (eventBool.hasError()) {
                        return Observable.just(false);
                    } else {
                        return userApiManager.fetch(userAccount);
                    }
                })
                .observeOn(Schedulers.computation())
                .<Event>map(o -> {
                    if (!(o instanceof Boolean) && o instanceof Event) {
                        return (Event) o;
                    }
                    Event errorEvent = new Event<>();
                    errorEvent.setHasError(true);
                    return errorEvent;
                })
                .observeOn(Schedulers.io())
                .flatMap(userEvent -> {
                    // Analytics are sent only after a successful fetch and only when the caller
                    // asked for it.
                    if (!userEvent.hasError() && logEvent) {
                        sendLoginAnalyticsEvent(getUser().getLoggedInUserAccount(), MainApplication.get(context));
                    }
                    return Observable.just(userEvent);
                })
                .observeOn(Schedulers.io())
                .flatMap(userEvent -> {
                    if (userEvent.hasError()) {
                        return Observable.just(userEvent);
                    } else if (accountIsCreatedForTheFirstTime((UserFetchResponse) userEvent.get(), userAccount)) {
                        return userApiManager
                                .update(userAccount, getUser().getLoggedInUserAccount())
                                .flatMap(event -> {
                                    if (event.hasError()) {
                                        return Observable.just(false);
                                    } else {
                                        return userApiManager.update(userAccount, getUser().getMasterUserAccount());
                                    }
                                });
                    } else {
                        return Observable.just(true);
                    }
                })
                .map(UserManager::eventSuccess)
                .observeOn(Schedulers.io())
                .flatMap(bool -> {
                    if (!bool) {
                        return Observable.just(false);
                    }

                    if (fetchInBackground) {
                        // The flight bookings fetch is fire-and-forget: its result is ignored and
                        // cannot change the login outcome, unlike the ferry fetch below, whose
                        // result is mapped through eventSuccess.
                        userBookingApiManager.fetchFlightBookings(getUser()).subscribe();
                    }
                    return Observable.just(true);
                })
                .map(UserManager::eventSuccess)
                .observeOn(Schedulers.io())
                .flatMap(bool -> {
                    if (!bool) {
                        return Observable.just(false);
                    }

                    if (fetchInBackground) {
                        return userBookingApiManager.fetchFerryBookings(getUser());
                    } else {
                        return Observable.just(true);
                    }
                })
                .observeOn(Schedulers.computation())
                .map(UserManager::eventSuccess)
                .doOnError(Timber::w)
                .onErrorReturn(throwable -> false)
                .doOnNext(event -> {
                    if (event) {
                        setUserAccount(userAccount);
                        setLoggedIn(true);
                        Intent intent = new Intent("UserLoggedIn");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    } else {
                        // On failure the user becomes a fresh empty User rather than null, so
                        // getUser() callers still get an object.
                        setUser(new User());
                        setUserAccount(null);
                        setLoggedIn(false);
                    }
                })
                .compose(RXUtil.<Boolean>applyDefaultSchedulers())
                .doOnError(Timber::w)
                .onErrorReturn(throwable -> false);
    }

    /**
     * A Boolean is returned as is, and an Event counts as success when it has no error. Anything
     * else, including null, gives false.
     */
    private static boolean eventSuccess(Object event) {
        if (event instanceof Boolean) {
            return (Boolean) event;
        } else return event instanceof Event && !((Event) event).hasError();
    }

    /**
     * Sends a "UserLogin" action whose Type property is the account's provider type.
     */
    public static void sendLoginAnalyticsEvent(UserAccount loggedUserAccount, MainApplication mainApplication) {
        Map<String, String> actionProperties = new HashMap<>();
        actionProperties.put(TagActions.Type.toString(), loggedUserAccount.getProviderType().toString());
        TagManager.sendActionEvent("UserLogin",
                TagActions.Empty,
                actionProperties,
                mainApplication);
    }

    /**
     * Returns true only for a non-brand login where some fetched account of the same provider has
     * empty first, last and screen names. A brand login always gives false.
     */
    public static boolean accountIsCreatedForTheFirstTime(UserFetchResponse userFetchResponse, UserAccount userAccount) {
        if (!userAccount.getProviderType().equals(ProviderType.brand)) {
            for (com.brivelix.models.user.gson.UserAccount user : userFetchResponse.getUserFetchResponseData().getUserFetchResult().getUserAccounts()) {
                if (user.getProviderType().equals(userAccount.getProviderType()) && TextUtils.isEmpty(user.getFirstName()) && TextUtils.isEmpty(user.getLastName()) && TextUtils.isEmpty(user.getScreenName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The response is cast to a retrofit Response to read its error body. A failure anywhere in
     * the first try is logged, and the event still goes out with whatever attributes were set by
     * then.
     */
    public static <T, Y> void userAuthErrorHandler(T response, Y request, String requestUrl, Context context) {
        Gson gson = new Gson();
        String errorMessage = "";
        CustomEvent event = new CustomEvent("User Auth Request failed");
        try {
            String errorString = ((Response) response).errorBody().string();
            JSONObject jsonObjectParam = new JSONObject();
            if (request != null) {
                String jsonRequest = gson.toJson(request);
                jsonObjectParam = new JSONObject(jsonRequest);
            }
            // Masking runs before the JSON is turned into a string, so the hidden values are what
            // gets logged.
            obfuscateSensitiveData(jsonObjectParam);

            // Attribute values are cut to at most 99 characters.
            event.putCustomAttribute("error", StringUtils.isNotEmpty(errorString) ? (errorString.length() >= 100 ? errorString.substring(0, 99) : errorString) : "")
                    .putCustomAttribute("json", StringUtils.isNotEmpty(jsonObjectParam.toString()) ? (jsonObjectParam.toString().length() >= 100 ? jsonObjectParam.toString().substring(0, 99) : jsonObjectParam.toString()) : "")
                    .putCustomAttribute("requestUrl", requestUrl.split(ApplicationConfiguration.getConfiguration().getBaseUrl())[1])
                    .putCustomAttribute("osVersion", ApplicationConfiguration.getConfiguration().getOsVersionName());
            event.putCustomAttribute("device", ApplicationConfiguration.getConfiguration().getDeviceName());

            if (StringUtils.isNoneEmpty(errorString)) {
                // errorMessage is set only when the error body parses to a response with data, and
                // stays empty otherwise.
                UserAccountUpdateResponse userAccountUpdateResponse = gson.fromJson(errorString, UserAccountUpdateResponse.class);
                if (userAccountUpdateResponse != null && userAccountUpdateResponse.getUserAccountUpdateResponseData() != null) {
                    errorMessage = userAccountUpdateResponse.getUserAccountUpdateResponseData().getResponseError().getMessage();

                    event.putCustomAttribute("errorMessage", StringUtils.isNotEmpty(errorMessage) ? (errorMessage.length() >= 100 ? errorMessage.substring(0, 99) : errorMessage) : "");
                }
            }
        } catch (Exception t) {
            Timber.e(t);
            Crashlytics.logException(t);
        }
        // Messages that are empty or mention "Resource" are replaced by a generic error text.
        try {
            // This is kept in a separate try so the event and broadcast are still sent after a
            // failure while building attributes.
            Answers.getInstance().logCustom(event);

            Intent broadcastIntent = new Intent("GeneralError");
            broadcastIntent.putExtra("message",
                    !StringUtils.isNotEmpty(errorMessage) || errorMessage.contains("Resource") ? context.getString(R.string.anErrorHasOccurred) : errorMessage);

            LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
        } catch (Exception t) {
            Timber.e(t);
            Crashlytics.logException(t);
        }
    }

    /**
     * Only top-level keys are replaced; nested objects with the same keys are left as they are.
     */
    private static void obfuscateSensitiveData(JSONObject jsonObjectParam) throws JSONException {
        if (jsonObjectParam.has(PASSWORD)) {
            jsonObjectParam.put(PASSWORD, HIDDEN);
        }
        if (jsonObjectParam.has(EMAIL)) {
            jsonObjectParam.put(EMAIL, HIDDEN);
        }
    }

    public static User getUser() {
        return user;
    }

    public synchronized static void setUser(User user) {
        UserManager.user = user;
    }

    public static UserAccount getUserAccount() {
        return userAccount;
    }

    public synchronized static void setUserAccount(UserAccount userAccount) {
        UserManager.userAccount = userAccount;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public synchronized static void setLoggedIn(boolean loggedIn) {
        UserManager.loggedIn = loggedIn;
    }
}
