/*
 * Declares the Retrofit calls for ferry search and booking: a form POST that gets a search ID, a
 * GET that fetches results for a search ID, a seating check, and a booking post. Responses stay as
 * untyped JSON, so callers read the fields themselves. Most of these calls pass the token under
 * the shared TOKEN name, so the annotation strings stay in step.
 */
package com.brivelix.api.api;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface FerryApiService {

    /** Query parameters and form fields */
    String TOKEN = "token";

    /**
     * Here the token travels in the form-encoded body together with the map fields, not in the
     * query string as in the results GET below.
     */
    @NonNull
    @FormUrlEncoded
    @POST
    Observable<Response<JsonObject>> retrieveFerrySearchId(@Url @NonNull String relativeUrl,
                                                           @Field(TOKEN) String token,
                                                           @FieldMap Map<String, String> fields);

    @NonNull
    @GET
    Observable<Response<JsonObject>> retrieveFerryResults(@Url @NonNull String relativeUrl,
                                                          @Query(TOKEN) String token,
                                                          @Query("searchID") String searchId);

    @NonNull
    @POST
    Observable<Response<JsonObject>> checkSeatingAvailability(@Url @NonNull String relativeUrl,
                                                              @Body @NonNull JsonObject request);

    /**
     * This call uses both places: the token and queryParameters go into the URL, and fields go
     * into the form-encoded body.
     */
    @NonNull
    @FormUrlEncoded
    @POST
    Observable<Response<JsonObject>> createFerryBooking(@Url @NonNull String relativeUrl,
                                                        @Query(TOKEN) String token,
                                                        @QueryMap Map<String, String> queryParameters,
                                                        @FieldMap Map<String, String> fields);
}
