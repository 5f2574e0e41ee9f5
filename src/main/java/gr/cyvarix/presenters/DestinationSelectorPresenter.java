/*
 * Presenter for the airport and port selector screens. start shows recent destinations from shared
 * preferences, filtered to the selector's kind. preloadResources loads ports from a bundled JSON
 * asset into the in-memory destinations list, and port searches filter a copy of that list
 * locally. Airport searches query the remote API. When the API reports an error or the call fails,
 * the search falls back to the local SQLite helper, then pushes the result to the view on the main
 * thread. Both in-memory lists are shared across threads through synchronized accessors. Port
 * searches only return results after preloadResources has filled the list.
 */
package gr.cyvarix.presenters;

import android.app.Activity;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelix.commons.CommonConstants;
import com.brivelix.commons.tools.FileUtils;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.common.gson.Destination;
import com.brivelix.models.common.gson.DestinationContainer;
import com.brivelix.models.common.gson.DestinationQuery;
import com.brivelix.models.ferry.gson.Port;
import com.brivelix.models.ferry.gson.PortQuery;
import com.brivelix.models.flight.gson.Airport;
import com.brivelix.models.flight.gson.AirportQuery;
import com.brivelix.models.flight.gson.PortResource;
import com.brivelix.models.typeAdapters.BooleanZeroOneAdapter;

import gr.cyvarix.contracts.DestinationSelectorContract;
import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.helpers.DestinationSelectorHelper;
import gr.cyvarix.helpers.db.MainDatabaseHelper;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.storage.RecentDestinationsSharedPreferences;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class DestinationSelectorPresenter implements DestinationSelectorContract.Presenter,
        CommonConstants {

    /**
     * Upper bound on the number of recent destinations kept in shared preferences.
     */
    public static final int MAX_RECENT_DESTINATIONS = 5;
    private FlightApiManager flightApiManager;
    private DestinationSelectorContract.View view;
    private RecentDestinationsSharedPreferences recentDestinationsSharedPreferences;
    private MainDatabaseHelper mainDatabaseHelper;
    /**
     * Results from nearby lookups are appended to this list and it is never replaced by the
     * lookups.
     */
    private List<Destination> nearbyDestinations = new ArrayList<>();
    /**
     * Holds the ports after preloadResources runs. A successful airport search clears it and
     * refills it with airport results.
     */
    private List<Destination> destinations = new ArrayList<>();

    private static final String PORT_JSON = "mobile_ports.json";

    @Inject
    public DestinationSelectorPresenter(FlightApiManager flightApiManager,
                                        RecentDestinationsSharedPreferences recentDestinationsSharedPreferences,
                                        Activity activity, MainDatabaseHelper mainDatabaseHelper) {
        this.flightApiManager = flightApiManager;
        this.recentDestinationsSharedPreferences = recentDestinationsSharedPreferences;
        // Unchecked cast, so the activity must implement the selector view.
        this.view = (DestinationSelectorContract.View) activity;
        this.mainDatabaseHelper = mainDatabaseHelper;
    }

    @Override
    public void start() {
    }

    /**
     * Filters the list from preferences in place, matching each entry's type against the Airport
     * or Port class name. Any other code leaves the list unfiltered. The recent-search section is
     * shown only when something remains.
     */
    @Override
    public void start(final int destinationActivityType) {
        List<Destination> localDestinations =
                recentDestinationsSharedPreferences.getRecentDestinations();

        // 0/1: flight selectors, 20/21: ferry selectors
        switch (destinationActivityType) {
            case RequestCodes.OB_AIRPORT_SELECTOR:
            case RequestCodes.IB_AIRPORT_SELECTOR:
                CollectionUtils.filter(localDestinations,
                        destination -> destination.getType()
                                .equalsIgnoreCase(Airport.class.getName()));
                break;
            case RequestCodes.OB_PORT_SELECTOR:
            case RequestCodes.IB_PORT_SELECTOR:
                CollectionUtils.filter(localDestinations,
                        destination -> destination.getType().equalsIgnoreCase(Port.class.getName()));
        }
        if (CollectionUtils.isNotEmpty(localDestinations)) {
            view.makeRecentSearchesVisible();
            view.populateRecentFlightDestinations(localDestinations);
        }
    }

    @Override
    public void preloadResources() {
        // The asset is read on the calling thread, because the argument of just is evaluated
        // before the schedulers are applied.
        Observable.just(loadDestinationResources())
                .compose(RXUtil.applyForegroundSchedulers())
                .doOnNext(ports -> {
                    if (CollectionUtils.isNotEmpty(ports)) {
                        addAllDestinations(ports);
                    }
                }).doOnError(Timber::d)
                .onErrorReturn(throwable -> new ArrayList<>())
                .subscribe();
    }

    @Override
    public void getNearbyDestinations(HashMap<String, String> airportsHashMap) {
        this.flightApiManager.getNearbyAirports(airportsHashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(event -> {
                    try {
                        if (!event.hasError()) {
                            addAllNearbyDestinations(event.get());
                            view.populateNearbyAdapterData(new ArrayList<>(getNearbyDestinations()));
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                        Utils.logCrashlytics("Nearby Airports fetch failed", null);
                    }
                }).subscribe();
    }

    /**
     * @param destinationContainer airportsEditText query that should be used in the search
     */
    @Override
    public void getDestinations(DestinationContainer<DestinationQuery> destinationContainer) {
        String destinationsEditTextSearch = destinationContainer.getDestination().getSearchTerm();

        if (destinationContainer.getDestination() instanceof PortQuery) {

            // The shared list is copied so that filtering does not remove ports from it. A port
            // matches if its plaintext contains the term case-insensitively, or if its translated
            // city contains it with diacritics removed. For example, "malaga" matches "Málaga".
            List<Destination> filteredData = new ArrayList<>(getDestinations());
            CollectionUtils.filter(filteredData, destination ->
                    (destination.getPlaintext() != null &&
                            destination.getPlaintext().toLowerCase()
                                    .contains(destinationsEditTextSearch.toLowerCase())) ||
                            (destination.getTranslatedCity() != null &&
                                    StringUtils.removeDiacriticalMarks(destination.getTranslatedCity()
                                            .toLowerCase()).contains(
                                            StringUtils.removeDiacriticalMarks(
                                                    destinationsEditTextSearch.toLowerCase()))));
            // Wraps the call in an observable only to deliver the result to the view through
            // RXUtil's foreground schedulers.
            Observable.just(true)
                    .compose(RXUtil.applyForegroundSchedulers())
                    .doOnNext(ports -> view.populateDestinations(filteredData))
                    .subscribe();
        } else if (destinationContainer.getDestination() instanceof AirportQuery) {
            // The first map emits either a sorted copy of the airports or a Boolean true marker.
            // Stream errors are also turned into true, and the second map replaces true with the
            // SQLite lookup. Only lists reach the main thread.
            flightApiManager.getAirports(destinationsEditTextSearch)
                    .observeOn(Schedulers.computation())
                    .map(event -> {
                        if (!event.hasError()) {
                            clearDestinations();
                            addAllDestinations(DestinationSelectorHelper.sortDestinations(
                                    new ArrayList<>(event.get()), destinationsEditTextSearch));
                            // A copy is returned so the view never holds the shared list.
                            return new ArrayList<Destination>(getDestinations());
                        } else {
                            return true;
                        }
                    })
                    .doOnError(throwable -> {
                        Utils.error(this, "Could not parse json airport response",
                                throwable);
                        Utils.logCrashlytics("Airport Autocomplete failed", null);
                    })
                    .onErrorReturn(throwable -> true)
                    .map(o -> {
                        // a true flag means the remote lookup failed: fall back to the local database
                        if (o instanceof Boolean && ((Boolean) o)) {
                            return prepareDataFromSqlLiteToAddInAdapter(destinationsEditTextSearch);
                        }
                        return (List) o;
                    }).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(view::populateDestinations)
                    .doOnError(throwable -> {
                        Timber.e(throwable);
                        Crashlytics.logException(throwable);
                    })
                    .onErrorReturn(throwable -> new ArrayList())
                    .subscribe();
        }
    }

    @Override
    public void saveToRecentDestinations(Destination destination) {
        // After the list is updated, the recent-search section is shown even if the destination
        // was already stored.
        updateDestinationList(destination);
        view.makeRecentSearchesVisible();
    }

    /**
     * Requires preferences to return a LinkedList. A destination already stored with the same code
     * and type changes nothing. Below 5 entries it is added. At 5, the last entry is removed
     * first, so the count stays at 5.
     */
    private void updateDestinationList(Destination destination) {
        LinkedList<Destination> cachedDestinations =
                (LinkedList<Destination>) recentDestinationsSharedPreferences.getRecentDestinations();

        if (!isContainedInRecentAirportList(destination, cachedDestinations)) {
            if (cachedDestinations.size() < MAX_RECENT_DESTINATIONS) {
                if (!isContainedInRecentAirportList(destination, cachedDestinations)) {
                    recentDestinationsSharedPreferences.addRecentDestination(destination);
                }
            } else {
                recentDestinationsSharedPreferences.removeLastRecentDestination();
                recentDestinationsSharedPreferences.addRecentDestination(destination);
            }
        }
    }

    /**
     * Both code and type must match, so an airport and a port that share a code count as different
     * entries.
     */
    private boolean isContainedInRecentAirportList(Destination d, LinkedList<Destination> list) {
        for (Destination airport : list) {
            if (airport.getCode().equals(d.getCode()) && airport.getType().equals(d.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param query airportsEditText query that should be used in the search
     * @return fetched data
     */
    private synchronized List<Destination> prepareDataFromSqlLiteToAddInAdapter(CharSequence query) {
        List<Destination> nearbyDestinationAdapterEntries;
        if (query.toString().length() == 3) {
            nearbyDestinationAdapterEntries = new ArrayList<>(
                    mainDatabaseHelper.getAirportsByAirportCodeOrParentAirportCode(
                            query.toString()));
        } else {
            nearbyDestinationAdapterEntries = new ArrayList<>(
                    mainDatabaseHelper.getAirportByCityName(query.toString()));
        }
        return new ArrayList<>(
                DestinationSelectorHelper.sortDestinations(nearbyDestinationAdapterEntries, query));
    }

    /**
     * Load port resources from assets
     */
    private List<Port> loadDestinationResources() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Boolean.class, new BooleanZeroOneAdapter())
                .create();
        try {
            String portsJson = FileUtils.readFile(((Context) view).getAssets().open(PORT_JSON));
            return gson.fromJson(portsJson, PortResource.class).getPorts();
        } catch (IOException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * Returns the live list, so callers that iterate it do so outside the lock.
     */
    public synchronized List<Destination> getNearbyDestinations() {
        return nearbyDestinations;
    }

    public synchronized void addAllNearbyDestinations(List<? extends Destination> destinations) {
        this.nearbyDestinations.addAll(destinations);
    }

    public synchronized void clearNearbyDestinations() {
        this.nearbyDestinations.clear();
    }

    /**
     * Replaces the reference, so later additions go to the list passed in.
     */
    public synchronized void setNearbyDestinations(List<Destination> destinations) {
        this.nearbyDestinations = destinations;
    }

    /**
     * Returns the live list. getDestinations copies it before filtering or returning it.
     */
    public synchronized List<Destination> getDestinations() {
        return destinations;
    }

    public synchronized void clearDestinations() {
        this.destinations.clear();
    }

    public synchronized void addAllDestinations(List<? extends Destination> multipleDestinations) {
        this.destinations.addAll(multipleDestinations);
    }

    public synchronized void setDestinations(List<Destination> destinations) {
        this.destinations = destinations;
    }
}
