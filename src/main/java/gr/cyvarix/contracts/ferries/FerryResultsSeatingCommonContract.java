/*
 * Declares the top bar parts shared by the ferry results and seating screens: the presenter
 * prepares dates, passengers and vehicles text, and the view shows each.
 */
package gr.cyvarix.contracts.ferries;

import android.support.annotation.Nullable;

import gr.cyvarix.contracts.abstracts.BasePresenter;
import gr.cyvarix.contracts.abstracts.BaseView;

public class FerryResultsSeatingCommonContract {

    public interface View extends BaseView {
        void updateTopBarDates(String dates);
        void updateTopBarPassengers(String passengers);
        /**
         * Nullable, unlike the other two, because a search can have no vehicles.
         */
        void updateTopBarVehicles(@Nullable String vehicles);
    }

    public interface Presenter extends BasePresenter {
        void prepareItineraryDatesForTopBar();
        void prepareItineraryPassengersForTopBar();
        void prepareItineraryVehiclesForTopBar();
    }
}
