/*
 * Declares the view and presenter pair for a flight results list. The presenter fetches normal and
 * extended results, sorts trips, toggles favourites and exposes its query and request, and reports
 * back through the view callbacks for results, sorting, toolbar text and failures.
 */
package gr.cyvarix.contracts;

import com.brivelix.models.filter.FlightFilter;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.contracts.abstracts.BasePresenter;
import gr.cyvarix.contracts.abstracts.BaseView;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.trips.Trip;

import java.util.List;

public final class ResultsContract {

    public interface View extends BaseView {

        /**
         * The sort enum is returned alongside the list so the view knows which order it is
         * showing.
         */
        void onSortCompleted(List<Trip> results, TripSortEnum sortEnum);

        /**
         * Carries an explicit empty flag and the active filters along with the list, so the view
         * does not have to derive them.
         */
        void onResultsRetrieved(boolean isEmptyResult, List<Trip> results, FlightFilter activeFilters);

        void onToolbarDataRetrieved(String fromToTitle, String subtitle, String date);

        void onNoTripsFound();

        void refreshAdapter();

        void onTripRetrievalFailure();

        void onFailedStart();

        void onExtendedSearchError();

        void onExtendedSearchSuccess();

        void message(String msg);
    }

    public interface Presenter extends BasePresenter {

        void retrieveDataForToolbar();

        void setFavorites(List<Flight> favouriteFlights);

        void fetchResults();

        void toggleFavourite(Trip trip);

        void sort(List<Trip> results, TripSortEnum sortEnum);

        /**
         * Outcome comes back through onExtendedSearchSuccess or onExtendedSearchError on the view.
         */
        void fetchExtendedResults();

        /**
         * Both getters let callers read the presenter's current search state without keeping their
         * own copy.
         */
        FlightSearchQuery getSearchQuery();

        FlightSearchRequest getSearchRequest();
    }

}
