/*
 * Groups several Retrofit calls: creating, reading, updating and deleting price alerts, a ferry
 * ticket pickup lookup and a flight status query. Each method takes its path as a @Url argument
 * and emits the whole HTTP response, so callers can check the status code before they read the
 * typed body.
 */
package com.brivelix.api.api;

import com.brivelix.models.alert.gson.CreateUpdateDeletePriceAlertResponse;
import com.brivelix.models.alert.gson.GetPriceAlertResponse;
import com.brivelix.models.alert.retro.requests.AlertApiRequest;
import com.brivelix.models.ferry.gson.ApiResponse;
import com.brivelix.models.ferry.gson.FerryTicketPickupResponse;
import com.brivelix.models.flightstats.gson.FlightStats;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ExtrasApi {

    /**
     * Only the path picks the alert to read, because no query parameters or body are sent.
     */
    @NonNull
    @GET
    Observable<Response<GetPriceAlertResponse>> getPriceAlert(@Url @NonNull String relativeUrl);

    /**
     * Update and create use the same request and response types and differ only in the HTTP verb:
     * PUT here, POST in the next method.
     */
    @NonNull
    @PUT
    Observable<Response<CreateUpdateDeletePriceAlertResponse>> updatePriceAlert(@Url @NonNull String relativeUrl,
                                                                                @Body AlertApiRequest request);

    @NonNull
    @POST
    Observable<Response<CreateUpdateDeletePriceAlertResponse>> createPriceAlert(@Url @NonNull String relativeUrl,
                                                                                @Body AlertApiRequest request);


    /**
     * Delete sends no body, so the path alone selects the alert, and the reply is read with the
     * same type used for create and update.
     */
    @NonNull
    @DELETE
    Observable<Response<CreateUpdateDeletePriceAlertResponse>> deletePriceAlert(@Url @NonNull String relativeUrl);

    /**
     * The pickup data arrives wrapped in a generic ApiResponse envelope, and bookingID and token
     * are sent as separate query parameters.
     */
    @NonNull
    @GET
    Observable<Response<ApiResponse<FerryTicketPickupResponse>>> getFerryTicketPickup(@Url @NonNull String relativeUrl,
                                                                                      @Query("bookingID") String bookingId,
                                                                                      @Query("token") String token);

    /**
     * The token is sent as its own query parameter, and each entry of the map is added next to it
     * in the same query string.
     */
    @NonNull
    @GET
    Observable<Response<FlightStats>> getFlightStats(@Url @NonNull String relativeUrl,
                                                     @Query("token") String token,
                                                     @QueryMap Map<String, String> parameters);
}
