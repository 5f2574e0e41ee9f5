/*
 * Declares the view and presenter pair for the ferry search form. The presenter keeps the search
 * query, updates destinations, dates, passenger and vehicle counts, and runs or cancels the
 * search; the view shows dates, counts, errors and recent searches and toggles the search button.
 */
package gr.cyvarix.contracts.ferries;

import android.support.annotation.StringRes;

import com.brivelix.models.ferry.FerrySearchQuery;
import com.brivelix.models.ferry.FerrySearchRequest;

import gr.cyvarix.contracts.abstracts.BasePresenter;
import gr.cyvarix.contracts.abstracts.BaseView;

import java.util.Date;

public class FerrySearchFragmentContract {

    public interface View extends BaseView {
        void populateDateFields(Date departureDate, Date returnDate);
        /**
         * Receives the total after the presenter applies an increase or decrease from
         * updatePassengers.
         */
        void updatePassengers(int totalPassengers);
        void updateVehicles(int totalVehicles, int vehicleCapacity);
        void redirectToFerryResults();
        void showErrorMessage(String message);
        /**
         * Overloads the String version with a string resource ID.
         */
        void showErrorMessage(@StringRes int messageStringRes);
        void refreshRecentSearches();
        void toggleSearchButton(boolean enable);
        void toggleRecentSearches(boolean enable);
    }

    public interface Presenter extends BasePresenter {
        void updateFromRecent(FerrySearchRequest requestWithDestinationCodes);
        /**
         * searchDestType tells the presenter which field the chosen destination fills.
         */
        void updateDestinations(String originName, String destinationName, String destinationCode, int searchDestType);
        void invertDestinations();
        /**
         * dateFieldPosition picks which of the two date fields date replaces, matching the
         * departure and return order in populateDateFields.
         */
        void updateDates(Date date, int dateFieldPosition);
        void showRecentsIfNeeded();
        void searchFerries();
        FerrySearchQuery  getFerrySearchQuery();
        void updatePassengers(boolean increase);
        void updateVehicles(boolean increase);
        void checkIfSearchButtonShouldBeEnabled();
        void cancelSearch();
        void checkDatesAreValidAndPopulateDateFields(FerrySearchQuery fragmentQuery);
        /**
         * Paired with restoreTempIBDate: the return date is kept aside and cleared, then restored
         * later, so restore only makes sense after store.
         */
        void storeAndResetIBDate();
        void restoreTempIBDate();
    }
}
