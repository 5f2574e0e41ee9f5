/*
 * Calls the user booking endpoints of the remote API and turns each HTTP response into an Event
 * that carries either the parsed body or an error code. The endpoints cover flight, ferry and
 * orphan bookings, resending a confirmation email or e-ticket, and automatic and manual import.
 * Every operation has a NoCompose method that builds the URL with URLBuilder, wraps the service
 * call in auth, applies applyTransformations, maps the response and finishes with
 * applyMapErrorResponse. The public overloads add applySchedulers on top, and those without a User
 * argument take UserManager.getUser(). Flight and ferry fetches also write their results into the
 * given User through UserBuilder, and several successes send analytics tags or local broadcasts.
 * Failures mark the Event, store the status code and pass the response to
 * UserManager.userAuthErrorHandler.
 */
package gr.cyvarix.externalServices.user;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelix.api.api.UserApiService;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.Event;
import com.brivelix.models.typeAdapters.DateToTimestampTypeAdapter;
import com.brivelix.models.typeAdapters.DateTypeAdapterForFlightResults;
import com.brivelix.models.typeAdapters.DocumentDateTypeAdapter;
import com.brivelix.models.typeAdapters.DocumentTypeAdapter;
import com.brivelix.models.user.enums.DocumentType;
import com.brivelix.models.user.gson.ManualImportBookingRequest;
import com.brivelix.models.user.gson.bookings.ImportBookingResponse;
import com.brivelix.models.user.gson.bookings.ResendEmailOrETicketBookingResponse;
import com.brivelix.models.user.gson.bookings.RetrieveOrphanBookingsResponse;
import com.brivelix.models.user.gson.bookings.ferry.RetrieveFerryBookingsResponse;
import com.brivelix.models.user.gson.bookings.flight.RetrieveFlightBookingsResponse;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.builders.UserBuilder;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.BaseApiManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.injection.annotations.context.ApplicationContext;
import gr.cyvarix.models.user.User;
import gr.cyvarix.tools.URLBuilder;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * auth, applyTransformations, applyMapErrorResponse and applySchedulers come from BaseApiManager,
 * which receives the authentication manager; that manager may be null.
 */
public class UserBookingApiManager extends BaseApiManager {

    /**
     * Held weakly so that this manager does not keep the context alive. Every use reads it through
     * get() when the response arrives, not when the request is built.
     */
    private WeakReference<Context> context;

    /**
     * Each call on this service takes the full request URL built by URLBuilder and yields a
     * response with code() and body().
     */
    private UserApiService userApiService;

    /**
     * The injector supplies the application-scoped context. Only the context is wrapped weakly;
     * the service is kept by a strong reference.
     */
    @Inject
    public UserBookingApiManager(@Nullable AuthenticationApiManager authenticationApiManager,
                                 @NonNull UserApiService userApiService,
                                 @ApplicationContext Context context) {
        super(authenticationApiManager);
        this.context = new WeakReference<>(context);
        this.userApiService = userApiService;
    }

    /**
     * The same stream as fetchFlightBookingsNoCompose, with applySchedulers composed at the end.
     */
    public Observable<Event<RetrieveFlightBookingsResponse>> fetchFlightBookings(final @NonNull User user) {
        return fetchFlightBookingsNoCompose(user).compose(this.applySchedulers());
    }

    /**
     * Reads UserManager.getUser() once at call time, so the booking update lands on that user
     * object even if the current user changes later.
     */
    public Observable<Event<RetrieveFlightBookingsResponse>> fetchFlightBookings() {
        return fetchFlightBookingsNoCompose(UserManager.getUser()).compose(this.applySchedulers());
    }

    /**
     * Fetches every flight booking of user, copies them into user and reports failure through the
     * Event. Where possible it reports failure this way rather than as a stream error.
     */
    public Observable<Event<RetrieveFlightBookingsResponse>> fetchFlightBookingsNoCompose(final @NonNull User user) {
        // A new Gson is built for each call. DocumentType and Date fields are read through these
        // adapters instead of Gson's default mapping.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(DocumentType.class, new DocumentTypeAdapter())
                .registerTypeAdapter(Date.class, new DocumentDateTypeAdapter())
                .create();
        // A URL built from the UUID alone selects all of the user's flight bookings; the
        // two-argument form selects a single booking.
        final String reqUrl = URLBuilder.getFlightBookingURL(user.getUuid());

        Observable<Event<RetrieveFlightBookingsResponse>> observable = auth(this.userApiService.getFlightBookings(reqUrl))
                .compose(applyTransformations())
                .map(response -> {
                    // Starts as an error when there is no response or its status is not a success,
                    // for example 401 or 500. In that case the body is never parsed.
                    boolean error = (response == null || !HttpStatusCodes.isSuccess(response.code()));
                    Event<RetrieveFlightBookingsResponse> event = new Event<>();

                    RetrieveFlightBookingsResponse flightBookingsResponse = null;
                    if (!error) {
                        // A parse failure is logged to Crashlytics and Timber and then swallowed.
                        // It leaves flightBookingsResponse null, so the next check turns it into
                        // an ordinary error Event.
                        try {
                            flightBookingsResponse = gson
                                    .fromJson(response.body(), RetrieveFlightBookingsResponse.class);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                            Timber.e(e);
                        }
                    }
                    // Also covers a body that Gson maps to null, so a success status alone is not
                    // enough to count as success.
                    if (flightBookingsResponse == null) {
                        error = true;
                    }


                    // A parsed response without data still counts as success: the event receives
                    // the response, but the user is left unchanged.
                    if (!error &&
                            flightBookingsResponse.getRetrieveFlightBookingsResponseData() != null) {
                        UserBuilder.updateUserWithFlightBookings(
                                user,
                                flightBookingsResponse.getRetrieveFlightBookingsResponseData()
                                        .getRetrieveFlightBookingsResults());
                    }

                    if (!error) {
                        event.set(flightBookingsResponse);
                    }

                    // setError receives null when there was no response at all, and otherwise the
                    // HTTP code, for example 404. The handler gets null as the request object
                    // because this call sends no body.
                    if (error) {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                        UserManager.userAuthErrorHandler(response, null, reqUrl, this.context.get());
                    }

                    return event;
                });

        // applyMapErrorResponse is composed after the map, so it sits downstream of both the
        // Events built above and any error raised by earlier stages.
        return observable.compose(applyMapErrorResponse());
    }

    public Observable<Event<RetrieveFlightBookingsResponse>> fetchFlightBooking(final @NonNull User user,
                                                                                final @NonNull String bookingId) {
        // The same stream as fetchFlightBookingNoCompose, with applySchedulers added.
        return fetchFlightBookingNoCompose(user, bookingId).compose(this.applySchedulers());
    }

    /**
     * Single-booking fetch for the user that UserManager.getUser() returns at call time.
     */
    public Observable<Event<RetrieveFlightBookingsResponse>> fetchFlightBooking(final @NonNull String bookingId) {
        return fetchFlightBookingNoCompose(UserManager.getUser(), bookingId).compose(this.applySchedulers());
    }

    /**
     * Stricter than the list fetch: every level down to the results list must be present, and the
     * list must hold exactly one booking. That booking is then merged into user.
     */
    public Observable<Event<RetrieveFlightBookingsResponse>> fetchFlightBookingNoCompose(final @NonNull User user,
                                                                                         final @NonNull String bookingId) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DocumentDateTypeAdapter())
                .registerTypeAdapter(DocumentType.class, new DocumentTypeAdapter())
                .create();
        // The two-argument URL adds bookingId. importFlightBookingNoCompose builds the same URL
        // but sends it through a different service call.
        final String reqUrl = URLBuilder.getFlightBookingURL(user.getUuid(), bookingId);

        Observable<Event<RetrieveFlightBookingsResponse>> observable = auth(this.userApiService.getFlightBookings(reqUrl))
                .compose(applyTransformations())
                .map(response -> {
                    boolean error = (response == null || !HttpStatusCodes.isSuccess(response.code()));
                    Event<RetrieveFlightBookingsResponse> event = new Event<>();

                    RetrieveFlightBookingsResponse flightBookingsResponse = null;
                    // There is no try/catch here, unlike the list fetch, so a malformed body
                    // throws out of the map and travels down the stream as an error instead of as
                    // an Event.
                    if (!error) {
                        flightBookingsResponse = gson
                                .fromJson(response.body(), RetrieveFlightBookingsResponse.class);
                    }

                    // Any missing level (parsed response, data or results list) marks an error.
                    // This check lets the block below dereference the whole chain without further
                    // null checks.
                    if (flightBookingsResponse == null ||
                            flightBookingsResponse.getRetrieveFlightBookingsResponseData() == null ||
                            flightBookingsResponse.getRetrieveFlightBookingsResponseData()
                                    .getRetrieveFlightBookingsResults() == null) {
                        error = true;
                    }

                    if (!error) {
                        // Exactly one booking is expected for a single-booking request
                        if (CollectionUtils.isNotEmpty(flightBookingsResponse
                                .getRetrieveFlightBookingsResponseData()
                                .getRetrieveFlightBookingsResults()) &&
                                flightBookingsResponse.getRetrieveFlightBookingsResponseData()
                                        .getRetrieveFlightBookingsResults().size() == 1) {
                            // If updateUserWithFlightBooking returns false, the result is marked
                            // as an error, yet the response is still set on the event. Callers
                            // then see both the body and hasError.
                            if (!UserBuilder.updateUserWithFlightBooking(
                                    user,
                                    flightBookingsResponse.getRetrieveFlightBookingsResponseData()
                                            .getRetrieveFlightBookingsResults().get(0))) {
                                error = true;
                            }
                            event.set(flightBookingsResponse);
                        } else {
                            // Reached with an empty list or with, for example, two results. The
                            // event then has hasError true, error code 200 (the success status)
                            // and no body.
                            error = true;
                        }
                    }


                    // Also reached after a failed user update above. The event then keeps the body
                    // it was given and additionally carries the error code.
                    if (error) {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                        UserManager.userAuthErrorHandler(response, null, reqUrl, this.context.get());
                    }

                    return event;
                });

        return observable.compose(applyMapErrorResponse());
    }

    /**
     * Passing null as bookingId makes fetchFerryBookingsNoCompose use the URL for all of the
     * user's bookings.
     */
    public Observable<Event<RetrieveFerryBookingsResponse>> fetchFerryBookings(final @NonNull User user) {
        return fetchFerryBookingsNoCompose(user, null).compose(this.applySchedulers());
    }

    public Observable<Event<RetrieveFerryBookingsResponse>> fetchFerryBookings() {
        return fetchFerryBookingsNoCompose(UserManager.getUser(), null).compose(this.applySchedulers());
    }

    /**
     * The single-booking form goes through the same NoCompose method; only the URL differs.
     */
    public Observable<Event<RetrieveFerryBookingsResponse>> fetchFerryBooking(final @NonNull User user,
                                                                              final @NonNull String bookingId) {
        return fetchFerryBookingsNoCompose(user, bookingId).compose(this.applySchedulers());
    }

    public Observable<Event<RetrieveFerryBookingsResponse>> fetchFerryBooking(final @NonNull String bookingId) {
        return fetchFerryBookingsNoCompose(UserManager.getUser(), bookingId).compose(this.applySchedulers());
    }

    /**
     * Serves both the list case and the single-booking case. bookingId null selects all of the
     * user's ferry bookings, and either response is parsed and merged the same way.
     */
    public Observable<Event<RetrieveFerryBookingsResponse>> fetchFerryBookingsNoCompose(final @NonNull User user,
                                                                                        final @Nullable String bookingId) {
        // Dates are parsed with the market date formatter from ApplicationConfiguration, which is
        // read once when this Gson is built. The document adapters used for flights are not used
        // here.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateTypeAdapterForFlightResults(ApplicationConfiguration.getConfiguration()
                        .getMarketDateFormatter()))
                .create();
        String reqUrl;

        if (bookingId == null) {
            reqUrl = URLBuilder.getFerryBookingURL(user.getUuid());
        } else {
            reqUrl = URLBuilder.getFerryBookingURL(user.getUuid(), bookingId);
        }
        // reqUrl is assigned in two branches, so it is not effectively final and the lambda below
        // could not capture it. This copy exists for that capture.
        final String finalReqUrl = reqUrl;

        Observable<Event<RetrieveFerryBookingsResponse>> observable = auth(this.userApiService.getFerryBookings(reqUrl))
                .compose(applyTransformations())
                .map(response -> {
                    boolean error = (response == null || !HttpStatusCodes.isSuccess(response.code()));
                    Event<RetrieveFerryBookingsResponse> event = new Event<>();

                    // Here the status code alone decides success. The user is updated only when
                    // parsed data is present, but the event is set in either case.
                    if (!error) {
                        RetrieveFerryBookingsResponse ferryBookingsResponse = gson
                                .fromJson(response.body(), RetrieveFerryBookingsResponse.class);
                        if (ferryBookingsResponse != null &&
                                ferryBookingsResponse.getRetrieveFerryBookingsResponseData() != null) {
                            UserBuilder.updateUserWithFerryBookings(
                                    user, ferryBookingsResponse.getRetrieveFerryBookingsResponseData()
                                            .getRetrieveFerryBookingsResults());
                        }

                        event.set(ferryBookingsResponse);
                    }

                    if (error) {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                        UserManager.userAuthErrorHandler(response, null, finalReqUrl, this.context.get());
                    }

                    return event;
                });

        return observable.compose(applyMapErrorResponse());
    }

    /**
     * Fetches the orphan-bookings result. Unlike the flight and ferry fetches, it does not change
     * the User.
     */
    public Observable<Event<RetrieveOrphanBookingsResponse>> fetchOrphanBookings(@NonNull final User user) {
        return fetchOrphanBookingsNoCompose(user).compose(this.applySchedulers());
    }

    public Observable<Event<RetrieveOrphanBookingsResponse>> fetchOrphanBookings() {
        return fetchOrphanBookingsNoCompose(UserManager.getUser()).compose(this.applySchedulers());
    }

    /**
     * Success is reported twice: once as a local broadcast carrying the orphan-bookings value, and
     * once as the event body.
     */
    public Observable<Event<RetrieveOrphanBookingsResponse>> fetchOrphanBookingsNoCompose(@NonNull final User user) {
        // DateToTimestampTypeAdapter handles Date fields here, as it does in the resend and
        // automatic-import calls.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter())
                .create();
        final String reqUrl = URLBuilder.getFlightBookingURLForOrphanBookings(user.getUuid());

        return auth(this.userApiService.getOrphanBookings(reqUrl))
                .compose(applyTransformations())
                .map(response -> {
                    boolean error = (response == null || !HttpStatusCodes.isSuccess(response.code()));
                    Event<RetrieveOrphanBookingsResponse> event = new Event<>();

                    if (!error) {
                        RetrieveOrphanBookingsResponse orphanBookingsResponse = gson
                                .fromJson(response.body(), RetrieveOrphanBookingsResponse.class);

                        // Receivers must register for this exact action string and read the extra
                        // under noOfOrphanBookings. LocalBroadcastManager delivers the broadcast
                        // only inside this app's process.
                        Intent intent = new Intent("OphanBookingsFound");
                        intent.putExtra("noOfOrphanBookings",
                                orphanBookingsResponse.getRetrieveOrphanBookingsResponseData()
                                        .getRetrieveOrphanBookingsResults().getOrphanBookings());
                        LocalBroadcastManager.getInstance(this.context.get()).sendBroadcast(intent);

                        event.set(orphanBookingsResponse);
                    }

                    if (error) {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                        UserManager.userAuthErrorHandler(response, null, reqUrl, this.context.get());
                    }

                    return event;
                }).compose(applyMapErrorResponse());
    }

    /**
     * Resends the booking confirmation email for the user that UserManager.getUser() returns at
     * call time.
     */
    public Observable<Event<ResendEmailOrETicketBookingResponse>> sendBookingConfirmationEmail(@NonNull final String bookingId,
                                                                                                @NonNull final String email) {
        return sendBookingConfirmationEmailNoCompose(UserManager.getUser(), bookingId, email).compose(applySchedulers());
    }

    public Observable<Event<ResendEmailOrETicketBookingResponse>> sendBookingConfirmationEmail(@NonNull final User user,
                                                                                                @NonNull final String bookingId,
                                                                                                @NonNull final String email) {
        return sendBookingConfirmationEmailNoCompose(user, bookingId, email).compose(applySchedulers());
    }

    /**
     * Both bookingId and email go into the URL. On success, an analytics tag is sent and a local
     * broadcast carries the server's message.
     */
    public Observable<Event<ResendEmailOrETicketBookingResponse>> sendBookingConfirmationEmailNoCompose(@NonNull final User user,
                                                                                                        @NonNull final String bookingId,
                                                                                                        @NonNull final String email) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter())
                .create();
        final String reqUrl = URLBuilder.getFlightBookingURLForConfirmationSend(user.getUuid(),
                bookingId, email);

        return auth(this.userApiService.sendConfirmationEmail(reqUrl))
                .compose(applyTransformations())
                .map(response -> {
                    boolean error = (response == null || !HttpStatusCodes.isSuccess(response.code()));
                    Event<ResendEmailOrETicketBookingResponse> event = new Event<>();

                    if (!error) {
                        ResendEmailOrETicketBookingResponse resentEmailResponse = gson
                                .fromJson(response.body(), ResendEmailOrETicketBookingResponse.class);

                        // The tag parameters record the booking id and address the caller asked
                        // for, not values taken from the response.
                        Map<String, String> tagParams = new HashMap<>();
                        tagParams.put("BookingID", bookingId);
                        tagParams.put("Email", email);
                        // Only this event name distinguishes the confirmation resend from the
                        // e-ticket resend, which sends the same parameters.
                        TagManager.sendActionEvent("UserFlightBookingDetails-SendConfirmation",
                                TagActions.Performed,
                                tagParams,
                                MainApplication.get(this.context.get()));

                        // sendBookingETicketNoCompose broadcasts the same action, so a receiver
                        // for EmailEticketSend cannot tell the two apart by action; only the
                        // message extra differs.
                        Intent intent = new Intent("EmailEticketSend");
                        intent.putExtra("message",
                                resentEmailResponse.getResendEmailOrETicketBookingResponseData()
                                        .getResendEmailOrETicketBookingResult().getMessage());
                        LocalBroadcastManager.getInstance(this.context.get()).sendBroadcast(intent);

                        event.set(resentEmailResponse);
                    }

                    if (error) {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                        UserManager.userAuthErrorHandler(response, null, reqUrl, this.context.get());
                    }

                    return event;
                }).compose(applyMapErrorResponse());
    }

    /**
     * Sends a booking's e-ticket to email for the user that UserManager.getUser() returns at call
     * time.
     */
    public Observable<Event<ResendEmailOrETicketBookingResponse>> sendBookingETicket(@NonNull final String bookingId,
                                                                                     @NonNull final String email) {
        return sendBookingETicketNoCompose(UserManager.getUser(), bookingId, email).compose(applySchedulers());
    }

    public Observable<Event<ResendEmailOrETicketBookingResponse>> sendBookingETicket(@NonNull final User user,
                                                                                     @NonNull final String bookingId,
                                                                                     @NonNull final String email) {
        return sendBookingETicketNoCompose(user, bookingId, email).compose(applySchedulers());
    }

    /**
     * Follows sendBookingConfirmationEmailNoCompose step for step; only the URL builder, the
     * service method and the tag name differ.
     */
    public Observable<Event<ResendEmailOrETicketBookingResponse>> sendBookingETicketNoCompose(@NonNull final User user,
                                                                                             @NonNull final String bookingId,
                                                                                             @NonNull final String email) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter())
                .create();
        final String reqUrl = URLBuilder.getFlightBookingURLForETicketSend(user.getUuid(),
                bookingId, email);

        return auth(this.userApiService.sendETicket(reqUrl))
                .compose(applyTransformations())
                .map(response -> {
                    boolean error = (response == null || !HttpStatusCodes.isSuccess(response.code()));
                    Event<ResendEmailOrETicketBookingResponse> event = new Event<>();

                    if (!error) {
                        ResendEmailOrETicketBookingResponse resentEmailResponse = gson
                                .fromJson(response.body(), ResendEmailOrETicketBookingResponse.class);

                        Map<String, String> tagParams = new HashMap<>();
                        tagParams.put("BookingID", bookingId);
                        tagParams.put("Email", email);
                        TagManager.sendActionEvent("UserFlightBookingDetails-SendETicket",
                                TagActions.Performed,
                                tagParams,
                                MainApplication.get(this.context.get()));

                        // Shares its action with the confirmation resend, so one receiver handles
                        // both kinds of message.
                        Intent intent = new Intent("EmailEticketSend");
                        intent.putExtra("message",
                                resentEmailResponse.getResendEmailOrETicketBookingResponseData()
                                        .getResendEmailOrETicketBookingResult().getMessage());
                        LocalBroadcastManager.getInstance(this.context.get()).sendBroadcast(intent);

                        event.set(resentEmailResponse);
                    }

                    if (error) {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                        UserManager.userAuthErrorHandler(response, null, reqUrl, this.context.get());
                    }

                    return event;
                }).compose(applyMapErrorResponse());
    }

    /**
     * Asks the server to attach the current user's orphan bookings automatically.
     */
    public Observable<Event<RetrieveOrphanBookingsResponse>> importOrphanBookings() {
        return importOrphanBookingsNoCompose(UserManager.getUser()).compose(applySchedulers());
    }

    public Observable<Event<RetrieveOrphanBookingsResponse>> importOrphanBookings(@NonNull final User user) {
        return importOrphanBookingsNoCompose(user).compose(applySchedulers());
    }

    /**
     * On success this only sends an analytics tag. No broadcast is sent and the User is not
     * updated.
     */
    public Observable<Event<RetrieveOrphanBookingsResponse>> importOrphanBookingsNoCompose(@NonNull final User user) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter())
                .create();
        final String reqUrl = URLBuilder.getAutoAttachFlightBookingURL(user.getUuid());

        return auth(this.userApiService.importOrphanBookings(reqUrl))
                .compose(applyTransformations())
                .map(response -> {
                    boolean error = (response == null || !HttpStatusCodes.isSuccess(response.code()));
                    Event<RetrieveOrphanBookingsResponse> event = new Event<>();

                    if (!error) {
                        RetrieveOrphanBookingsResponse orphanBookingsResponse = gson
                                .fromJson(response.body(), RetrieveOrphanBookingsResponse.class);

                        Map<String, String> tagParams = new HashMap<>();

                        // The orphan-bookings value is turned into a string for the tag map; for
                        // example, 3 becomes the string 3.
                        tagParams.put("NumberOfBookings",
                                String.valueOf(orphanBookingsResponse.getRetrieveOrphanBookingsResponseData()
                                        .getRetrieveOrphanBookingsResults().getOrphanBookings()));
                        TagManager.sendActionEvent("UserFlightBooking-AutomaticImport",
                                TagActions.Performed,
                                tagParams,
                                MainApplication.get(this.context.get()));

                        event.set(orphanBookingsResponse);
                    }

                    if (error) {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                        UserManager.userAuthErrorHandler(response, null, reqUrl, this.context.get());
                    }

                    return event;
                }).compose(applyMapErrorResponse());
    }

    /**
     * Manual import for the current UserManager user, identified by booking id and email.
     */
    public Observable<Event<ImportBookingResponse>> importFlightBooking(@NonNull final String bookingId,
                                                                        @NonNull final String email) {
        return importFlightBookingNoCompose(UserManager.getUser(), bookingId, email).compose(applySchedulers());
    }

    public Observable<Event<ImportBookingResponse>> importFlightBooking(@NonNull final User user,
                                                                        @NonNull final String bookingId,
                                                                        @NonNull final String email) {
        return importFlightBookingNoCompose(user, bookingId, email).compose(applySchedulers());
    }

    /**
     * The email travels in a ManualImportBookingRequest body rather than in the URL. The service
     * returns an already typed body, so no Gson is built here.
     */
    public Observable<Event<ImportBookingResponse>> importFlightBookingNoCompose(@NonNull final User user,
                                                                                 @NonNull final String bookingId,
                                                                                 @NonNull final String email) {
        final ManualImportBookingRequest request = new ManualImportBookingRequest(email);
        // Uses the same URL builder as the single flight-booking fetch; only the service method
        // and the request body differ.
        final String reqUrl = URLBuilder.getFlightBookingURL(user.getUuid(), bookingId);

        return auth(this.userApiService.importFlightBooking(reqUrl, request))
                .compose(applyTransformations())
                .map(response -> {
                    boolean error = (response == null || !HttpStatusCodes.isSuccess(response.code()));
                    Event<ImportBookingResponse> event = new Event<>();

                    if (!error) {
                        ImportBookingResponse importBookingResponse = response.body();

                        // The tag takes its booking id and device source from the server's result,
                        // not from the bookingId the caller passed in.
                        String importedBookingId = importBookingResponse.getImportBookingResponseData()
                                .getImportBookingResult().getBookingId();
                        final String deviceSource = importBookingResponse.getImportBookingResponseData()
                                .getImportBookingResult().getDeviceSource();

                        Map<String, String> tagParams = new HashMap<>();
                        tagParams.put("BookingID", importedBookingId);
                        tagParams.put("Email", email);
                        tagParams.put("DeviceSource", deviceSource);
                        TagManager.sendActionEvent("UserFlightBooking-ManualImport",
                                TagActions.Performed,
                                tagParams,
                                MainApplication.get(this.context.get()));
                        
                        event.set(importBookingResponse);
                    }

                    if (error) {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                        // Unlike the other methods here, this one passes the request object to the
                        // error handler instead of null.
                        UserManager.userAuthErrorHandler(response, request, reqUrl, this.context.get());
                    }

                    return event;
                })
                .compose(applyMapErrorResponse());
    }
}
