/*
 * Declares two Retrofit calls for documents. A POST sends a typed requirement request, and a PUT
 * uploads a JSON body; both return raw JSON inside the HTTP response.
 */
package com.brivelix.api.api;

import com.google.gson.JsonObject;
import com.brivelix.models.docs.gson.DocsRequirementRequest;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DocsApiService {

    @NonNull
    @POST
    Observable<Response<JsonObject>> docsRequired(@Url @NonNull String relativeUrl,
                                                  @Body @NonNull DocsRequirementRequest request);

    /**
     * The hash goes in the query string, not the body, and Retrofit leaves out a null query value.
     */
    @NonNull
    @PUT
    Observable<Response<JsonObject>> docsUpload(@Url @NonNull String relativeUrl,
                                                @Query("hash") String hash,
                                                @Body JsonObject body);
}
