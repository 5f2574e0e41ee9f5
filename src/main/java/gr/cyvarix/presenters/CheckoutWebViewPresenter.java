/*
 * Presenter for the checkout web view. It checks that its activity is the view, then handles the
 * view's requests: it saves flight-status tracking requests for each leg of a booked flight into
 * the local database, writes an identifying cookie for the frontline site before reloading the
 * page, and shows the login button when no user is logged in. The flight-status rows are built by
 * buildFlightStatsRequest. Every cookie path ends in view.reloadWebView, so the page always
 * reloads, whether or not a cookie was written.
 */
package gr.cyvarix.presenters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.webkit.CookieManager;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.persistence.model.flightstats.FlightStatsRequest;
import com.brivelix.persistence.model.flightstats.FlightStatsRequestType;

import gr.cyvarix.AppDatabase;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.contracts.CheckoutWebViewContract;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.injection.annotations.context.ActivityContext;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.models.user.User;
import gr.cyvarix.tools.URLBuilder;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.config.CheckoutConfigurator;
import gr.cyvarix.tools.config.RemoteConfigUtil;

import java.util.Date;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class CheckoutWebViewPresenter implements CheckoutWebViewContract.Presenter, Constants {

    private CheckoutWebViewContract.View view;
    private AppDatabase appDatabase;
    private RemoteConfigUtil remoteConfigUtil;

    @Inject
    public CheckoutWebViewPresenter(@ActivityContext Activity activity, AppDatabase appDatabase,
                                    RemoteConfigUtil remoteConfigUtil) {
        // This check runs first so the cast below cannot fail, and a wrong activity is caught at
        // construction.
        if (!(activity instanceof CheckoutWebViewContract.View)) {
            throw new IllegalArgumentException("You need to implement "
                    + CheckoutWebViewContract.View.class.getName() + " in your activity.");
        }
        this.view = (CheckoutWebViewContract.View) activity;
        this.appDatabase = appDatabase;
        this.remoteConfigUtil = remoteConfigUtil;
    }

    @Override
    public void start() {}

    /**
     * Each leg yields a departure row and an arrival row, so a one-leg flight stores 2 rows and a
     * two-leg flight stores 4.
     */
    @Override
    public void createFlightStatsRequestAndSaveIt(Flight flight) {
        Leg leg = flight.getFirstLeg();

        FlightStatsRequest request =
                buildFlightStatsRequest(leg, true);
        FlightStatsRequest request2 =
                buildFlightStatsRequest(leg, false);

        appDatabase.flightStatsRequestDao().insertAll(request, request2);

        if(flight.hasSecondLeg()) {
            leg = flight.getSecondLeg();

            request = buildFlightStatsRequest(leg, true);
            request2 = buildFlightStatsRequest(leg, false);

            appDatabase.flightStatsRequestDao().insertAll(request, request2);
        }
    }

    /**
     * The selected market's code decides whether the frontline or the standard secure URL gets the
     * cookie.
     */
    private void injectCookieFromRedirectionConfiguration(CheckoutConfigurator configurator)
            throws Exception {
        boolean useFrontline = configurator.checkRedirectionConfiguration(
                ApplicationConfiguration.getSelectedMarket().getCode());
        injectCookie(useFrontline);
    }

    /**
     * Ignores the throwable and falls back to the static frontline flag.
     */
    private void fallbackToFrontlineCookie(Throwable throwable) throws Exception {
        Utils.debug(this, "Fallback to old frontline list");
        injectCookie(ApplicationConfiguration.isFrontline());
    }

    /**
     * Returns a default configurator whatever the throwable is.
     */
    private static CheckoutConfigurator createDefaultConfigurator(Throwable throwable)
            throws Exception {
        return new CheckoutConfigurator();
    }

    @Override
    public void injectLoggedInCookie() {
        injectCookie(ApplicationConfiguration.isFrontline());
    }

    /**
     * The cookie is written only for frontline, as "resourceIdentifier=<uuid>". A user with uuid
     * "abc" gives "resourceIdentifier=abc", while no user or an empty uuid gives
     * "resourceIdentifier=". In both branches the view is reloaded afterwards.
     */
    private void injectCookie(boolean isFrontline) {
        final String cookieKey = "resourceIdentifier";
        String url = isFrontline ? URLBuilder.getSecureFrontlineBaseURL() :
                URLBuilder.getSecureBaseURL();

        CookieManager cookieManager = CookieManager.getInstance();
        // acceptCookie only reports the current setting, and setAcceptCookie(true) is what turns
        // cookies on.
        cookieManager.acceptCookie();
        cookieManager.setAcceptCookie(true);

        if (isFrontline) {
            User user = UserManager.getUser();
            String uuid =
                    (null != user && StringUtils.isNotEmpty(user.getUuid())) ? user.getUuid(): "";

            cookieManager.setCookie(url, cookieKey.concat("=".concat(uuid)));
        }
        view.reloadWebView();
    }

    @Override
    public void checkIfUserIsLoggedIn() {
        // Passes true, which shows the login button, only when no user is logged in.
        view.toggleLoginButton(!UserManager.isLoggedIn());
    }

    @NonNull
    private FlightStatsRequest buildFlightStatsRequest(Leg leg, boolean dep) {
        FlightStatsRequest request = new FlightStatsRequest();
        request.setRequestType(
                (dep ? FlightStatsRequestType.DEP : FlightStatsRequestType.ARR));
        LocalDate flightDate =
                new LocalDate(leg.getTakeOffTime());
        request.setFlightDay(flightDate.getDayOfMonth());
        request.setFlightMonth(flightDate.getMonthOfYear());
        request.setFlightYear(flightDate.getYear());
        request.setAirportCode(dep ? leg.getFlightAirports().getFirst().getCode()
                : leg.getFlightAirports().getLast().getCode());
        request.setArrivalAirportCode(leg.getFlightAirports().getLast().getCode());
        request.setArrivalAirportCity(leg.getFlightSegments().getLast().getArrivalCity());
        request.setFlightCarrier(
                dep ? leg.getCarriers().getFirst().getCode() : leg.getCarriers().getLast().getCode());
        request.setFlightNumber(
                dep ? leg.getFlightSegments().getFirst().getFlightNumber() :
                        leg.getFlightSegments().getLast().getFlightNumber());
        request.setCreationDate(new Date());

        LocalDateTime dt =
                new LocalDateTime(dep ? leg.getTakeOffTime() : leg.getLandingTime());
        // Polling runs from 5 hours before until 2 hours after the relevant time. A 14:00
        // departure gives a schedule of 09:00 and an expiry of 16:00.
        request.setScheduleDate(dt.minusHours(5).toDate());

        request.setExpireDate(dt.plusHours(2).toDate());

        return request;
    }

}
