package gr.cyvarix.externalServices.flight;

import com.brivelix.api.api.ExtrasApi;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.Event;
import com.brivelix.models.flightstats.gson.FlightStats;
import com.brivelix.persistence.model.flightstats.FlightStatsRequest;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.externalServices.BaseApiManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.tools.URLBuilder;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Fetches flight status data through ExtrasApi behind auth.
 */
public class FlightStatsManager extends BaseApiManager implements Constants {

    private ExtrasApi extrasApi;

    @Inject
    public FlightStatsManager(ExtrasApi extrasApi, AuthenticationApiManager authenticationApiManager) {
        super(authenticationApiManager);
        this.extrasApi = extrasApi;
    }

    public Observable<Event<FlightStats>> retrieveFlightStats(String flightNumber, FlightStatsRequest flightStatsRequest) {
        return auth(extrasApi.getFlightStats(URLBuilder.getFlightStatsUrl(), flightNumber, flightStatsRequest.getStringsAsMap()))
                .compose(applyTransformations())
                .map(response -> {
                    // Only the HTTP status is checked. A success with a null body gives an Event
                    // holding null with no error flag.
                    boolean hasError = response == null || !HttpStatusCodes.isSuccess(response.code());

                    Event<FlightStats> event = new Event<>();
                    if (!hasError) {
                        event.set(response.body());
                    } else {
                        event.setHasError(true);
                        event.setError(response == null ? null : response.code());
                    }

                    return event;
                })
                .compose(applyMapErrorResponse())
                .compose(applySchedulers());
    }
}
