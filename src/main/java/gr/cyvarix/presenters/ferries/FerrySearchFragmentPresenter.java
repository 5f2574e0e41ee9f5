/*
 * Holds the editable state of a ferry search form and runs the search. That state is the working
 * query, the city and country labels, and an inbound date set aside while the one-way option is
 * chosen. A search is validated, then runs two chained requests through FerryApiManager; the
 * results go into the shared FerryDataManager and the view is told to navigate. start() must run
 * first, because it creates the disposable container, a fresh request and a one-passenger query,
 * and registers the request with the data manager. Each search also records a recent-search row in
 * AppDatabase, capped at nine rows. The round-trip flag is always derived from whether an inbound
 * date is set.
 */
package gr.cyvarix.presenters.ferries;

import android.content.Context;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;

import com.brivelix.commons.CommonConstants;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.Event;
import com.brivelix.models.ferry.FerrySearchQuery;
import com.brivelix.models.ferry.FerrySearchRequest;
import com.brivelix.models.ferry.gson.FerryRetrieveResultsResponse;
import com.brivelix.models.ferry.gson.FerrySearchResponse;
import com.brivelix.persistence.model.base.RecentDestination;
import com.brivelix.persistence.model.ferries.FerryRecentSearch;

import gr.cyvarix.AppDatabase;
import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.contracts.ferries.FerrySearchFragmentContract;
import gr.cyvarix.externalServices.ferry.FerryApiManager;
import gr.cyvarix.io.FerryDataManager;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.tools.tags.modular.attributes.ferries.FerrySearchAttributes;
import gr.cyvarix.tools.tags.modular.events.ferries.FerrySearchEvent;
import gr.cyvarix.validators.FerrySearchValidator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import timber.log.Timber;

public class FerrySearchFragmentPresenter implements FerrySearchFragmentContract.Presenter, Constants, CommonConstants {

    /**
     * Maximum number of rows kept in the recent ferry searches table before the last row returned
     * by getAll is deleted.
     */
    public static final int MAX_FERRY_RECENT_SEARCHES_LIMIT = 9;
    /**
     * Offset added to the outbound date when the inbound date is restored and no earlier inbound
     * date was stored.
     */
    private static final int THREE_DAYS = 3;
    private FerrySearchFragmentContract.View view;
    /**
     * Working query changed by the update methods. A search sends a clone of it, so edits made
     * while a search is running do not reach that request.
     */
    private FerrySearchQuery ferrySearchQuery;
    /**
     * Created once in start and kept across later start calls. cancelSearch clears it, which
     * disposes any running search.
     */
    private ListCompositeDisposable rxDisposables;
    /**
     * Inbound date set aside by storeAndResetIBDate until restoreTempIBDate puts it back; null
     * when nothing is stored.
     */
    private Date tempIBDate;
    private FerryApiManager ferryApiManager;
    private FerryDataManager ferryDataManager;
    private Context context;
    private String departureCity;
    private String arrivalCity;
    private String departureCountry;
    private String arrivalCountry;
    private AppDatabase appDatabase;
    /**
     * Normally the same object as the data manager's request, because start and updateFromRecent
     * assign both. invertDestinations and fromQuery read or write cities through this field.
     */
    private FerrySearchRequest ferrySearchRequest;

    @Inject
    public FerrySearchFragmentPresenter(Fragment fragment, AppDatabase appDatabase, FerryApiManager ferryApiManager, FerryDataManager ferryDataManager) {
        // Fails at construction if the fragment cannot act as the view, since the cast below
        // depends on it.
        if (!(fragment instanceof FerrySearchFragmentContract.View)) {
            throw new IllegalArgumentException("You need to implement " + FerrySearchFragmentContract.View.class.getName() + " in your activity.");
        }

        this.view = (FerrySearchFragmentContract.View) fragment;
        context = fragment.getContext();
        this.appDatabase = appDatabase;
        this.ferryApiManager = ferryApiManager;
        this.ferryDataManager = ferryDataManager;
    }

    @Override
    public void start() {
        // Reuses an existing container so that a second start call does not lose the disposables
        // already tracked.
        if (rxDisposables == null) {
            rxDisposables = new ListCompositeDisposable();
        }
        ferrySearchRequest = new FerrySearchRequest();
        ferrySearchQuery = new FerrySearchQuery();
        ferrySearchQuery.setPassengers(1); // initially assume 1 passenger
        // Replaces the shared request, so results and cities from an earlier search are discarded;
        // other presenters read the query from this request.
        ferryDataManager.setFerrySearchRequest(ferrySearchRequest); // reset data on initial loading

        this.logViewedEvent();
    }

    private void logViewedEvent() {
        new FerrySearchEvent(context, "Viewed").logAll();
    }

    @Override
    public FerrySearchQuery getFerrySearchQuery() {
        return ferrySearchQuery;
    }

    @Override
    public void searchFerries() {
        // A failed validation shows its message and stops before any database or network work
        // starts.
        FerrySearchValidator.Result validationResult = FerrySearchValidator.isValidSearch(ferrySearchQuery);
        if (!validationResult.valid) {
            view.showErrorMessage(validationResult.message);
            return;
        }

        final FerrySearchQuery query = FerrySearchQuery.clone(ferrySearchQuery);
        // The first call returns a search URI and the second fetches results for the id taken from
        // it. saveToDB runs when the chain is subscribed, so the recent search is stored even if
        // the requests fail. Any exception is logged and turned into a new Event, so the
        // subscriber never receives onError and the view shows no message in that case.
        rxDisposables.add(ferryApiManager
                .retrieveFerrySearchId(query)
                .compose(RXUtil.applyIOSchedulers())
                .doOnSubscribe(subscription -> saveToDB())
                .doOnNext(result -> new FerrySearchEvent(context, "Performed", new FerrySearchAttributes(query)).logAll())
                .flatMap(result -> {

                    // Only a successful first call commits the cloned query to the shared request,
                    // so after a failed search the top bar keeps showing the previous query.
                    if (!result.hasError()) {
                        ferryDataManager.getFerrySearchRequest().setFerrySearchQuery(query);
                        URI uri = result.get().getFerrySearchResult().getUri();
                        // The id is the text after the first '=' in the URI's query string; for
                        // example, "searchId=abc123" gives "abc123".
                        String searchId = uri.getQuery().split("=")[1];
                        return ferryApiManager.retrieveFerryResults(searchId);
                    }

                    // An error event skips the results request and passes through unchanged, so
                    // later steps can check hasError.
                    return Observable.just(result);
                }).map(ferryRetrieveResultsResponseEvent -> ferryRetrieveResultsResponseEvent)
                .flatMap(result -> {

                    if (!result.hasError()) {
                        // Results are stored only on success; the cast expects the payload of the
                        // second request.
                        ferryDataManager.setFerryResult(((FerryRetrieveResultsResponse) result.get()).getFerryResult());
                    }

                    return Observable.just(result);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> {
                    // The recent list is refreshed on every outcome, because saveToDB may have
                    // added a row.
                    showRecentsIfNeeded();
                    if (!result.hasError()) {
                        view.redirectToFerryResults();
                    } else {
                        // An error that carries a payload shows the response's own message.
                        // Otherwise the event's message is shown, or the generic error string if
                        // that message is empty.
                        if (result.get() != null) {
                            view.showErrorMessage(((FerryRetrieveResultsResponse) result.get()).getErrorMessage());
                            return;
                        }

                        String message = result.getErrorMessage();
                        view.showErrorMessage(!StringUtils.isNotEmpty(message) ? context.getString(R.string.anErrorHasOccurred) : message);
                    }
                })
                .doOnError(Timber::e)
                .onErrorReturn(throwable -> new Event<>(true))
                .subscribe());
    }

    @Override
    public void updateDestinations(String code, String city, String country, int type) {
        // Only the two port-selector codes change state; any other code is ignored. Cities are
        // written both to the data manager's request and to the local labels.
        switch (type) {
            case ResultCodes.OB_PORT_SELECTOR: // departure port
                ferrySearchQuery.setDeparturePort(code);
                ferryDataManager.getFerrySearchRequest().setDepartureCity(city);
                departureCity = city;
                departureCountry = country;
                break;
            case ResultCodes.IB_PORT_SELECTOR: // arrival port
                ferrySearchQuery.setArrivalPort(code);
                ferryDataManager.getFerrySearchRequest().setArrivalCity(city);
                arrivalCity = city;
                arrivalCountry = country;
                break;
            default:
                break;
        }
    }

    @Override
    public void updateDates(Date date, int type) {
        switch (type) {
            // The literal codes 2 and 3 select the outbound and inbound date; any other value
            // changes no date.
            case 2: // outbound date
                ferrySearchQuery.setOutboundDate(date);
                break;
            case 3: // inbound date
                ferrySearchQuery.setInboundDate(date);
                break;
            default:
                break;
        }
        // Runs for every type, so the round-trip flag always matches whether an inbound date is
        // set.
        ferrySearchQuery.setRoundtrip(isRoundtrip());
    }

    @Override
    public void updatePassengers(boolean increase) {
        // Keeps vehicles at or below passengers after the change. For example, with 2 passengers
        // and 2 vehicles a decrease gives 1 passenger and 1 vehicle, and the view is sent both
        // counts.
        int passengers = ferrySearchQuery.getPassengers();
        int vehicles = ferrySearchQuery.getVehicles();
        if (increase) {
            ferrySearchQuery.setPassengers(++passengers);
        } else {
            ferrySearchQuery.setPassengers(--passengers);
        }

        //also decrease vehicles if needed (eg if people < vehicles)
        if (passengers < vehicles) {
            ferrySearchQuery.setVehicles(passengers);
        }

        view.updatePassengers(passengers);
        view.updateVehicles(ferrySearchQuery.getVehicles(), passengers);
    }

    @Override
    public void updateVehicles(boolean increase) {
        // Vehicles are not compared with passengers here; the view is simply sent the new vehicle
        // count and the current passenger count.
        int vehicles = ferrySearchQuery.getVehicles();
        if (increase) {
            ferrySearchQuery.setVehicles(++vehicles);
        } else {
            ferrySearchQuery.setVehicles(--vehicles);
        }

        view.updateVehicles(vehicles, ferrySearchQuery.getPassengers());
    }

    @Override
    public void cancelSearch() {
        if (rxDisposables != null) {
            // clear disposes the tracked subscriptions but leaves the container usable for the
            // next search.
            rxDisposables.clear();
        }
    }

    @Override
    public void storeAndResetIBDate() {
        // Stores the inbound date so that switching to one-way can be undone by restoreTempIBDate;
        // the round-trip flag becomes false.
        tempIBDate = ferrySearchQuery.getInboundDate();
        ferrySearchQuery.setInboundDate(null);
        ferrySearchQuery.setRoundtrip(isRoundtrip());
    }

    @Override
    public void checkIfSearchButtonShouldBeEnabled() {
        // Enabled only when both port codes are non-empty and an outbound date is set; the inbound
        // date is optional.
        if (StringUtils.isNotEmpty(ferrySearchQuery.getDeparturePort()) &&
                StringUtils.isNotEmpty(ferrySearchQuery.getArrivalPort()) &&
                ferrySearchQuery.getOutboundDate() != null) {
            view.toggleSearchButton(true);
        } else {
            view.toggleSearchButton(false);
        }
    }

    @Override
    public void invertDestinations() {
        // swap departure and arrival
        String departure = ferrySearchQuery.getDeparturePort();
        // The old departure values are kept in locals before they are overwritten; the local
        // departureCountry shadows the field.
        String departureDetail = departureCity;
        String departureCountry = this.departureCountry;
        ferrySearchQuery.setDeparturePort(ferrySearchQuery.getArrivalPort());
        this.departureCity = arrivalCity;
        this.departureCountry = arrivalCountry;
        // Swapped cities go into the request held in the field, not the one read through the data
        // manager; countries are only swapped locally.
        ferrySearchRequest.setDepartureCity(arrivalCity);
        ferrySearchQuery.setArrivalPort(departure);
        arrivalCity = departureDetail;
        arrivalCountry = departureCountry;
        ferrySearchRequest.setArrivalCity(departureDetail);

    }

    @Override
    public void restoreTempIBDate() {
        // With nothing stored, the inbound date becomes the outbound date plus three days; for
        // example, outbound on the 10th gives the 13th. A null outbound date is treated by Joda's
        // LocalDate as today.
        if (tempIBDate == null) {
            LocalDate obDate = new LocalDate(ferrySearchQuery.getOutboundDate());
            ferrySearchQuery.setInboundDate(obDate.plusDays(THREE_DAYS).toDate());
        } else {
            ferrySearchQuery.setInboundDate(tempIBDate);
        }
        // Cleared so that a later restore without a new store uses the three-day default.
        tempIBDate = null;
        fixIbDate();
    }

    private void fixIbDate() {
        Date obDate = ferrySearchQuery.getOutboundDate();
        Date ibDate = ferrySearchQuery.getInboundDate();
        if (obDate != null && ibDate != null) {
            // An inbound date before the outbound date moves to the day after outbound; for
            // example, outbound on the 10th and inbound on the 8th gives the 11th. Equal dates are
            // kept because after is strict.
            if (obDate.after(ibDate)) {
                LocalDate newIb = new LocalDate(obDate).plusDays(1);
                ferrySearchQuery.setInboundDate(newIb.toDate());
            }
        }
        ferrySearchQuery.setRoundtrip(isRoundtrip());
    }

    private boolean isRoundtrip() {
        return ferrySearchQuery.getInboundDate() != null;
    }

    @VisibleForTesting
    public String getDepartureCity() {
        return departureCity;
    }

    @VisibleForTesting
    public String getArrivalCity() {
        return arrivalCity;
    }

    @VisibleForTesting
    public String getDepartureCountry() {
        return departureCountry;
    }

    @VisibleForTesting
    public String getArrivalCountry() {
        return arrivalCountry;
    }

    @Override
    public void showRecentsIfNeeded() {
        // Observable.just runs getAll on the calling thread as soon as this method is called; only
        // the emptiness check and later steps use the schedulers. A non-empty list is refreshed
        // and shown, and an empty or null list is hidden.
        Observable.just(appDatabase.ferryRecentsDao().getAll())
                .compose(RXUtil.applyIOSchedulers())
                .map(objects -> objects != null && !objects.isEmpty())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(show -> {
                    if (show) {
                        view.refreshRecentSearches();
                    }
                    view.toggleRecentSearches(show);
                })
                .doOnError(Timber::e)
                .subscribe();
    }

    private void saveToDB() {
        // An entry equal to an existing row means nothing is deleted or inserted.
        FerryRecentSearch ferryRecentSearch = fromQuery();
        List<FerryRecentSearch> all = appDatabase.ferryRecentsDao().getAll();
        FerryRecentSearch lastItemToRemove;
        if (all != null) {
            for (FerryRecentSearch recent : all) {
                if (ferryRecentSearch.equals(recent)) {
                    return;
                }
            }


            // With nine or more rows, the last row in getAll order is deleted before the insert,
            // so a full table stays at nine rows.
            if (all.size() >= MAX_FERRY_RECENT_SEARCHES_LIMIT) {
                lastItemToRemove = all.get(all.size() - 1);
                appDatabase.ferryRecentsDao().delete(lastItemToRemove);
            }
        }
        appDatabase.ferryRecentsDao().insertAll(ferryRecentSearch);
    }

    private FerryRecentSearch fromQuery() {
        // Built from the live working query and the request's cities, not from the clone sent to
        // the server. Destinations go in departure-then-arrival order with no name.
        FerryRecentSearch save = new FerryRecentSearch();
        save.setRoundTrip(isRoundtrip());
        save.setObDate(ferrySearchQuery.getOutboundDate());
        save.setIbDate(ferrySearchQuery.getInboundDate());
        save.setPassengers(ferrySearchQuery.getPassengers());
        save.setVehicles(ferrySearchQuery.getVehicles());
        RecentDestination departure = RecentDestination.newBuilder()
                .city(ferrySearchRequest.getDepartureCity())
                .name(null)
                .code(ferrySearchQuery.getDeparturePort())
                .build();
        RecentDestination arrival = RecentDestination.newBuilder()
                .city(ferrySearchRequest.getArrivalCity())
                .name(null)
                .code(ferrySearchQuery.getArrivalPort())
                .build();
        List<RecentDestination> destinations = new ArrayList<>();
        destinations.add(departure);
        destinations.add(arrival);
        save.setDestinations(destinations);
        return save;
    }

    @Override
    public void updateFromRecent(FerrySearchRequest ferrySearchRequest) {
        // The recent request becomes the shared request. Its query is cloned, so form edits leave
        // the stored query untouched until a search succeeds.
        this.ferrySearchRequest = ferrySearchRequest;
        ferrySearchQuery = FerrySearchQuery.clone(ferrySearchRequest.getFerrySearchQuery());
        ferryDataManager.setFerrySearchRequest(ferrySearchRequest);
        departureCity = ferrySearchRequest.getDepartureCity();
        arrivalCity = ferrySearchRequest.getArrivalCity();
        /*since we don't have country name in the db, we use null*/
        departureCountry = null;
        arrivalCountry = null;

    }

    @Override
    public void checkDatesAreValidAndPopulateDateFields(FerrySearchQuery recent) {
        // Changes the given query in place. An outbound date before today becomes today plus two
        // days. The inbound date is then moved to today plus five days only if it falls before the
        // new outbound date. For example, with today the 1st and old dates of the 20th and 25th of
        // the month before, the result is the 3rd and the 6th.
        LocalDate now = new LocalDate(new Date());
        Date obDate = recent.getOutboundDate();
        Date ibDate = recent.getInboundDate();

        // A null outbound date becomes today in Joda's LocalDate, which is not before today, so
        // the dates are passed on unchanged.
        if (new LocalDate(obDate).toDate().before(now.toDate())) {

            LocalDate date = new LocalDate();
            recent.setOutboundDate(date.plusDays(2).toDate());
            //also fix ib date
            if (ibDate != null) {
                if (new LocalDate(ibDate).toDate().before(recent.getOutboundDate())) {
                    LocalDate ibDateLocal = new LocalDate();
                    recent.setInboundDate(ibDateLocal.plusDays(5).toDate());
                }
            }
        }

        view.populateDateFields(recent.getOutboundDate(), recent.getInboundDate());
    }
}
