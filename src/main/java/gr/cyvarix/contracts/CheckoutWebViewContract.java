/*
 * Declares the view and presenter pair for a checkout web view: the presenter handles a login
 * cookie, a login check and a flight stats request, and drives the view to reload or switch its
 * login button.
 */
package gr.cyvarix.contracts;

import gr.cyvarix.contracts.abstracts.BasePresenter;
import gr.cyvarix.contracts.abstracts.BaseView;
import gr.cyvarix.models.flight.Flight;

public class CheckoutWebViewContract {

    public interface View extends BaseView{
        void reloadWebView();

        void toggleLoginButton(boolean willLogin);
    }

    public interface Presenter extends BasePresenter {
        void injectLoggedInCookie();

        void checkIfUserIsLoggedIn();

        void createFlightStatsRequestAndSaveIt(Flight flight)
;    }
}
