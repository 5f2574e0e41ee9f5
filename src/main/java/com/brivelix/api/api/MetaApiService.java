/*
 * Declares two GET calls that fetch meta search results from a path and a parameter map. They
 * differ only in that the async variant is marked @Streaming.
 */
package com.brivelix.api.api;

import com.brivelix.models.meta.gson.response.MetaSearchResponse;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MetaApiService {

    @NonNull
    @GET
    @Streaming
    Observable<Response<MetaSearchResponse>> fetchAsyncResults(@Url @NonNull String relativeUrl,
                                                               @QueryMap(encoded = true) Map<String, String> parameters);

    @NonNull
    @GET
    Observable<Response<MetaSearchResponse>> fetchSyncResults(@Url @NonNull String relativeUrl,
                                                              @QueryMap(encoded = true) Map<String, String> parameters);
}
