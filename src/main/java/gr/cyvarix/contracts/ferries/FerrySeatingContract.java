/*
 * Declares the ferry seating contract, which extends the shared results and seating contract with
 * fare and extras access, an availability check before payment, and view calls for progress, price
 * display, errors and moving on to checkout.
 */
package gr.cyvarix.contracts.ferries;

import com.brivelix.models.ferry.viewholder.FerryExtra;
import com.brivelix.models.ferry.viewholder.FerryFare;

import java.util.List;

public class FerrySeatingContract {

    public interface View extends FerryResultsSeatingCommonContract.View {
        void showProgressDialog();
        void hideProgressDialog();
        void refreshRecyclerView();
        /**
         * Takes a boxed Integer, so callers may pass null.
         */
        void updateViewWithPrice(Integer totalPrice);
        void removePrices();
        void showErrorMessage(String result);
        void proceedToCheckout(int fareStatus);
    }

    public interface Presenter extends FerryResultsSeatingCommonContract.Presenter {
        void checkAvailabilityOrProceedToPayment();
        FerryFare getFirstFerryFare();
        FerryFare getSecondFerryFare();
        List<FerryFare> getSelectedFares();
        List<FerryExtra> getFerryExtras();
        void resetCheckAvailability();
        void cancelCheckAvailability();
        /**
         * Takes the fare positions chosen on the results screen, the same list shape that
         * continueToSeating hands over.
         */
        void setSelectedFares(List<Integer> selectedFares);
    }
}
