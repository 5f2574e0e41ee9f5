/*
 * Supplies reusable RxJava transformers and helpers for API managers: scheduling, retrying,
 * logging, turning failures into Response or Event values, and wrapping calls with authentication.
 * applyTransformations chains retry, logging and error conversion in that order. The auth methods
 * depend on the AuthenticationApiManager given to the constructor, and they throw if it was null.
 */
package gr.cyvarix.externalServices;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.Event;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.tools.RXUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class BaseApiManager {

    /**
     * May be null. Only the auth methods need it.
     */
    protected AuthenticationApiManager authManager;

    public BaseApiManager(@Nullable AuthenticationApiManager manager) {
        this.authManager = manager;
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return tObservable -> tObservable.compose(RXUtil.applyDefaultSchedulers());
    }

    public static <T> ObservableTransformer<T, T> applyRetries() {
        return tObservable -> tObservable.compose(RXUtil.applyRetryPolicy(2));
    }

    public static <T> ObservableTransformer<T, T> applyErrorLogging() {
        return tObservable -> tObservable.doOnError(Timber::w);
    }

    /**
     * The cast is unchecked because HttpException.response() is typed as Response<?>.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<Response<T>, Response<T>> applyErrorReturn() {
        // HTTP failures are returned with their real status and body. Any other throwable, such as
        // a network error, becomes a synthetic 500 response with body "{}". Either way,
        // subscribers get a Response instead of an error.
        return tObservable -> tObservable.onErrorReturn(throwable -> {
            if (throwable instanceof HttpException) {
                return (Response<T>) ((HttpException) throwable).response();
            } else {
                return makeErrorJsonResponse();
            }
        });
    }

    /**
     * Order matters. Retries run first, so an error is only logged and converted once retrying
     * gives up. If error conversion ran first, the stream would never fail and nothing would be
     * retried.
     */
    public static <T> ObservableTransformer<Response<T>, Response<T>> applyTransformations() {
        return tObservable -> tObservable
                .compose(applyRetries())
                .compose(applyErrorLogging())
                .compose(applyErrorReturn());
    }

    /**
     * Logs the error locally and to Crashlytics, then replaces it with an Event built with true,
     * so the stream completes normally.
     */
    public static <T> ObservableTransformer<Event<T>, Event<T>> applyMapErrorResponse(){
        return tObservable -> tObservable
                .doOnError(throwable -> {
                    Timber.e(throwable);
                    Crashlytics.logException(throwable);
                })
                .onErrorReturn(throwable -> new Event<>(true));
    }

    /**
     * Returns true for a non-success status or for a success with no body. For example, a 200 with
     * a null body counts as an error.
     */
    protected boolean hasError(@NonNull Response response) {
        boolean responseHasError = !HttpStatusCodes.isSuccess(response.code());
        if (responseHasError) {
            return true;
        }

        return !(response.body() != null);
    }

    /**
     * Pairs a 500 status with a JSON body of "{}" so that callers expecting JSON still get a
     * parseable body.
     */
    public static <T> Response<T> makeErrorJsonResponse() {
        return Response.error(HttpsURLConnection.HTTP_INTERNAL_ERROR, emptyJSONResponseBody());
    }

    public static ResponseBody emptyJSONResponseBody() {
        return ResponseBody.create(MediaType.parse("application/json"), "{}");
    }

    /**
     * If already authenticated, runs the call and re-authenticates only when it fails as
     * unauthorized, then resubscribes to the same observable; other errors pass through unchanged.
     * If not authenticated, it authenticates first and then subscribes to the call.
     */
    protected <T> Observable<T> auth(Observable<T> observable, AuthenticationApiManager authManager) {
        if (authManager == null)
            throw new NullPointerException("You have to set the auth manager in the constructor to use this method");

        if (AuthenticationApiManager.isAuthenticated())
            return observable.onErrorResumeNext(throwable -> HttpStatusCodes.isUnauthorized(throwable) ?
                    authManager.authenticateNoCompose().flatMap(unused -> observable) : Observable.error(throwable));
        else
            return authManager.authenticateNoCompose()
                    .flatMap(boolean_ -> observable);
    }

    protected <T> Observable<T> auth(Observable<T> observable) {
        return auth(observable, authManager);
    }
}
