/*
 * Declares one Retrofit call that posts form-encoded fields for authentication and emits the full
 * HTTP response through RxJava.
 */
package com.brivelix.api.api;

import com.brivelix.models.auth.AuthResponse;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AuthApiService {

    /**
     * Each map entry becomes one form field, and the path given at call time is resolved against
     * the Retrofit base URL.
     */
    @NonNull
    @FormUrlEncoded
    @POST
    Observable<Response<AuthResponse>> authenticate(@Url @NonNull String relativeUrl,
                                                    @FieldMap @NonNull Map<String, String> fields);
}
