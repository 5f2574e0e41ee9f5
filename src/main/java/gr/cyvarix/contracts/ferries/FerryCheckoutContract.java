/*
 * Declares the view and presenter pair for ferry checkout: the presenter loads ticket pickup
 * information and logs a confirmation event, and the view can ask for location permission.
 */
package gr.cyvarix.contracts.ferries;

import gr.cyvarix.contracts.abstracts.BasePresenter;
import gr.cyvarix.contracts.abstracts.BaseView;

import java.util.Map;

public class FerryCheckoutContract {

    public interface View extends BaseView {
        void showLocationPermissionDialog();
    }

    public interface Presenter extends BasePresenter {
        void loadFerryTicketPickupInfo(Map<String, String> params, String strategy);

        void logConfirmationEvent();
    }
}
