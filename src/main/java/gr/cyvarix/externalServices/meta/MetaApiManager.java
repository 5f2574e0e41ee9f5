package gr.cyvarix.externalServices.meta;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brivelix.api.api.MetaApiService;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.Event;
import com.brivelix.models.meta.gson.request.MetaSearchRequest;
import com.brivelix.models.meta.gson.response.MetaSearchResponse;

import gr.cyvarix.externalServices.BaseApiManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.tools.URLBuilder;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import retrofit2.Response;

/**
 * Enables communication between the client and the MuleSoft
 * sync endpoint.
 */
public class MetaApiManager extends BaseApiManager {

    private final MetaApiService apiService;

    @Inject
    public MetaApiManager(@Nullable AuthenticationApiManager authApiManager,
                             MetaApiService apiService){
        super(authApiManager);
        this.apiService = apiService;
    }

    /**
     * Fetches sync search results using MuleSoft's endpoint.
     *
     * @param request The fetch request to be sent to MuleSoft
     * @return A wrapper enclosing response data, and a hasError bit.
     * NOTE: If the 'hasError' bit is true, responseData is not set.
     */
    public Observable<Event<MetaSearchResponse>> fetchSync(@NonNull final MetaSearchRequest request) {
        // Same pipeline as fetchSyncNoCompose, with applySchedulers added. Use the NoCompose
        // variant when chaining this into another stream that picks its own schedulers.
        return fetchSyncNoCompose(request).compose(applySchedulers());
    }

    public Observable<Event<MetaSearchResponse>> fetchSyncNoCompose(@NonNull final MetaSearchRequest request){
        return auth(this.apiService.fetchSyncResults(URLBuilder.getMuleSyncUrl(), request.getStringsAsMap()))
                .compose(applyTransformations())
                .map((Response<MetaSearchResponse> response) -> {
                    // A call fails on a transport failure, on a non-success status, or on a
                    // success status whose body lists errors. A 200 with a non-empty errors list
                    // still counts as a failure.
                    final boolean hasError = hasError(response) || !HttpStatusCodes.isSuccess(response.code()) || (response != null && response.body() != null && CollectionUtils.isNotEmpty(response.body().getErrors()));

                    final Event<MetaSearchResponse> event = new Event<>(hasError);
                    // On failure only the status code is stored, never the body. Consumers must
                    // check hasError before reading the data.
                    if (!hasError) event.set(response.body());
                    else event.setError(response.code());

                    return event;
                })
                .compose(applyMapErrorResponse());
    }

}
