/*
 * Declares the Retrofit calls for a user account: login, sign-up, password reset and logout;
 * listing bookings and importing them; fetching and updating the profile; and managing saved
 * passengers and addresses. Every call takes its path at call time. Most responses are untyped
 * JSON that callers parse themselves; only login and the manual flight import return typed bodies.
 */
package com.brivelix.api.api;

import com.google.gson.JsonObject;
import com.brivelix.models.user.gson.ForgotPasswordRequest;
import com.brivelix.models.user.gson.LoginRequest;
import com.brivelix.models.user.gson.ManualImportBookingRequest;
import com.brivelix.models.user.gson.SignUpRequest;
import com.brivelix.models.user.gson.UserAccountUpdateRequest;
import com.brivelix.models.user.gson.bookings.ImportBookingResponse;
import com.brivelix.models.user.gson.wrappers.LoginResponse;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Each method returns the full Response, so callers can tell a failed status code apart from a
 * body that parses to empty.
 */
public interface UserApiService {

    //region Accounts
    @NonNull
    @POST
    Observable<Response<LoginResponse>> login(@Url @NonNull String relativeUrl,
                                              @Body LoginRequest loginRequest);

    @NonNull
    @POST
    Observable<Response<JsonObject>> forgotPassword(@Url @NonNull String relativeUrl,
                                                    @Body ForgotPasswordRequest forgotPasswordRequest);

    /**
     * Sign-up returns raw JSON, unlike login, whose reply parses into LoginResponse.
     */
    @NonNull
    @POST
    Observable<Response<JsonObject>> signUp(@Url @NonNull String relativeUrl,
                                            @Body SignUpRequest signupRequest);

    /**
     * Logout is a DELETE with no body, so the path alone carries whatever the server needs.
     */
    @NonNull
    @DELETE
    Observable<Response<JsonObject>> logout(@Url @NonNull String relativeUrl);
    //endregion

    //region Orphan Bookings
    @NonNull
    @GET
    Observable<Response<JsonObject>> getOrphanBookings(@Url @NonNull String relativeUrl);

    /**
     * Although it imports, this is a GET with no body, so anything that selects which bookings to
     * import must be part of the path.
     */
    @NonNull
    @GET
    Observable<Response<JsonObject>> importOrphanBookings(@Url @NonNull String relativeUrl);

    /**
     * Manual import uses PUT with a typed request and is the only import call that parses its
     * reply into a typed response.
     */
    @NonNull
    @PUT
    Observable<Response<ImportBookingResponse>> importFlightBooking(@Url @NonNull String relativeUrl,
                                                                    @Body ManualImportBookingRequest request);
    //endregion

    //region Bookings
    @NonNull
    @GET
    Observable<Response<JsonObject>> getFlightBookings(@Url @NonNull String relativeUrl);

    @NonNull
    @GET
    Observable<Response<JsonObject>> getFerryBookings(@Url @NonNull String relativeUrl);

    /**
     * An e-ticket send, like the confirmation email below, is started by a plain GET, so the path
     * must identify the booking because no parameters or body are sent.
     */
    @NonNull
    @GET
    Observable<Response<JsonObject>> sendETicket(@Url @NonNull String relativeUrl);

    @NonNull
    @GET
    Observable<Response<JsonObject>> sendConfirmationEmail(@Url @NonNull String relativeUrl);
    //endregion

    //region Account

    /**
     * @param relativeUrl Relative URL for fetch request
     */
    @NonNull
    @GET
    Observable<Response<JsonObject>> fetch(@Url @NonNull String relativeUrl);

    /**
     * Update sends the typed request as a PUT body, while fetch above reads the account back as
     * raw JSON.
     */
    @NonNull
    @PUT
    Observable<Response<JsonObject>> update(@Url @NonNull String relativeUrl,
                                            @Body @NonNull UserAccountUpdateRequest request);
    //endregion

    //region Passengers
    @NonNull
    @GET
    Observable<Response<JsonObject>> getPassengers(@Url @NonNull String relativeUrl);

    /**
     * Passengers follow the same pattern as addresses: POST to create, PUT to update and DELETE to
     * remove, with raw JsonObject bodies that the caller builds.
     */
    @NonNull
    @POST
    Observable<Response<JsonObject>> createPassenger(@Url @NonNull String relativeUrl,
                                                     @Body @NonNull JsonObject request);

    @NonNull
    @PUT
    Observable<Response<JsonObject>> updatePassenger(@Url @NonNull String relativeUrl,
                                                     @Body @NonNull JsonObject request);

    /**
     * Delete carries no body, so the passenger to remove is chosen only by the path.
     */
    @NonNull
    @DELETE
    Observable<Response<JsonObject>> deletePassenger(@Url @NonNull String relativeUrl);
    //endregion

    //region Address
    @NonNull
    @GET
    Observable<Response<JsonObject>> getAddress(@Url @NonNull String relativeUrl);

    @NonNull
    @POST
    Observable<Response<JsonObject>> addAddress(@Url @NonNull String relativeUrl,
                                                @Body @NonNull JsonObject request);

    /**
     * The update body is a raw JsonObject, so the caller must match the field layout the server
     * expects.
     */
    @NonNull
    @PUT
    Observable<Response<JsonObject>> updateAddress(@Url @NonNull String relativeUrl,
                                                   @Body @NonNull JsonObject request);

    @NonNull
    @DELETE
    Observable<Response<JsonObject>> deleteAddress(@Url @NonNull String relativeUrl);
    //endregion
}
