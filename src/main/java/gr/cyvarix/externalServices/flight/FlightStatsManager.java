/*
 * Fetches flight status data from the extras API and turns due status requests into posted local
 * notifications. retrieveFlightStats sends one authenticated request through the BaseApiManager
 * transformations and wraps the reply in an Event. postDueFlightStats reads stored requests from
 * the DAO, calls retrieveFlightStats for each due request in turn, and writes each success back to
 * the DAO.
 */
package gr.cyvarix.externalServices.flight;

import android.content.Context;

import com.brivelix.api.api.ExtrasApi;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.Event;
import com.brivelix.models.flightstats.gson.FlightStats;
import com.brivelix.models.notification.Notification;
import com.brivelix.persistence.dao.FlightStatsRequestDao;
import com.brivelix.persistence.model.flightstats.FlightStatsRequest;

import gr.cyvarix.builders.LocalNotificationBuilder;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.externalServices.BaseApiManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.helpers.NotificationHelper;
import gr.cyvarix.tools.URLBuilder;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class FlightStatsManager extends BaseApiManager implements Constants {

    private ExtrasApi extrasApi;

    @Inject
    public FlightStatsManager(ExtrasApi extrasApi, AuthenticationApiManager authenticationApiManager) {
        super(authenticationApiManager);
        this.extrasApi = extrasApi;
    }

    /**
     * Only the HTTP status is checked, so a successful reply with an empty body gives a non-error
     * Event holding null. Unlike FlightApiManager, schedulers are applied inside this method.
     */
    public Observable<Event<FlightStats>> retrieveFlightStats(String flightNumber, FlightStatsRequest flightStatsRequest) {
        return auth(extrasApi.getFlightStats(URLBuilder.getFlightStatsUrl(), flightNumber, flightStatsRequest.getStringsAsMap()))
                .compose(applyTransformations())
                .map(response -> {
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

    /**
     * Asks for the status of every stored request whose window is open now (after its schedule
     * date, before its expire date, not sent yet), posts the gate, terminal and baggage
     * notifications built from each answer, keeps them as shown, and marks the request sent.
     * Emits the notifications posted; a failed request stays unsent.
     */
    public Observable<List<Notification>> postDueFlightStats(Context context, FlightStatsRequestDao dao) {
        // The DAO reads run inside fromCallable, which the chain subscribes on the IO scheduler.
        // The due requests are then flattened and handled by concatMap one at a time, in the order
        // collected, each waiting for its stats stream to complete.
        return Observable.fromCallable(() -> {
            Date now = new Date();
            // A LinkedHashSet drops repeated airport codes while keeping first-seen order, so each
            // airport is queried once even when several stored requests share it.
            Set<String> airports = new LinkedHashSet<>();
            for (FlightStatsRequest request : dao.getAll()) {
                airports.add(request.getAirportCode());
            }
            List<FlightStatsRequest> due = new ArrayList<>();
            for (String airport : airports) {
                // The one instant taken above is used for every airport, so all requests are
                // judged against the same time.
                due.addAll(dao.findValidRequestForAirportCode(airport, now));
            }
            return due;
        })
                .subscribeOn(Schedulers.io())
                .flatMapIterable(due -> due)
                .concatMap(request -> retrieveFlightStats(request.getFlightNumber(), request)
                        .filter(event -> !event.hasError() && event.get() != null
                                && event.get().getFlightStatsResult() != null)
                        .map(event -> {
                            // Reached only for non-error Events whose body carries a result; for
                            // the others nothing is built, posted or written.
                            List<Notification> posted = new LocalNotificationBuilder()
                                    .buildFlightStatsNotification(context, event.get().getFlightStatsResult(), request);
                            NotificationSharedPreferences store = new NotificationSharedPreferences(context);
                            for (Notification notification : posted) {
                                // Each notification is flagged as shown before it is stored and
                                // displayed, so the stored copy carries that flag.
                                notification.setShowed(true);
                                store.storeNotification(notification);
                                new NotificationHelper(context).showNotification(notification);
                            }
                            // The request is updated only after all its notifications have been
                            // stored and shown, with the time of this update as its request date.
                            request.setRequestSent(true);
                            request.setRequestDate(new Date());
                            dao.update(request);
                            return posted;
                        }))
                .reduce(new ArrayList<Notification>(), (all, posted) -> {
                    // Joins each request's notifications into one list in request order, emitted
                    // once after all requests finish; with no due requests the empty list is
                    // emitted.
                    all.addAll(posted);
                    return all;
                })
                .map(all -> (List<Notification>) all)
                .toObservable();
    }
}
