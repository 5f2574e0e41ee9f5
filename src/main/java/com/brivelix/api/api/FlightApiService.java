/*
 * Declares the Retrofit calls for flights: search and result fetching, airport lookup by term or
 * by coordinates, airline check-in details, and basket creation. Query names come from the
 * interface constants, so the annotations and other users share one spelling. The check-in list
 * request carries a Cache-Control header, which lets a configured HTTP cache reuse the reply for
 * up to fifteen minutes.
 */
package com.brivelix.api.api;

import com.google.gson.JsonObject;
import com.brivelix.models.flight.gson.Airport;
import com.brivelix.models.flight.gson.FlightBasketItem;
import com.brivelix.models.flight.retro.requests.FlightSearchApiRequest;
import com.brivelix.models.flight.retro.responses.BasketResponse;
import com.brivelix.models.flight.retro.responses.FlightCheckInResponse;
import com.brivelix.models.flight.retro.responses.FlightCheckInsResponse;
import com.brivelix.models.transport.gson.TransportSearchResponse;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FlightApiService {
    /** Query parameters */
    String PARAMETER_AIRLINE_CODE = "airlineCode";

    /** Query parameters */
    String TERM = "term";
    /**
     * Coordinates are passed as strings, so the caller controls their format and precision.
     */
    String LATITUDE = "lat";
    String LONGITUDE = "lon";

    /** 900 seconds = 15 minutes */
    String CACHE_CHECK_INS = "public, max-age=900";

    /**
     * Returns the results for one searchID as raw JSON, unlike searchFlights, which parses into a
     * typed response.
     */
    @NonNull
    @GET
    Observable<Response<JsonObject>> getFlightSearchResults(@Url @NonNull String relativeUrl,
                                                            @Query("searchID") @NonNull String searchId);

    @NonNull
    @GET
    Observable<Response<List<Airport>>> getAirports(@Url @NonNull String relativeUrl,
                                                    @Query(TERM) @NonNull String term);

    /**
     * Both coordinates are required and are sent as the lat and lon query parameters.
     */
    @NonNull
    @GET
    Observable<Response<List<Airport>>> getNearbyAirports(@Url @NonNull String relativeUrl,
                                                          @Query(LATITUDE) @NonNull String latitude,
                                                          @Query(LONGITUDE) @NonNull String longitude);

    /**
     * The typed search request is serialized as the POST body, and the reply parses into
     * TransportSearchResponse.
     */
    @NonNull
    @POST
    Observable<Response<TransportSearchResponse>> searchFlights(@Url @NonNull String relativeUrl,
                                                                @Body @NonNull FlightSearchApiRequest request);

    /**
     * The airline code is sent as the airlineCode query parameter. Unlike the check-in list below,
     * this call sets no cache header.
     */
    @NonNull
    @GET
    Observable<Response<FlightCheckInResponse>> getCheckIn(@Url @NonNull String relativeUrl,
                                                           @Query(PARAMETER_AIRLINE_CODE) @NonNull String airlineCode);

    //region Caching
    @NonNull
    @Headers("Cache-Control:" + CACHE_CHECK_INS)
    @GET
    Observable<Response<FlightCheckInsResponse>> getCheckIns(@Url @NonNull String relativeUrl);
    //endregion

    //region Bookings
    @NonNull
    @POST
    Observable<Response<BasketResponse>> createFlightBasket(@Url @NonNull String relativeUrl);

    /**
     * Posts one basket item to the path given. The basket-creation call above sends no body, and
     * both calls parse their reply as BasketResponse.
     */
    @NonNull
    @POST
    Observable<Response<BasketResponse>> createFlightBasketItem(@Url @NonNull String relativeUrl,
                                                                @Body @NonNull FlightBasketItem basket);
    //endregion
}
