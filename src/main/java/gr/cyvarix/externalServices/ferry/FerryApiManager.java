/*
 * Wraps four ferry REST calls (seating availability, search id, search results and booking) into
 * Observables of Event objects. Each NoCompose method first waits for the inherited authManager to
 * authenticate. Inside flatMap it then builds the service call, wraps it with auth() and applies
 * the base class transformations. It maps the Retrofit response to an Event that carries either
 * the parsed body or the HTTP code, and finishes with applyMapErrorResponse(). Each public
 * counterpart only adds applySchedulers(). Three of the calls also read the static token held by
 * AuthenticationApiManager, which is why they are built after authentication emits.
 */
package gr.cyvarix.externalServices.ferry;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.brivelix.api.api.FerryApiService;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.Event;
import com.brivelix.models.ferry.FerryBookingQuery;
import com.brivelix.models.ferry.FerrySearchQuery;
import com.brivelix.models.ferry.gson.FerryBookingResponse;
import com.brivelix.models.ferry.gson.FerryPassengers;
import com.brivelix.models.ferry.gson.FerryRetrieveResultsResponse;
import com.brivelix.models.ferry.gson.FerrySearchResponse;
import com.brivelix.models.ferry.gson.FerrySeatingAvailabilityRequest;
import com.brivelix.models.ferry.gson.FerrySeatingAvailabilityResponse;
import com.brivelix.models.ferry.gson.FerryVehicles;
import com.brivelix.models.typeAdapters.BigDecimalAdapter;
import com.brivelix.models.typeAdapters.BooleanYorNAdapter;
import com.brivelix.models.typeAdapters.DateTypeAdapterForFerryResults;
import com.brivelix.models.typeAdapters.FerryPassengersAdapter;
import com.brivelix.models.typeAdapters.FerryVehiclesAdapter;
import com.brivelix.models.typeAdapters.UriAdapter;

import gr.cyvarix.externalServices.BaseApiManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.tools.URLBuilder;

import io.reactivex.Observable;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

/**
 * Gson instances are created inside each NoCompose call rather than shared, so each endpoint
 * registers only the adapters it needs.
 */
public class FerryApiManager extends BaseApiManager {

    // region [ Fields ]

    private FerryApiService apiService;

    // endregion

    // region [ Constructors ]

    @Inject
    public FerryApiManager(
            @Nullable
                    AuthenticationApiManager authApiManager,
            FerryApiService apiService) {
        super(authApiManager);
        this.apiService = apiService;
    }

    // endregion

    // region [ Api specific calls ]

    /**
     * Checks seating availability for the given ferry.
     *
     * @param request A SeatingAvailabilityRequest with details
     * @return An Event with results
     */
    public Observable<Event<FerrySeatingAvailabilityResponse>> checkSeatingAvailability(
            final int ferryId,
            @NonNull
                    FerrySeatingAvailabilityRequest request) {
        // Same chain as checkSeatingAvailabilityNoCompose with only the base class's scheduler
        // transformer added, so results and error handling are identical.
        return checkSeatingAvailabilityNoCompose(ferryId, request)
                .compose(applySchedulers());
    }

    /**
     * Non composed version of checkSeatingAvailability.
     * Mainly used in tests.
     *
     * @param request A SeatingAvailabilityRequest with details
     * @return An event with results
     */
    @VisibleForTesting
    public Observable<Event<FerrySeatingAvailabilityResponse>> checkSeatingAvailabilityNoCompose(
            final int ferryId,
            @NonNull
                    FerrySeatingAvailabilityRequest request)
    {
        // Both adapters are built from this request, so how FerryVehicles and FerryPassengers
        // values are written into the JSON body can depend on the request being sent. For that
        // reason this Gson is rebuilt per call.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(FerryVehicles.class, new FerryVehiclesAdapter(request))
                .registerTypeAdapter(FerryPassengers.class, new FerryPassengersAdapter(request))
                .create();


        // The service call is built inside flatMap, so it is issued only after
        // authenticateNoCompose() emits, once per emitted value. An authentication error passes
        // straight down and no availability request is made.
        return authManager.authenticateNoCompose()
                .flatMap(ferryToken ->
                        auth(apiService.checkSeatingAvailability(
                                URLBuilder.getFerryAvailabilityURL(ferryId),
                                gson.toJsonTree(request).getAsJsonObject())
                        )
                                .compose(applyTransformations())
                                .map(response -> {
                                    // A null response, or a code that HttpStatusCodes.isSuccess
                                    // rejects, counts as an error.
                                    boolean hasError = (response == null || !HttpStatusCodes.isSuccess(response.code()));
                                    // A successful response without a body is also an error, which
                                    // keeps response.body() non-null in the success branch below.
                                    // For example, a success code with no body yields an error
                                    // Event holding that code.
                                    hasError = (hasError || (!hasError && response.body() == null));

                                    // Transform to Event
                                    Event<FerrySeatingAvailabilityResponse> event = new Event<>();
                                    if (!hasError) {
                                        // Parsed with a plain Gson, so the request-specific
                                        // adapters above play no part in reading the reply.
                                        FerrySeatingAvailabilityResponse ferrySeatingAvailabilityResponse = new Gson().fromJson(response.body(), FerrySeatingAvailabilityResponse.class);
                                        event.set(ferrySeatingAvailabilityResponse);
                                    } else {
                                        event.setHasError(true);
                                        // The code is left null only when there was no response
                                        // object at all.
                                        event.setError((response == null ? null : response.code()));
                                    }
                                    return event;
                                })
                                .compose(applyMapErrorResponse()));
    }

    /**
     * Retrieves a search id
     *
     * @param request A FerrySearchRequest with details
     * @return An Event with results
     */
    public Observable<Event<FerrySearchResponse>> retrieveFerrySearchId(@NonNull
                                                                                FerrySearchQuery request) {
        // Adds only the scheduler transformer to the NoCompose chain.
        return retrieveFerrySearchIdNoCompose(request)
                .compose(applySchedulers());
    }

    /**
     * Non composed version of retrieveFerrySearchId.
     * Mainly used in tests.
     *
     * @param request A FerrySearchRequest with details
     * @return An event with results
     */
    @VisibleForTesting
    public Observable<Event<FerrySearchResponse>> retrieveFerrySearchIdNoCompose(@NonNull
                                                                                          FerrySearchQuery request) {
        // Any Uri-typed field in the parsed search response goes through UriAdapter.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriAdapter())
                .create();

        // Uses the same authenticate-then-call order as the availability call. Here the order also
        // matters because the static token passed below is read inside the lambda, after
        // authentication has emitted, and not when this method is called.
        return authManager.authenticateNoCompose()
                .flatMap(ferryToken ->
                        auth(apiService.retrieveFerrySearchId(
                                URLBuilder.getFerryItinerariesURL(),
                                AuthenticationApiManager.getTpToken().getToken(),
                                request.getStringsAsMap())
                        )
                                .compose(applyTransformations())
                                .map(response -> {
                                    // Unlike the availability call, a missing body is not checked
                                    // here, so a success response goes straight to fromJson.
                                    boolean hasError = (response == null || !HttpStatusCodes.isSuccess(response.code()));

                                    // Transform to Event
                                    Event<FerrySearchResponse> event = new Event<>();
                                    if (!hasError) {
                                        FerrySearchResponse ferrySearchResponse = gson.fromJson(response.body(), FerrySearchResponse.class);
                                        event.set(ferrySearchResponse);
                                    } else {
                                        // On failure the Event gets the HTTP code and, when there
                                        // is an error body, a message parsed from it.
                                        event.setHasError(true);
                                        if (response != null) {
                                            event.setError(response.code());
                                            if (response.errorBody() != null) {
                                                // string() consumes the error body, so it is read
                                                // once into a local and parsed from there.
                                                String errorBody = response.errorBody().string();
                                                try {
                                                    // Error resolves to the nested class below, not
                                                    // java.lang.Error, because the nested name shadows
                                                    // the java.lang one inside this class. An error body
                                                    // of {"error": "No seats"} gives the message No
                                                    // seats.
                                                    Error errorObj = new Gson().fromJson(errorBody, Error.class);
                                                    // A body that parses to null yields an empty message
                                                    // rather than null.
                                                    event.setErrorMessage(errorObj != null ? errorObj.getError() : "");
                                                } catch (JsonSyntaxException ex) {
                                                    // Non-JSON error text does not end the stream with
                                                    // an exception. The Event just gets an empty message
                                                    // and keeps the HTTP code already set.
                                                    event.setErrorMessage("");
                                                }
                                            }
                                        }
                                    }
                                    return event;
                                })
                                .compose(applyMapErrorResponse()));
    }

    /**
     * Retrieves ferry results based on previously retrieved search id.
     *
     * @param searchId The previously retrieved search id on which to search
     * @return An Event with results
     */
    public Observable<Event<FerryRetrieveResultsResponse>> retrieveFerryResults(@NonNull
                                                                                        String searchId) {
        return retrieveFerryResultsNoCompose(searchId)
                .compose(applySchedulers());
    }

    /**
     * Non composed version of retrieveFerryResults.
     * Mainly used in tests.
     *
     * @param searchId The previously retrieved search id on which to search
     * @return An event with results
     */
    @VisibleForTesting
    public Observable<Event<FerryRetrieveResultsResponse>> retrieveFerryResultsNoCompose(@NonNull
                                                                                                  String searchId) {
        // These adapters are registered for the boxed Double and Boolean types and for Date. Gson
        // matches registered types exactly, so response fields declared as primitive double or
        // boolean would not go through them.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(Double.class, new BigDecimalAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanYorNAdapter())
                .registerTypeAdapter(Date.class, new DateTypeAdapterForFerryResults())
                .create();

        // The search id is sent together with the static token, which is read after authentication
        // emits.
        return authManager.authenticateNoCompose()
                .flatMap(ferryToken ->
                        auth(apiService.retrieveFerryResults(
                                URLBuilder.getFerryRetrieveResultsURL(),
                                AuthenticationApiManager.getTpToken().getToken(),
                                searchId)
                        )
                                .compose(applyTransformations())
                                .map(response -> {
                                    // No body check here either; the success branch hands
                                    // response.body() straight to the adapter-configured Gson.
                                    boolean hasError = (response == null || !HttpStatusCodes.isSuccess(response.code()));

                                    // Transform to Event
                                    Event<FerryRetrieveResultsResponse> event = new Event<>();
                                    if (!hasError) {
                                        FerryRetrieveResultsResponse ferryRetrieveResultsResponse = gson.fromJson(response.body(), FerryRetrieveResultsResponse.class);
                                        event.set(ferryRetrieveResultsResponse);
                                    } else {
                                        event.setHasError(true);
                                        event.setError((response == null ? null : response.code()));
                                    }
                                    return event;
                                })
                                .compose(applyMapErrorResponse()));
    }

    /**
     * Retrieves a ferry booking.
     *
     * @param request           A FerryBookingQuery with details
     * @param postBodyStringMap A map containing post body data in string statements.
     *                          Specify data like this: key->value,
     *                          for example: Gender->M
     * @return An Event with results
     */
    public Observable<Event<FerryBookingResponse>> createFerryBooking(@NonNull
                                                                              FerryBookingQuery request,
                                                                      @NonNull Map<String, String> postBodyStringMap) {
        // Wrapper that adds the scheduler transformer; postBodyStringMap is forwarded unchanged.
        return createFerryBookingNoCompose(request, postBodyStringMap)
                .compose(applySchedulers());
    }

    /**
     * Non composed version of createFerryBooking.
     * Mainly used in tests.
     *
     * @param request           A FerryBookingQuery with details
     * @param postBodyStringMap A map containing post body data in string statements.
     *                          Specify data like this: key->value,
     *                          for example: Gender->M
     * @return An event with results
     */
    @VisibleForTesting
    public Observable<Event<FerryBookingResponse>> createFerryBookingNoCompose(@NonNull
                                                                                        FerryBookingQuery request,
                                                                                @NonNull Map<String, String> postBodyStringMap) {
        // Uri-typed fields in the booking reply go through UriAdapter, and other types use Gson
        // defaults.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriAdapter())
                .create();

        // Posts to the same itineraries URL as retrieveFerrySearchIdNoCompose. The booking differs
        // by calling createFerryBooking and sending postBodyStringMap alongside the query map
        // built from request.
        return authManager.authenticateNoCompose()
                .flatMap(ferryToken ->
                                auth(apiService.createFerryBooking(
                                        URLBuilder.getFerryItinerariesURL(),
                                        AuthenticationApiManager.getTpToken().getToken(),
                                        request.getStringsAsMap(),
                                        postBodyStringMap)
                                )
                                        .compose(applyTransformations())
                                        .map(response -> {
                                            // As with the search calls, only a null response or a
                                            // rejected code marks an error.
                                            boolean hasError = (response == null || !HttpStatusCodes.isSuccess(response.code()));
                                            // Transform to Event
                                            Event<FerryBookingResponse> event = new Event<>();
                                            if (!hasError) {
                                                FerryBookingResponse ferryBookingResponse = gson.fromJson(response.body(), FerryBookingResponse.class);
                                                event.set(ferryBookingResponse);
                                            } else {
                                                event.setHasError(true);
                                                // Only the HTTP code is recorded; unlike the search
                                                // id call, no error body message is parsed for
                                                // bookings.
                                                event.setError((response == null ? null : response.code()));
                                            }
                                            return event;
                                        })
                                        .compose(applyMapErrorResponse()));
    }

    /*
        To parse error
     */
    class Error {
        /**
         * Filled by Gson from a JSON key of the same name. It is the only field read from error
         * bodies.
         */
        private String error;

        public String getError() { return error; };

    }

    // endregion
}
