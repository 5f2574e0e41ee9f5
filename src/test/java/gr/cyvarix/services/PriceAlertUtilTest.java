/*
 * Exercises PriceAlertUtil's price rules with no search. Each case builds a Flight with one
 * provider price and passes it first to updateCurrencyAndPrices, then to
 * updatePriceAlertWithCheapestTrip. The test then checks whether the alert gained the trip, lost
 * its viewed flag and posted a notification. The string maximum is compared together with its
 * fraction. Whether a notification is posted depends on the alert type and the push flag. The last
 * test follows the price list as it grows in one currency and restarts when the stored symbol
 * differs.
 */
package gr.cyvarix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;

import com.brivelix.models.meta.Provider;
import com.brivelix.models.trip.Price;

import gr.cyvarix.AlertsTestSupport;
import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.models.flight.Flight;

import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The price rules a refresh applies to an alert. */
@RunWith(RobolectricTestRunner.class)
public class PriceAlertUtilTest {

    private Application context;
    private PriceAlertUtil util;
    private String currency;

    @Before
    public void setUp() {
        AlertsTestSupport.clearStores();
        context = RuntimeEnvironment.getApplication();
        // The price rules need no search, so no SearchRouter.
        util = new PriceAlertUtil(context, MainApplication.get(context).getAppComponent().priceAlertsRealmConfig(), null);
        // The configured currency symbol, which updateCurrencyAndPrices is expected to write onto
        // each alert.
        currency = ApplicationConfiguration.getConfiguration().getCurrency().getSymbol();
    }

    /**
     * A flight with a single provider offering the given total; the provider id comes from it, for
     * example trip-120.0.
     */
    private static Flight flight(float total) {
        Flight flight = new Flight();
        flight.getProviders().add(new Provider("trip-" + total, "Provider", "provider", new Price(total)));
        return flight;
    }

    private static PriceAlert alert(String type, String maxPrice) {
        PriceAlert alert = new PriceAlert();
        alert.setId("rules");
        alert.setSearchQuery(AlertsTestSupport.oneWay("ATH", "Athens", "LHR", "London", AlertsTestSupport.daysAhead(20)));
        alert.setPriceAlertType(type);
        alert.setMaxPrice(maxPrice);
        // Starts as viewed, so a price that becomes the trip shows up as a cleared flag.
        alert.setViewed(true);
        return alert;
    }

    /** As a successful search does: the price is recorded, then compared. */
    private void refresh(PriceAlert alert, boolean push, float total) {
        Flight cheapest = flight(total);
        util.updateCurrencyAndPrices(alert, cheapest);
        // Here push is true for a background refresh and false for one the user asked for.
        util.updatePriceAlertWithCheapestTrip(alert, push, cheapest, context);
    }

    /** The stored trip (legless here, so it is not read back). */
    private static boolean hasTrip(PriceAlert alert) {
        return alert.getModel() != null && alert.getModel().getItem() != null;
    }

    private int notifications() {
        // Counts the notifications posted so far through the shadow NotificationManager.
        return shadowOf(context.getSystemService(NotificationManager.class)).size();
    }

    @Test
    public void aPriceWithinTheMaximumBecomesTheAlertsTripAndNotifiesOnlyPushAlertsInTheBackground() {
        PriceAlert push = alert("pushOnly", "120");
        // 120 equals the maximum of 120, so an equal price is accepted.
        refresh(push, true, 120f);
        assertTrue(hasTrip(push));
        assertFalse(push.isViewed());
        assertEquals(1, notifications());

        // Email-only alerts and refreshes the user asked for update silently.
        PriceAlert email = alert("emailOnly", "120");
        // An email-only alert takes the trip on a background refresh but posts nothing.
        refresh(email, true, 100f);
        PriceAlert asked = alert("push&email", null);
        // A null maximum lets 900 through, and push false posts nothing even for a push&email
        // alert.
        refresh(asked, false, 900f);
        assertTrue(hasTrip(email));
        assertTrue(hasTrip(asked));
        // Still only the notification from the first alert.
        assertEquals(1, notifications());
    }

    @Test
    public void aPriceJustUnderAFractionalMaximumBecomesTheAlertsTrip() {
        PriceAlert fraction = alert("pushOnly", "99.90");
        // 99.5 lies between 99 and 99.90, so the result depends on the fraction of the maximum.
        refresh(fraction, true, 99.5f);
        assertTrue(hasTrip(fraction));
        assertFalse(fraction.isViewed());
        assertEquals(1, notifications());
    }

    @Test
    public void aPriceAboveTheMaximumLeavesTheAlertAsItWas() {
        PriceAlert over = alert("pushOnly", "120");
        // 120.5 is over 120 by half a unit.
        refresh(over, true, 120.5f);
        // The maximum keeps its fraction: 99.90 allows no more than 99.90.
        PriceAlert fraction = alert("pushOnly", "99.90");
        // 99.95 is over 99.90 by 0.05.
        refresh(fraction, true, 99.95f);
        assertFalse(hasTrip(over));
        assertFalse(hasTrip(fraction));
        assertTrue(over.isViewed());
        assertEquals(0, notifications());
    }

    @Test
    public void pricesAccumulateInOneCurrencyAndAChangeOfCurrencyStartsAgain() {
        PriceAlert alert = alert("pushOnly", null);
        // Same currency: 150 and then 140 are appended in order.
        util.updateCurrencyAndPrices(alert, flight(150f));
        util.updateCurrencyAndPrices(alert, flight(140f));
        assertEquals(currency, alert.getCurrencySymbol());
        assertEquals(Arrays.asList(150f, 140f), alert.getLastAvailablePrices());

        // A differing symbol makes the next update reset the list to 130 alone and restore the
        // configured symbol.
        alert.setCurrencySymbol("some other");
        util.updateCurrencyAndPrices(alert, flight(130f));
        assertEquals(currency, alert.getCurrencySymbol());
        assertEquals(Arrays.asList(130f), alert.getLastAvailablePrices());

        // The symbol is compared regardless of case.
        alert.setCurrencySymbol(currency.toLowerCase());
        // Holds on to the same list object to show that the update appends 125 to it rather than
        // starting again.
        RealmList<Float> kept = alert.getLastAvailablePrices();
        util.updateCurrencyAndPrices(alert, flight(125f));
        assertEquals(Arrays.asList(130f, 125f), kept);
    }
}
