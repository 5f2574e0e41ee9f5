/*
 * Declares the ferry results contract, which extends the shared results and seating contract with
 * fare selection, search, cancel and error handling, plus index constants for the fare list and
 * trip directions.
 */
package gr.cyvarix.contracts.ferries;

import java.util.List;

public class FerryResultsContract {
    /**
     * Position that resetSelectedFaresToDefaultPosition can return each selection to.
     */
    public static final int FIRST_FARE_POSITION = 0;

    /**
     * Outbound and inbound legs are indexed 0 and 1, for example in the list passed to
     * continueToSeating.
     */
    public static final int OUTBOUND_INDEX      = 0;
    public static final int INBOUND_INDEX       = 1;

    public interface View extends FerryResultsSeatingCommonContract.View {
        void toggleContinueButton(boolean isEnabled);
        void continueToSeating(List<Integer> selectedFares);
        void onFailedSearch();
        void onSuccessfulSearch();
        void reloadResults();
        void endActivity();
        void showErrorMessage(String message);
    }

    public interface Presenter extends FerryResultsSeatingCommonContract.Presenter {
        void searchFerries();
        void checkResultsAndUpdateButton();
        void retrieveSelectedFares();
        /**
         * Marks the fare at position as selected or not; the continue button state is then
         * refreshed through toggleContinueButton.
         */
        void setFerryFareSelected(int position, boolean isFilterSelected);
        void cancelSearch();
        void resetSelectedFaresToDefaultPosition();
    }
}
