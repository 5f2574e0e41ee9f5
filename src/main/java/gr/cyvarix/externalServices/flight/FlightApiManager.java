/*
 * Wraps the flight backend calls (basket, basket item, check-ins, search, search results, airport
 * lookups) as RxJava streams that emit Event objects holding either a result or an error code.
 * Every call follows the same path: the service request, wrapped in auth() except for the two
 * airport lookups, goes through applyTransformations(), then a map that checks the HTTP status and
 * body and fills the Event, then applyMapErrorResponse(). Each public method adds
 * applySchedulers() to a NoCompose twin that tests can run without it. Search and results share
 * state through FlightDataManager: searchFlights stores the query and later its search id, and
 * getFlightResults stores the built TransportDataHolder.
 */
package gr.cyvarix.externalServices.flight;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.brivelix.api.api.FlightApiService;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.Event;
import com.brivelix.models.flight.FlightCheckIn;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.Airport;
import com.brivelix.models.flight.gson.FlightBasketItem;
import com.brivelix.models.flight.retro.requests.FlightSearchApiRequest;
import com.brivelix.models.flight.retro.responses.BasketResponse;
import com.brivelix.models.flight.retro.responses.FlightCheckInResponse;
import com.brivelix.models.flight.retro.responses.FlightCheckInsResponse;
import com.brivelix.models.transport.TransportConnectionCombination;
import com.brivelix.models.transport.gson.TransportResultResponse;
import com.brivelix.models.transport.gson.TransportSearchResult;
import com.brivelix.models.typeAdapters.BigDecimalAdapter;
import com.brivelix.models.typeAdapters.BooleanZeroOneAdapter;
import com.brivelix.models.typeAdapters.DateTypeAdapterForFlightResults;

import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.BaseApiManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.helpers.FlavorFlightResultsHelper;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.FlightBasket;
import gr.cyvarix.models.flight.TransportDataHolder;
import gr.cyvarix.tools.URLBuilder;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

import timber.log.Timber;

@Singleton
public class FlightApiManager extends BaseApiManager {
    /**
     * Written into the parsed result's code when the result yields no connection combinations, so
     * the Event still succeeds but callers can tell an empty search from a failed one.
     */
    public static final int NO_FLIGHTS_RETRIEVED = 204;

    private FlightApiService apiService;
    /**
     * Shared holder for search state: searchFlightsNoCompose writes the query into it and
     * getFlightResultsNoCompose writes the built results into it.
     */
    private FlightDataManager flightDataManager;

    /**
     * Hands the authentication manager to BaseApiManager, whose auth() wraps most of the calls
     * below.
     */
    @Inject
    public FlightApiManager(FlightApiService apiService, FlightDataManager flightDataManager, AuthenticationApiManager authenticationApiManager) {
        super(authenticationApiManager);
        this.apiService = apiService;
        this.flightDataManager = flightDataManager;
    }

    public Observable<Event<FlightBasket>> createFlightBasket() {
        return createFlightBasketNoCompose().compose(applySchedulers());
    }

    @VisibleForTesting
    public Observable<Event<FlightBasket>> createFlightBasketNoCompose() {
        return auth(apiService.createFlightBasket(URLBuilder.getFlightBasketURL()))
                .compose(applyTransformations())
                .map(response -> {
                    // The || chain short-circuits, so response.body() is read only once response
                    // is known to be non-null with a success status. The next check also rejects a
                    // success status whose body carries a failing code or no results.
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());

                    hasError = hasError || (response.body() == null || !HttpStatusCodes.isSuccess(response.body().getCode()) || response.body().getResults() == null);

                    Event<FlightBasket> event = new Event<>();
                    if (!hasError) {
                        BasketResponse data = response.body();
                        FlightBasket flightBasket = new FlightBasket();
                        // Only the basket id is taken from the response; the rest of the results
                        // object is dropped.
                        flightBasket.setBasketID(data.getResults().getId());
                        event.set(flightBasket);
                    } else {
                        event.setHasError(true);
                        // The recorded error is the HTTP status, so a reply with a success status
                        // but a rejected body still reports that success status; it is null only
                        // when no response arrived.
                        event.setError(response == null ? null : response.code());
                    }

                    return event;
                })
                .compose(applyMapErrorResponse());
    }

    public Observable<Event<FlightBasketItem>> createFlightBasketItem(@NonNull FlightBasketItem flightBasketItem) {
        return createFlightBasketItemNoCompose(flightBasketItem).compose(applySchedulers());
    }

    @VisibleForTesting
    public Observable<Event<FlightBasketItem>> createFlightBasketItemNoCompose(@NonNull FlightBasketItem flightBasketItem) {
        return auth(apiService.createFlightBasketItem(URLBuilder.getFlightBasketItemURL(), flightBasketItem))
                .compose(applyTransformations())
                .map(response -> {
                    // Same checks as createFlightBasketNoCompose: the HTTP status first, then the
                    // body code and the presence of results.
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());

                    hasError = hasError || (response.body() == null || !HttpStatusCodes.isSuccess(response.body().getCode()) || response.body().getResults() == null);

                    Event<FlightBasketItem> event = new Event<>();
                    if (!hasError) {
                        // The Event carries the caller's own item back rather than anything from
                        // the response body, whose results are only checked for presence.
                        event.set(flightBasketItem);
                    } else {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                    }

                    return event;
                })
                .compose(applyMapErrorResponse());
    }

    public Observable<Event<List<FlightCheckIn>>> getCheckIns() {
        return getCheckInsNoCompose().compose(applySchedulers());
    }

    @VisibleForTesting
    public Observable<Event<List<FlightCheckIn>>> getCheckInsNoCompose() {
        return auth(apiService.getCheckIns(URLBuilder.getFlightCheckInURL()))
                .compose(applyTransformations())
                .map(response -> {
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());

                    // Check-in replies are judged by the body's error field rather than a body
                    // code: any non-null error makes the Event an error.
                    hasError = hasError || (response.body() == null || response.body().getError() != null);

                    Event<List<FlightCheckIn>> event = new Event<>();
                    if (!hasError) {
                        FlightCheckInsResponse data = response.body();
                        // A missing result wrapper or list throws NullPointerException here, which
                        // is caught and treated like an empty list. Callers therefore get an empty
                        // list, never null, for a successful reply without check-ins.
                        try {
                            if (CollectionUtils.isNotEmpty(data.getFlightCheckInsResult().getFlightCheckIns())) {
                                event.set(data.getFlightCheckInsResult().getFlightCheckIns());
                            } else {
                                event.set(new ArrayList<>());
                            }
                        } catch (NullPointerException e) {
                            event.set(new ArrayList<>());
                        }
                    } else {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                    }

                    return event;
                })
                .compose(applyMapErrorResponse());
    }

    public Observable<Event<FlightCheckIn>> getCheckIn(@NonNull String checkInId) {
        return getCheckInNoCompose(checkInId).compose(applySchedulers());
    }

    @VisibleForTesting
    public Observable<Event<FlightCheckIn>> getCheckInNoCompose(@NonNull String checkInId) {
        return auth(apiService.getCheckIn(URLBuilder.getFlightCheckInURL(), checkInId))
                .compose(applyTransformations())
                .map(response -> {
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());

                    hasError = hasError || (response.body() == null || response.body().getError() != null);

                    Event<FlightCheckIn> event = new Event<>();
                    if (!hasError) {
                        FlightCheckInResponse data = response.body();
                        // Unlike getCheckInsNoCompose, a successful reply without a check-in
                        // becomes an error Event carrying the HTTP status, whether the check-in is
                        // null or a wrapper above it is missing.
                        try {
                            if (data.getFlightCheckInResult().getFlightCheckIn() != null) {
                                event.set(data.getFlightCheckInResult().getFlightCheckIn());
                            } else {
                                event.setHasError(true);
                                event.setError(response.code());
                            }
                        } catch (NullPointerException e) {
                            event.setHasError(true);
                            event.setError(response.code());
                        }
                    } else {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                    }

                    return event;
                })
                .compose(applyMapErrorResponse());
    }

    public Observable<Event<TransportSearchResult>> searchFlights(@NonNull FlightSearchQuery flightSearchQuery) {
        return searchFlightsNoCompose(flightSearchQuery).compose(applySchedulers());
    }

    @VisibleForTesting
    public Observable<Event<TransportSearchResult>> searchFlightsNoCompose(@NonNull FlightSearchQuery flightSearchQuery) {
        Gson transportGson;

        // The query is stored before the conversion below, so it replaces the previous one even
        // when conversion fails and no request is sent.
        flightDataManager.setSearchQuery(flightSearchQuery);

        transportGson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateTypeAdapterForFlightResults(ApplicationConfiguration.getConfiguration().getMarketDateFormatter()))
                .registerTypeAdapter(Boolean.class, new BooleanZeroOneAdapter())
                .create();

        FlightSearchApiRequest request;
        try {
            // Converts the query's request object into the API request type by writing it to JSON
            // and reading it back, using the Date adapter with the market date format and the
            // Boolean adapter. A JsonSyntaxException is logged and returned as an error stream,
            // with no network call made.
            request = transportGson.fromJson(transportGson.toJson(flightSearchQuery.getFlightSearchRequest()), FlightSearchApiRequest.class);
        } catch (JsonSyntaxException e) {
            Timber.e(e);
            return Observable.error(e);
        }

        return auth(apiService.searchFlights(URLBuilder.getFlightSearchURL(), request))
                .compose(applyTransformations())
                .map(response -> {
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());

                    // Besides the HTTP status, the body must carry a success code and a
                    // TransportSearchResult, since its id is read below.
                    hasError = hasError || (response.body() == null || !HttpStatusCodes.isSuccess(response.body().getCode()) || response.body().getTransportSearchResult() == null);

                    Event<TransportSearchResult> event = new Event<>();
                    if (!hasError) {
                        // Stamps the returned search id onto the query held by flightDataManager,
                        // which was set at the start of this method.
                        flightDataManager.getSearchQuery().setSearchId(response.body().getTransportSearchResult().getID());
                        event.set(response.body().getTransportSearchResult());
                    } else {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                    }

                    return event;
                })
                .compose(applyMapErrorResponse());
    }

    public Observable<Event<TransportDataHolder>> getFlightResults(@NonNull String searchId) {
        return getFlightResultsNoCompose(searchId).compose(applySchedulers());
    }

    @VisibleForTesting
    public Observable<Event<TransportDataHolder>> getFlightResultsNoCompose(@NonNull String searchId) {
        // The response body is passed through this Gson, which registers the market date format
        // and a BigDecimal adapter, to build the TransportResultResponse.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateTypeAdapterForFlightResults(ApplicationConfiguration.getConfiguration().getMarketDateFormatter()))
                .registerTypeAdapter(BigDecimal.class, new BigDecimalAdapter())
                .create();

        return auth(apiService.getFlightSearchResults(URLBuilder.getFlightSearchURL(), searchId))
                .compose(applyTransformations())
                .map(response -> {
                    // A null body is rejected up front here; the body code can be checked only
                    // after parsing, below.
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code()) || response.body() == null;

                    TransportResultResponse data = null;
                    Event<TransportDataHolder> event = new Event<>();

                    if (!hasError) {
                        data = gson.fromJson(response.body(), TransportResultResponse.class);
                        // A parsed body with a failing code turns the Event into an error that
                        // reports the HTTP status, not that body code.
                        hasError = !HttpStatusCodes.isSuccess(data.getCode());
                    }

                    if (!hasError) {
                        HashMap<String, TransportConnectionCombination> combinations = FlavorFlightResultsHelper.createConnectionCombinationsForTransportResult(data);
                        // An empty or null combinations map still yields a successful Event. Only
                        // the result code changes, and the holder is built from the empty map.
                        if (MapUtils.isEmpty(combinations)) {
                            data.setCode(NO_FLIGHTS_RETRIEVED);
                        }
                        TransportDataHolder dataInHolder = flightDataManager.createTransportHolder(combinations, data);
                        flightDataManager.setTransportDataHolder(dataInHolder);
                        dataInHolder.setSearchId(searchId);

                        // Stops at the first flight that qualifies for a discount. For flights A
                        // (no discount), B (discount) and C, it checks A and B, sets the flag and
                        // never checks C. The flag is only ever set to true here.
                        for (Flight flight : dataInHolder.getFlights()) {
                            if(FlightDataManager.checkForDiscount(flight)) {
                                dataInHolder.setHasDiscount(true);
                                break;
                            }
                        }

                        event.set(dataInHolder);
                    } else {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                    }

                    return event;
                })
                .compose(applyMapErrorResponse());
    }

    public Observable<Event<List<Airport>>> getAirports(@NonNull String query) {
        return getAirportsNoCompose(query).compose(applySchedulers());
    }

    @VisibleForTesting
    public Observable<Event<List<Airport>>> getAirportsNoCompose(@NonNull String query) {
        // Unlike the other calls in this class, the request is not wrapped in auth(), and the same
        // holds for getNearbyAirportsNoCompose.
        return apiService.getAirports(URLBuilder.getAirportAutocompleteURL(), query)
                .compose(applyTransformations())
                .map(response -> {
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code()) || response.body() == null;

                    Event<List<Airport>> event = new Event<>();
                    if (!hasError) {
                        // The body list is passed through as is; an empty list still gives a
                        // successful Event.
                        event.set(response.body());
                    } else {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                    }

                    return event;
                })
                .compose(applyMapErrorResponse());
    }

    public Observable<Event<List<Airport>>> getNearbyAirports(@NonNull Map<String, String> params) {
        return getNearbyAirportsNoCompose(params).compose(applySchedulers());
    }

    @VisibleForTesting
    public Observable<Event<List<Airport>>> getNearbyAirportsNoCompose(@NonNull Map<String, String> params) {
        // Only the lat and lon entries of params are used; a missing key passes null for that
        // coordinate to the service.
        return apiService.getNearbyAirports(URLBuilder.getNearbyAirportsURL(), params.get("lat"), params.get("lon"))
                .compose(applyTransformations())
                .map(response -> {
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code()) || response.body() == null;

                    Event<List<Airport>> event = new Event<>();
                    if (!hasError) {
                        event.set(response.body());
                    } else {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                    }

                    return event;
                })
                .compose(applyMapErrorResponse());
    }
}
