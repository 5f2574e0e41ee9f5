/*
 * Wraps the user-profile endpoints for passengers and addresses (fetch, update, create and delete)
 * in RxJava Observables. Each operation has up to three entry points: an overload that uses
 * UserManager.getUser(), an overload that takes an explicit User, and a NoCompose variant that
 * does the real work. The NoCompose variant builds the URL, sends the call through the base
 * class's auth and transformation steps, and maps the reply into an Event or a Boolean. On success
 * it writes the server's data back into the passed User through UserBuilder. Edits, additions and
 * deletions also send a tag event, and failures are handed to UserManager.userAuthErrorHandler.
 */
package gr.cyvarix.externalServices.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.brivelix.api.api.UserApiService;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.Event;
import com.brivelix.models.typeAdapters.BooleanZeroOneAdapter;
import com.brivelix.models.typeAdapters.DateToDayMonthYearTypeAdapter;
import com.brivelix.models.user.gson.wrappers.RetrieveAddressesResponse;
import com.brivelix.models.user.gson.wrappers.RetrievePassengersResponse;
import com.brivelix.models.user.gson.wrappers.UpdateAddressResponse;
import com.brivelix.models.user.gson.wrappers.UpdatePassengerResponse;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.builders.UserBuilder;
import gr.cyvarix.externalServices.BaseApiManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.injection.annotations.context.ApplicationContext;
import gr.cyvarix.models.user.Address;
import gr.cyvarix.models.user.Passenger;
import gr.cyvarix.models.user.User;
import gr.cyvarix.tools.URLBuilder;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

public class UserProfileApiManager extends BaseApiManager {

    /**
     * Held weakly, so get() can return null once the referent is collected; every use below passes
     * that result on unchecked, to userAuthErrorHandler or MainApplication.get.
     */
    private WeakReference<Context> context;
    /**
     * Source of every request Observable below; this class only adds auth, mapping and user
     * updates around its calls.
     */
    private UserApiService userApiService;

    /**
     * authManager may be null and is passed straight to BaseApiManager, which does whatever auth()
     * does with it; context and userApiService are required.
     */
    @Inject
    public UserProfileApiManager(
            @Nullable AuthenticationApiManager authManager,
            @NonNull UserApiService userApiService,
            @ApplicationContext Context context) {
        super(authManager);
        this.context = new WeakReference<>(context);
        this.userApiService = userApiService;
    }

    // get all passengers
    public Observable<Event<RetrievePassengersResponse>> fetchPassengers() {
        // UserManager.getUser() is read when this method is called, not on subscribe, and its uuid
        // is read at once in fetchPassengersNoCompose. A null user therefore fails here, before
        // anything is subscribed.
        return fetchPassengersNoCompose(UserManager.getUser())
                .compose(applySchedulers());
    }

    /**
     * Same request for a caller-chosen user; only that User object is updated when the reply
     * succeeds.
     */
    public Observable<Event<RetrievePassengersResponse>> fetchPassengers(
            @NonNull User user) {
        return fetchPassengersNoCompose(user)
                .compose(applySchedulers());
    }

    /**
     * Omits applySchedulers so that callers can chain it with other streams and choose threads
     * themselves; the two public overloads differ from it only by that compose step.
     */
    public Observable<Event<RetrievePassengersResponse>> fetchPassengersNoCompose(@NonNull User user){

        // A fresh Gson with the day/month/year Date adapter is built per call and captured by the
        // map lambda, so the parsing of dates in the reply follows that adapter.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToDayMonthYearTypeAdapter())
                .create();

        String url = URLBuilder.getUserPassengersURL(
                user.getUuid());

        // Order of steps: auth() wraps the raw service Observable, applyTransformations runs next,
        // map turns each reply into an Event, and applyMapErrorResponse handles what comes out of
        // the whole chain.
        return auth(userApiService.getPassengers(url)).compose(applyTransformations())
                .map(response -> {
                    // A reply counts as failed when it is null or HttpStatusCodes.isSuccess
                    // rejects its code; both cases take the same error branch.
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());
                    Event<RetrievePassengersResponse> retrievePassengersResponseEvent = new Event<>();
                    RetrievePassengersResponse retrievePassengersResponse;
                    if (!hasError) {
                        // Only reached on success, so response is non-null here; the body is
                        // parsed with the Gson built above.
                        retrievePassengersResponse = gson.fromJson(
                                response.body(), RetrievePassengersResponse.class);

                        // The user is mutated inside map, before the Event is emitted, so a
                        // subscriber sees the updated User by the time onNext runs.
                        UserBuilder.updateUserWithPassengers(
                                user,
                                retrievePassengersResponse
                                .getRetrievePassengersResponseData()
                                .getPassengers());

                        retrievePassengersResponseEvent.set(retrievePassengersResponse);
                    }
                    else {
                        retrievePassengersResponseEvent.setHasError(true);
                        // Stores the HTTP code, or null when no response came. For example, if
                        // isSuccess rejects a 404, the Event carries hasError true and error 404.
                        retrievePassengersResponseEvent.setError(
                                response == null ?
                                        null :
                                        response.code());
                        // Passes null as the request body because this GET sends none; the URL
                        // lets the handler identify the failed request.
                        UserManager.userAuthErrorHandler(
                                response,
                                null,
                                url,
                                context.get());
                    }
                    // Always a new non-null Event; which of set or setHasError/setError was called
                    // tells the two outcomes apart.
                    return retrievePassengersResponseEvent;
                })
                .compose(applyMapErrorResponse());
    }

    // get passengers by id
    public Observable<Event<RetrievePassengersResponse>> fetchPassenger(
            @NonNull String passengerId) {
        // Uses the current user from UserManager at call time, as fetchPassengers() does.
        return fetchPassengerNoCompose(UserManager.getUser(), passengerId)
                .compose(applySchedulers());
    }

    public Observable<Event<RetrievePassengersResponse>> fetchPassenger(
            @NonNull User user, @NonNull String passengerId) {
        return fetchPassengerNoCompose(user, passengerId)
                .compose(applySchedulers());
    }

    /**
     * Fetches one passenger by id but reuses the list wrapper and getPassengers service call; the
     * URL gets passengerId as an extra segment.
     */
    public Observable<Event<RetrievePassengersResponse>> fetchPassengerNoCompose(@NonNull User user,
                                                                                 @NonNull String passengerId) {

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToDayMonthYearTypeAdapter())
                .create();

        String url = URLBuilder.getUserPassengersURL(
                user.getUuid(),
                passengerId);

        return auth(userApiService.getPassengers(url)).compose(applyTransformations())
                .map(response -> {
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());
                    Event<RetrievePassengersResponse> retrievePassengersResponseEvent = new Event<>();
                    RetrievePassengersResponse retrievePassengersResponse;
                    if (!hasError) {
                        retrievePassengersResponse = gson.fromJson(
                                response.body(), RetrievePassengersResponse.class);

                        // The single-passenger reply still goes through updateUserWithPassengers
                        // with the parsed list, as the full fetch does.
                        UserBuilder.updateUserWithPassengers(
                                user,
                                retrievePassengersResponse
                                        .getRetrievePassengersResponseData()
                                        .getPassengers());

                        retrievePassengersResponseEvent.set(retrievePassengersResponse);
                    }
                    else {
                        retrievePassengersResponseEvent.setHasError(true);
                        retrievePassengersResponseEvent.setError(
                                response == null ?
                                        null :
                                        response.code());
                        // On failure the handler gets the per-passenger URL, so it can tell this
                        // request from the list fetch.
                        UserManager.userAuthErrorHandler(
                                response,
                                null,
                                url,
                                context.get());
                    }
                    return retrievePassengersResponseEvent;
                })
                .compose(applyMapErrorResponse());
    }
    //Update
    public Observable<Event<UpdatePassengerResponse>> updatePassenger(@NonNull Passenger passenger) {
        return updatePassengerNoCompose(UserManager.getUser(), passenger)
                .compose(applySchedulers());
    }

    public Observable<Event<UpdatePassengerResponse>> updatePassenger(@NonNull User user, @NonNull Passenger passenger) {
        return updatePassengerNoCompose(user, passenger)
                .compose(applySchedulers());
    }

    /**
     * Sends the passenger's fields to its own URL and replaces the local copy with the server's
     * version on success.
     */
    public Observable<Event<UpdatePassengerResponse>> updatePassengerNoCompose(@NonNull User user,
                                                                               @NonNull Passenger passenger){

        // The same Gson serialises the request and parses the reply, so Date fields use one format
        // in both directions.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToDayMonthYearTypeAdapter())
                .create();

        String url = URLBuilder.getUserPassengersURL(
                user.getUuid(),
                passenger.getId());

        // Built eagerly, at call time, from the passenger's state then; later edits to passenger
        // do not change what is sent.
        JsonObject props = passenger.asJsonObject(gson);

        return auth(userApiService.updatePassenger(url, props)).compose(applyTransformations())
                .map(response -> {
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());
                    Event<UpdatePassengerResponse> updatePassengerResponseEvent = new Event<>();
                    UpdatePassengerResponse updatePassengerResponse;
                    if (!hasError) {
                        updatePassengerResponse = gson.fromJson(
                                response.body(), UpdatePassengerResponse.class);

                        // Applies the passenger the server returned, not the argument, so
                        // server-side values end up in the User.
                        UserBuilder.updateUserWithPassenger(
                                user,
                                updatePassengerResponse
                                        .getUpdatePassengerResponseData()
                                        .getPassenger());

                        HashMap<String, String> params = new HashMap<>();
                        // The tagged id comes from the reply body, the same object just written
                        // into the user.
                        params.put("PassengerId",updatePassengerResponse.getUpdatePassengerResponseData().getPassenger().getId());
                        // Tagging happens only after the user is updated and only on success;
                        // failed edits send no tag event.
                        TagManager.sendActionEvent("EditPassenger", TagActions.Performed,params, MainApplication.get(context.get()));

                        updatePassengerResponseEvent.set(updatePassengerResponse);
                    }
                    else {
                        updatePassengerResponseEvent.setHasError(true);
                        updatePassengerResponseEvent.setError(
                                response == null ?
                                        null :
                                        response.code());
                        // Unlike the fetches, the request body props goes to the error handler
                        // with the URL.
                        UserManager.userAuthErrorHandler(
                                response,
                                props,
                                url,
                                context.get());
                    }
                    return updatePassengerResponseEvent;
                })
                .compose(applyMapErrorResponse());
    }

    public Observable<Event<UpdatePassengerResponse>> createPassenger(@NonNull Passenger passenger) {
        return createPassengerNoCompose(UserManager.getUser(), passenger)
                .compose(applySchedulers());
    }

    public Observable<Event<UpdatePassengerResponse>> createPassenger(@NonNull User user, @NonNull Passenger passenger) {
        return createPassengerNoCompose(user, passenger)
                .compose(applySchedulers());
    }

    /**
     * Creation posts to the collection URL built from the user uuid alone, since the new
     * passenger's id is taken from the reply.
     */
    public Observable<Event<UpdatePassengerResponse>> createPassengerNoCompose(@NonNull User user,
                                                                               @NonNull Passenger passenger){

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToDayMonthYearTypeAdapter())
                .create();

        String url = URLBuilder.getUserPassengersURL(
                user.getUuid());

        JsonObject props = passenger.asJsonObject(gson);

        return auth(userApiService.createPassenger(url, props)).compose(applyTransformations())
                .map(response -> {
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());
                    Event<UpdatePassengerResponse> updatePassengerResponseEvent = new Event<>();
                    UpdatePassengerResponse updatePassengerResponse;
                    if (!hasError) {
                        updatePassengerResponse = gson.fromJson(
                                response.body(), UpdatePassengerResponse.class);

                        // The created passenger from the reply is written into the user, giving it
                        // the id the server assigned.
                        UserBuilder.updateUserWithPassenger(
                                user,
                                updatePassengerResponse
                                        .getUpdatePassengerResponseData()
                                        .getPassenger());

                        HashMap<String, String> params = new HashMap<>();
                        params.put("PassengerId",updatePassengerResponse.getUpdatePassengerResponseData().getPassenger().getId());
                        // Same parameter shape as the edit flow, with the "AddPassenger" action
                        // name.
                        TagManager.sendActionEvent("AddPassenger", TagActions.Performed,params, MainApplication.get(context.get()));

                        updatePassengerResponseEvent.set(updatePassengerResponse);
                    }
                    else {
                        updatePassengerResponseEvent.setHasError(true);
                        updatePassengerResponseEvent.setError(
                                response == null ?
                                        null :
                                        response.code());
                        UserManager.userAuthErrorHandler(
                                response,
                                props,
                                url,
                                context.get());
                    }
                    return updatePassengerResponseEvent;
                })
                .compose(applyMapErrorResponse());
    }

    public Observable<Boolean> deletePassenger(@NonNull Passenger passenger) {
        return deletePassengerNoCompose(UserManager.getUser(), passenger)
                .compose(applySchedulers());
    }

    public Observable<Boolean> deletePassenger(@NonNull User user, @NonNull Passenger passenger) {
        return deletePassengerNoCompose(user, passenger)
                .compose(applySchedulers());
    }

    /**
     * Returns a plain Boolean instead of an Event and composes no applyMapErrorResponse step; the
     * caller only learns whether isSuccess accepted the code.
     */
    public Observable<Boolean> deletePassengerNoCompose(@NonNull User user,
                                               @NonNull Passenger passenger){
        String url = URLBuilder.getUserPassengersURL(
                user.getUuid(),
                passenger.getId());

        return auth(userApiService.deletePassenger(url)).compose(applyTransformations())
                .map(response -> {
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());
                    if(!hasError) {
                        // Removes the passed passenger object from the user; no response body is
                        // parsed for a delete.
                        UserBuilder.removePassengerFromUser(user, passenger);

                        HashMap<String, String> params = new HashMap<>();
                        // The id comes from the argument because a delete reply is never
                        // deserialised here.
                        params.put("PassengerId",passenger.getId());
                        TagManager.sendActionEvent("DeletePassenger", TagActions.Performed,params, MainApplication.get(context.get()));
                    }
                    else {
                        UserManager.userAuthErrorHandler(
                                response,
                                null,
                                url,
                                context.get());
                    }
                    // true exactly when hasError is false, for example when isSuccess accepts the
                    // code; a null reply yields false.
                    return !hasError;
                });
    }

    // Addresses requests
    // Get user addresses
    public Observable<Event<RetrieveAddressesResponse>> fetchAddresses() {
        // Address counterpart of fetchPassengers(): the current user is taken from UserManager
        // when this method is called.
        return fetchAddressesNoCompose(UserManager.getUser())
                .compose(applySchedulers());
    }

    public Observable<Event<RetrieveAddressesResponse>> fetchAddresses(
            @NonNull User user) {
        return fetchAddressesNoCompose(user)
                .compose(applySchedulers());
    }

    /**
     * Same flow as fetchPassengersNoCompose, with the address URL, the address wrapper and
     * updateUserWithAddresses.
     */
    public Observable<Event<RetrieveAddressesResponse>> fetchAddressesNoCompose(@NonNull User user){

        // Address parsing also registers BooleanZeroOneAdapter for Boolean.class; in Gson that
        // registration covers the boxed Boolean type, and primitive boolean is a separate type.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToDayMonthYearTypeAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanZeroOneAdapter())
                .create();

        String url = URLBuilder.getUserAddressesURL(
                user.getUuid());

        return auth(userApiService.getAddress(url)).compose(applyTransformations())
                .map(response -> {
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());
                    Event<RetrieveAddressesResponse> retrieveAddressesResponseEvent = new Event<>();
                    RetrieveAddressesResponse retrieveAddressesResponse;
                    if (!hasError) {
                        retrieveAddressesResponse = gson.fromJson(
                                response.body(), RetrieveAddressesResponse.class);

                        // The parsed address list is applied to the passed user before the Event
                        // is emitted.
                        UserBuilder.updateUserWithAddresses(
                                user,
                                retrieveAddressesResponse
                                        .getRetrieveAddressesResponseData()
                                        .getAddresses());

                        retrieveAddressesResponseEvent.set(retrieveAddressesResponse);
                    }
                    else {
                        retrieveAddressesResponseEvent.setHasError(true);
                        retrieveAddressesResponseEvent.setError(
                                response == null ?
                                        null :
                                        response.code());
                        // GET request, so no body is passed to the error handler.
                        UserManager.userAuthErrorHandler(
                                response,
                                null,
                                url,
                                context.get());
                    }
                    return retrieveAddressesResponseEvent;
                })
                .compose(applyMapErrorResponse());
    }

    // get addresses by id
    public Observable<Event<RetrieveAddressesResponse>> fetchAddress(
            @NonNull Address address) {
        return fetchAddressNoCompose(UserManager.getUser(), address)
                .compose(applySchedulers());
    }

    public Observable<Event<RetrieveAddressesResponse>> fetchAddress(
            @NonNull User user, @NonNull Address address) {
        return fetchAddressNoCompose(user, address)
                .compose(applySchedulers());
    }

    /**
     * Only address.getId() is used, to build the per-address URL; the rest of the Address is not
     * sent.
     */
    public Observable<Event<RetrieveAddressesResponse>> fetchAddressNoCompose(@NonNull User user, @NonNull Address address){

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToDayMonthYearTypeAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanZeroOneAdapter())
                .create();

        String url = URLBuilder.getUserAddressesURL(
                user.getUuid(),
                address.getId());

        return auth(userApiService.getAddress(url)).compose(applyTransformations())
                .map(response -> {
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());
                    Event<RetrieveAddressesResponse> retrieveAddressesResponseEvent = new Event<>();
                    RetrieveAddressesResponse retrieveAddressesResponse;
                    if (!hasError) {
                        retrieveAddressesResponse = gson.fromJson(
                                response.body(), RetrieveAddressesResponse.class);

                        // A single-address reply is still parsed as the list wrapper and applied
                        // through updateUserWithAddresses.
                        UserBuilder.updateUserWithAddresses(
                                user,
                                retrieveAddressesResponse
                                        .getRetrieveAddressesResponseData()
                                        .getAddresses());

                        retrieveAddressesResponseEvent.set(retrieveAddressesResponse);
                    }
                    else {
                        retrieveAddressesResponseEvent.setHasError(true);
                        retrieveAddressesResponseEvent.setError(
                                response == null ?
                                        null :
                                        response.code());

                        UserManager.userAuthErrorHandler(
                                response,
                                null,
                                url,
                                context.get());
                    }
                    return retrieveAddressesResponseEvent;
                })
                .compose(applyMapErrorResponse());
    }

    // addresses update
    public Observable<Event<UpdateAddressResponse>> updateAddress(@NonNull Address address) {
        return updateAddressNoCompose(UserManager.getUser(), address)
                .compose(applySchedulers());
    }

    public Observable<Event<UpdateAddressResponse>> updateAddress(@NonNull User user, @NonNull Address address) {
        return updateAddressNoCompose(user, address)
                .compose(applySchedulers());
    }

    /**
     * Sends the address fields to its own URL and applies the server's returned address to the
     * user on success.
     */
    public Observable<Event<UpdateAddressResponse>> updateAddressNoCompose(@NonNull User user,
                                                                               @NonNull Address address){

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToDayMonthYearTypeAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanZeroOneAdapter())
                .create();

        String url = URLBuilder.getUserAddressesURL(
                user.getUuid(),
                address.getId());

        // Serialised with the Boolean and Date adapters above, from the address's state at call
        // time.
        JsonObject props = address.asJsonObject(gson);

        return auth(userApiService.updateAddress(url, props)).compose(applyTransformations())
                .map(response -> {
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());
                    Event<UpdateAddressResponse> updateAddressResponseEvent = new Event<>();
                    UpdateAddressResponse updateAddressResponse;
                    if (!hasError) {
                        updateAddressResponse = gson.fromJson(
                                response.body(), UpdateAddressResponse.class);

                        // Stores the reply's address, not the argument, in the user.
                        UserBuilder.updateUserWithAddress(
                                user,
                                updateAddressResponse
                                        .getUpdateAddressResponseData()
                                        .getAddress());

                        HashMap<String, String> params = new HashMap<>();
                        // Tags "EditAddress" with the id taken from the reply body.
                        params.put("AddressId",updateAddressResponse.getUpdateAddressResponseData().getAddress().getId());
                        TagManager.sendActionEvent("EditAddress", TagActions.Performed,params, MainApplication.get(context.get()));

                        updateAddressResponseEvent.set(updateAddressResponse);
                    }
                    else {
                        updateAddressResponseEvent.setHasError(true);
                        updateAddressResponseEvent.setError(
                                response == null ?
                                        null :
                                        response.code());
                        // The serialised address goes to the error handler with the URL.
                        UserManager.userAuthErrorHandler(
                                response,
                                props,
                                url,
                                context.get());
                    }
                    return updateAddressResponseEvent;
                })
                .compose(applyMapErrorResponse());
    }

    // addresses add
    public Observable<Event<UpdateAddressResponse>> addAddress(@NonNull Address address) {
        return addAddressNoCompose(UserManager.getUser(), address)
                .compose(applySchedulers());
    }

    public Observable<Event<UpdateAddressResponse>> addAddress(@NonNull User user, @NonNull Address address) {
        return addAddressNoCompose(user, address)
                .compose(applySchedulers());
    }

    /**
     * Unlike createPassengerNoCompose, the URL here includes address.getId(), so the id the
     * address holds at call time becomes part of the path.
     */
    public Observable<Event<UpdateAddressResponse>> addAddressNoCompose(@NonNull User user,
                                                                                 @NonNull Address address){

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateToDayMonthYearTypeAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanZeroOneAdapter())
                .create();

        String url = URLBuilder.getUserAddressesURL(
                user.getUuid(),
                address.getId());

        // Built before subscribe; the payload reflects the address at call time.
        JsonObject props = address.asJsonObject(gson);

        return auth(userApiService.addAddress(url, props)).compose(applyTransformations())
                .map(response -> {
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());
                    Event<UpdateAddressResponse> addAddressResponseEvent = new Event<>();
                    UpdateAddressResponse addAddressResponse;
                    if (!hasError) {
                        addAddressResponse = gson.fromJson(
                                response.body(), UpdateAddressResponse.class);

                        // The reply's address is written into the user, and its id is also used
                        // for the tag below.
                        UserBuilder.updateUserWithAddress(
                                user,
                                addAddressResponse
                                        .getUpdateAddressResponseData()
                                        .getAddress());

                        HashMap<String, String> params = new HashMap<>();
                        params.put("AddressId",addAddressResponse.getUpdateAddressResponseData().getAddress().getId());
                        // The tag is sent only after a successful add, under the "AddAddress"
                        // action name.
                        TagManager.sendActionEvent("AddAddress", TagActions.Performed,params, MainApplication.get(context.get()));

                        addAddressResponseEvent.set(addAddressResponse);
                    }
                    else {
                        addAddressResponseEvent.setHasError(true);
                        addAddressResponseEvent.setError(
                                response == null ?
                                        null :
                                        response.code());
                        UserManager.userAuthErrorHandler(
                                response,
                                props,
                                url,
                                context.get());
                    }
                    return addAddressResponseEvent;
                })
                .compose(applyMapErrorResponse());
    }

    // addresses delete
    public Observable<Boolean> deleteAddress(@NonNull Address address) {
        return deleteAddressNoCompose(UserManager.getUser(), address)
                .compose(applySchedulers());
    }

    public Observable<Boolean> deleteAddress(@NonNull User user, @NonNull Address address) {
        return deleteAddressNoCompose(user, address)
                .compose(applySchedulers());
    }

    /**
     * Same Boolean contract as deletePassengerNoCompose: no Event and no applyMapErrorResponse
     * step.
     */
    public Observable<Boolean> deleteAddressNoCompose(@NonNull User user,
                                                        @NonNull Address address){
        String url = URLBuilder.getUserAddressesURL(
                user.getUuid(),
                address.getId());

        return auth(userApiService.deleteAddress(url)).compose(applyTransformations())
                .map(response -> {
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());
                    if (!hasError) {
                        // Removes the passed address object on success; the reply body is ignored.
                        UserBuilder.removeAddressFromUser(user, address);

                        HashMap<String, String> params = new HashMap<>();
                        // The id is read from the argument, since no reply is parsed.
                        params.put("AddressId",address.getId());
                        TagManager.sendActionEvent("DeleteAddress", TagActions.Performed,params, MainApplication.get(context.get()));
                    }
                    else {
                        UserManager.userAuthErrorHandler(
                                response,
                                null,
                                url,
                                context.get());
                    }
                    // true only when the reply exists and isSuccess accepts its code.
                    return !hasError;
                });
    }
}
