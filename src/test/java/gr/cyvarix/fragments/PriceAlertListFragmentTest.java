/*
 * Drives the price alert list through the app's drawer and checks when the add button still opens
 * the add screen. Each test starts from emptied stores and ends signed out. Alerts are written
 * straight into the store between taps, and each tap reopens the list so the limit is checked
 * against the current count and sign-in state.
 */
package gr.cyvarix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gr.cyvarix.AlertsTestSupport;
import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.io.realm.dao.PriceAlertDao;
import gr.cyvarix.models.PriceAlert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** The add button keeps to the store's limits: ten alerts, or twenty for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class PriceAlertListFragmentTest {

    /**
     * Set by the test before tapAdd or addScreenShown run, since both read views and fragments
     * from it.
     */
    private MainActivity main;

    @Before
    public void emptyStores() {
        // Runs before each test so the alert counts the limit is checked against start at zero.
        AlertsTestSupport.clearStores();
    }

    @After
    public void signOut() {
        // The sign-in flag outlives the test, so it is reset here and later tests start signed
        // out.
        UserManager.setLoggedIn(false);
    }

    /**
     * Stores alerts numbered from inclusive to exclusive; each id is distinct, so each call adds
     * to the count, e.g. (9, 10) adds exactly one.
     */
    private static void storeAlerts(int from, int to) {
        PriceAlertDao dao = AlertsTestSupport.alertDao();
        for (int i = from; i < to; i++) {
            PriceAlert alert = new PriceAlert();
            alert.setId("limit-" + i);
            // The long literal keeps i * 1000 in long arithmetic, so each alert is created i
            // seconds after the epoch.
            alert.setCreated(new Date(i * 1_000L));
            alert.setSearchQuery(AlertsTestSupport.oneWay("ATH", "Athens", "LHR", "London", AlertsTestSupport.daysAhead(30)));
            alert.setPriceAlertType("pushOnly");
            dao.addOrUpdate(alert);
        }
        dao.close();
    }

    /**
     * Reopening the list from the drawer each time brings it back after the add screen replaced
     * it; idle runs the queued work so the fragment change has happened before the check.
     */
    private void tapAdd() {
        AlertsTestSupport.openDrawerItem(main, "Flights");
        AlertsTestSupport.openDrawerItem(main, "Price Alert");
        main.findViewById(R.id.addPriceButton).performClick();
        TravelApp.idle();
    }

    private boolean addScreenShown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_layout_fragment_container) instanceof AddEditPriceAlertFragment;
    }

    @Test
    public void theTenthAlertIsTheLastWithoutSigningInAndTheTwentiethWhenSignedIn() {
        main = (MainActivity) TravelApp.launch();
        // Alerts 0 to 8: nine stored, one below the signed-out limit.
        storeAlerts(0, 9);
        tapAdd();
        assertTrue("Nine alerts leave room for a tenth", addScreenShown());

        // Adds alert 9, bringing the count to ten, which the signed-out limit rejects.
        storeAlerts(9, 10);
        tapAdd();
        assertTrue(!addScreenShown());
        assertEquals("You can keep up to 10 price alerts; log in to keep up to 20.", ShadowToast.getTextOfLatestToast());

        // The limit follows the sign-in state the login sets.
        UserManager.setLoggedIn(true);
        // Still ten alerts, but now under the signed-in limit.
        tapAdd();
        assertTrue("A signed-in user may keep more", addScreenShown());

        // Alerts 10 to 19 bring the count to twenty.
        storeAlerts(10, 20);
        tapAdd();
        assertTrue(!addScreenShown());
        assertEquals("You can keep up to 20 price alerts.", ShadowToast.getTextOfLatestToast());
    }
}
