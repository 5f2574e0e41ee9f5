package gr.cyvarix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.io.realm.dao.FavoriteDao;
import gr.cyvarix.io.realm.dao.PriceAlertDao;
import gr.cyvarix.models.PriceAlert;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/**
 * Test support for the price alert and favourites tests: the drawer as the user taps it, and
 * alerts stored as the app stores them.
 */
public final class AlertsTestSupport {

    private AlertsTestSupport() {
    }

    /**
     * Waits as {@link TravelApp#waitFor} does, letting a frame's time pass on the main looper on
     * each round so that layout passes and short delays run.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        TravelApp.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Taps the drawer item with the given module tag. */
    public static void openDrawerItem(MainActivity main, String tag) {
        int position = main.retrieveLeftSideMenuAdapter().getPositionByTag(tag);
        assertTrue("The drawer lists " + tag, position >= 0);
        main.retrieveLeftSideListView().performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Taps an airport field and answers the selector it opens with the given airport. */
    public static void pickAirport(MainActivity main, int field, int side, String code, String city, String country) {
        main.findViewById(field).performClick();
        Intent selector = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(selector, side, new Intent()
                .putExtra("selectedDestination", code)
                .putExtra("selectedDestinationCity", city)
                .putExtra("selectedDestinationCountry", country));
        TravelApp.idle();
    }

    /** A day some weeks ahead, at midnight GMT, as the calendar returns it. */
    public static Date daysAhead(int days) {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, days);
        return day.getTime();
    }

    /** A one-way search for one adult between two airports of the server's data set. */
    public static FlightSearchQuery oneWay(String from, String fromCity, String to, String toCity, Date outbound) {
        FlightSearchRequest request = new FlightSearchRequest();
        request.setDepartureAirportCode(from);
        request.setArrivalAirportCode(to);
        request.setOutboundDate(outbound);
        request.setRoundTrip(false);
        request.setPassengerAdult(1);
        request.setPassengerChild(0);
        request.setPassengerInfant(0);
        request.setPreferredClass("");
        request.setDirectFlight(false);
        request.setExtendedDates(false);
        FlightSearchQuery query = new FlightSearchQuery();
        query.setDepartureCity(fromCity);
        query.setArrivalCity(toCity);
        query.setFlightSearchRequest(request);
        return query;
    }

    /** The price alert store the app uses, as RealmModule configures it. */
    public static PriceAlertDao alertDao() {
        return PriceAlertDao.getInstance(MainApplication.get(RuntimeEnvironment.getApplication())
                .getAppComponent().priceAlertsRealmConfig());
    }

    /**
     * Empties the price alert and favourites stores: the in-memory Realm stand-in lives as long
     * as the test JVM.
     */
    public static void clearStores() {
        PriceAlertDao alerts = alertDao();
        alerts.remove(alerts.all());
        alerts.close();
        FavoriteDao favorites = FavoriteDao.getInstance(MainApplication.get(RuntimeEnvironment.getApplication())
                .getAppComponent().favoritesRealmConfig());
        favorites.remove(favorites.all());
        favorites.close();
    }

    /** A detached copy of the stored alert, or null. */
    public static PriceAlert storedAlert(String id) {
        PriceAlertDao dao = alertDao();
        try {
            return dao.copy(id);
        } finally {
            dao.close();
        }
    }
}
