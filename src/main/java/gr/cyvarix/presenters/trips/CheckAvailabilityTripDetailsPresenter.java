/*
 * Drives the bottom call-to-action of a trip details screen through three states held in mode: not
 * yet checked, available and unavailable. The first checkAvailability call runs a search with the
 * inherited flightSearchQuery, keeps only results whose id matches the selected trip, and moves to
 * AVAILABLE or UNAVAILABLE. Later calls either open the provider list or navigate to the full
 * results. updateBottomBar reads the same mode to pick button text, style and the last-seats
 * section, so it runs after each mode change. The activity passed in doubles as the view and must
 * implement CheckAvailabilityView.
 */
package gr.cyvarix.presenters.trips;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

import com.brivelix.commons.CommonConstants;

import gr.cyvarix.activities.R;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.io.realm.dao.FavoriteDao;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.tools.config.RemoteConfigUtil;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;

import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class CheckAvailabilityTripDetailsPresenter extends TripDetailsPresenter implements TripDetailsContract.CheckAvailabilityPresenter, CommonConstants {

    /**
     * These int values are also passed to view.logSelected, so changing them changes what gets
     * logged.
     */
    private static final int NOT_USED = 0;
    private static final int AVAILABLE = 1;
    private static final int UNAVAILABLE = 2;

    private TripDetailsContract.CheckAvailabilityView view;

    /**
     * Set only in onSuccessFlightsRetrieve; a failed search leaves it at NOT_USED, so the next tap
     * searches again.
     */
    private int mode = NOT_USED;

    /**
     * allFlights keeps every returned flight; filteredFlights starts as a copy of it and is then
     * filtered in place.
     */
    private List<Flight> allFlights = new ArrayList<>();
    private List<Flight> filteredFlights = new ArrayList<>();
    private String lastCurrencyUsed;

    public CheckAvailabilityTripDetailsPresenter(Activity activity, SearchRouter searchRouter, FlightDataManager
            flightDataManager, Resources resources, RealmConfiguration realmConfiguration, RemoteConfigUtil remoteConfigUtil, CustomTabsUtil customTabsUtil) {

        super(activity, searchRouter, flightDataManager, resources, realmConfiguration, remoteConfigUtil, customTabsUtil);


        // The view is not injected separately: the activity itself is cast to the view contract,
        // and construction fails otherwise.
        if (activity instanceof TripDetailsContract.CheckAvailabilityView) {
            this.view = (TripDetailsContract.CheckAvailabilityView) activity;
        } else {
            throw new IllegalArgumentException("You need to implement " + TripDetailsContract.CheckAvailabilityView.class.getName() + " in your activity.");
        }
    }

    @Override
    public void updateBottomBar() {
        switch (mode) {
            case NOT_USED:
                view.setLastSeatsSection(false, null);
                view.setBuyButtonText(context.getString(R.string.checkAvailability).toUpperCase());
                view.setBuyButtonColor(ContextCompat.getDrawable(context, R.drawable.done_button_white_background),
                        ContextCompat.getColor(context,R.color.mainCTAColor));
                break;

            // Unlike the other two states, no fixed text is set here; the two inherited
            // calculations run first, then the filled button style is applied.
            case AVAILABLE:
                calculateLastSeats();
                calculateTotalPriceForButton();
                view.setBuyButtonColor(ContextCompat.getDrawable(context, R.drawable.done_button_background),
                        ContextCompat.getColor(context, R.color.white_ffffff));
                break;

            case UNAVAILABLE:
                view.setLastSeatsSection(false, null);
                view.setBuyButtonText(context.getString(R.string.seeMoreResults).toUpperCase());
                view.setBuyButtonColor(ContextCompat.getDrawable(context, R.drawable.done_button_white_background),
                        ContextCompat.getColor(context,R.color.mainCTAColor));
                break;

        }
    }

    @Override
    public void checkAvailability() {
        switch (mode) {
            case NOT_USED:
                view.showCheckAvailabilityProgressDialog();
                // The results are handled inside doOnNext, and the disposable is kept in the
                // inherited rxDisposables collection.
                rxDisposables.add(
                        searchRouter.search(flightSearchQuery)
                                .doOnNext(
                                        receivedEvent -> {
                                            // A null or empty flight list is handled like an
                                            // error, so mode stays NOT_USED.
                                            if (receivedEvent.hasError() || receivedEvent.get().getFlights() == null
                                                    || receivedEvent.get().getFlights().isEmpty()) {
                                                onSearchError();
                                            } else {
                                                onSuccessFlightsRetrieve(receivedEvent.get().getFlights());
                                            }
                                        }
                                )
                                .subscribe()
                );
                break;
            case AVAILABLE:
                view.showListOfProviders();
                break;
            // The query is stored in the flight data manager, then the results screen is opened
            // with the same query.
            case UNAVAILABLE:
                getFlightDataManager().setSearchQuery(flightSearchQuery);
                NavigationHelper.navigateToResults((Activity) context, flightSearchQuery);
                break;
        }

        // Runs after whichever branch was taken, including the one that only starts a search.
        view.logSelected(mode);
    }

    @Override
    public void setLastCurrencyUsed(String lastCurrencyUsed) {
        this.lastCurrencyUsed = lastCurrencyUsed;
    }

    @Override
    public String getLastCurrencyUsed() {
        return lastCurrencyUsed;
    }

    /**
     * Example: a search returns five flights and one has the selected trip's id, so mode becomes
     * AVAILABLE and that flight becomes the selected trip; if none match, mode becomes UNAVAILABLE
     * and a toast is shown.
     */
    private void onSuccessFlightsRetrieve(List<Flight> flights) {

        allFlights.addAll(flights);
        filteredFlights.addAll(allFlights);

        filterFlights(getSelectedTrip(), filteredFlights);

        if (filteredFlights.size() > 0) {
            mode = AVAILABLE;
            // Only the first matching flight is used for the price check and as the new selected
            // trip.
            Flight firstFilteredFlight = filteredFlights.get(0);
            showFlightMessage(checkPriceAvailability(getSelectedTrip(), firstFilteredFlight), getSelectedTrip(), firstFilteredFlight);

            //In case the trip is favorite replace the stored one with the newest Flight object
            persistTripModelIfExists(firstFilteredFlight);

            // The favorite flag and the favorite lookup above both read the old selected trip, so
            // they must run before setSelectedTrip replaces it.
            firstFilteredFlight.setFavorite(getSelectedTrip().isFavorite());
            setSelectedTrip(firstFilteredFlight);

            // Records the currency symbol configured at the time of this check.
            setLastCurrencyUsed(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());
        } else {
            view.logAvailability("NotAvailable");
            view.showToast(R.string.alternativeFlightsFound, false);
            mode = UNAVAILABLE;
        }
        // Runs on both branches, then the bar is redrawn for the new mode.
        view.dismissProgressDialog();
        updateBottomBar();
    }

    /**
     * When the selected trip's id is stored as a favorite, that record is replaced by the given
     * flight together with the current query; the DAO is closed whether or not a record existed.
     */
    protected void persistTripModelIfExists(Flight flight) {
        FavoriteDao favoriteDao = FavoriteDao.getInstance(favRealmConfig);
        if (favoriteDao.existsByID(getSelectedTrip().getId())) {
            favoriteDao.removeByTripId(getSelectedTrip().getId());
            favoriteDao.addOrUpdate(flight, flightSearchQuery);
        }
        favoriteDao.close();
    }

    private void filterFlights(Trip selectedTrip, List<Flight> flights) {
        // CollectionUtils.filter removes, in place, every flight whose id differs from the trip's
        // id.
        CollectionUtils.filter(flights, flight -> flight.getId().equals(selectedTrip.getId()));
    }

    /**
     * Only an exact 0.0f difference counts as the same price; any other value shows the alert
     * modal and logs "DifferentPrice".
     */
    private void showFlightMessage(float priceDifference, Trip trip, Trip firstFilteredFlight) {
        String availability = "DifferentPrice";
        if (priceDifference == 0.0f) {
            availability = "SamePrice";
        } else {
            view.displayAlertModal(trip, firstFilteredFlight);
        }
        view.logAvailability(availability);
    }

    /**
     * Example: selected trip 120.0, new flight 115.5 gives 4.5, so the price dropped; a negative
     * result means it rose.
     */
    private float checkPriceAvailability(Trip selectedTrip, Flight flight) {
        return selectedTrip.getTotalPrice() - flight.getTotalPrice();
    }

    /**
     * Does not touch mode, so the user can retry the check.
     */
    void onSearchError() {
        view.dismissProgressDialog();
        view.showToast(R.string.anErrorHasOccurredPleaseTryAgain, true);
    }
}
