/*
 * Declares one Retrofit GET that fetches configuration from a path given at call time, sending
 * each map entry as a query parameter, and emits the full HTTP response.
 */
package com.brivelix.api.api;

import com.brivelix.models.config.gson.ConfigResponse;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ConfigApiService {

    @NonNull
    @GET
    Observable<Response<ConfigResponse>> getConfig(@Url @NonNull String relativeUrl,
                                                   @QueryMap Map<String, String> parameters);
}
