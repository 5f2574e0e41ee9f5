/*
 * Covers the price alert list from start to finish against the local store and the server. The
 * first test runs a signed-in user's alert through create, edit, the details screen and delete,
 * and checks the local store (through onlyAlert) and the server copy (through serverAlert) at each
 * step. The second test shows that an alert stored and broadcast after the empty list has loaded
 * replaces the placeholder. @Before empties the stores so that each test starts with no alert.
 * @After signs the user out, and main is set by each test because fragment and serverAlert read
 * it.
 */
package gr.cyvarix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brivelix.models.Event;
import com.brivelix.models.alert.gson.GetPriceAlertResponse;
import com.brivelix.models.common.MenuItemWithNotification;

import gr.cyvarix.AlertsTestSupport;
import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.trips.PriceAlertTripDetailsActivity;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.alert.PriceAlertManager;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.io.realm.dao.PriceAlertDao;
import gr.cyvarix.models.PriceAlert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PriceAlertJobTest {

    @Before
    public void emptyStores() {
        // onlyAlert asserts that at most one alert is stored, which holds only if each test starts
        // from empty stores.
        AlertsTestSupport.clearStores();
    }

    /**
     * Set by each test after launch; fragment and serverAlert read it, so they must not be called
     * before.
     */
    private MainActivity main;

    @Test
    public void aSignedInUsersAlertIsCreatedFromASearchEditedOpenedAndDeletedLocallyAndOnTheServer() throws Exception {
        main = (MainActivity) TravelApp.launch();
        TravelApp.signInAsDemo(main, false);
        AlertsTestSupport.openDrawerItem(main, "Price Alert");
        assertTrue(fragment() instanceof PriceAlertListFragment);
        // With no alerts, the placeholder is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.priceAlertPlaceholder).getVisibility());

        // Add: the search mask filled as the airport and date pickers return, an email alert.
        main.findViewById(R.id.addPriceButton).performClick();
        TravelApp.idle();
        assertTrue(fragment() instanceof AddEditPriceAlertFragment);
        AlertsTestSupport.pickAirport(main, R.id.obAirportTextView, 0, "ATH", "Athens", "Greece");
        AlertsTestSupport.pickAirport(main, R.id.ibAirportTextView, 1, "LHR", "London", "United Kingdom");
        Date outbound = AlertsTestSupport.daysAhead(30);
        main.findViewById(R.id.obDateTextView).performClick();
        Intent calendar = shadowOf(main).getNextStartedActivity();
        // The calendar's result is handed back as if its activity had finished, with the date in
        // "selectedObDate".
        shadowOf(main).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("selectedObDate", outbound));
        TabHost tabs = main.findViewById(R.id.priceAlert);
        // The second tab selects the "push&email" alert type, which the email field below belongs
        // to.
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        assertEquals("push&email", tabs.getCurrentTabTag());
        ((EditText) main.findViewById(R.id.priceAlertEmail)).setText("traveller@example.com");
        ((EditText) main.findViewById(R.id.maximumTotalPrice)).setText("500");
        main.findViewById(R.id.searchButton).performClick();
        TravelApp.idle();

        // Stored, searched on the server, registered there, and listed as a new (unviewed) result.
        assertTrue(fragment() instanceof PriceAlertListFragment);
        // The first search and the server registration finish asynchronously; the alert is
        // complete once it has a remote id and prices and is no longer refreshing.
        AlertsTestSupport.waitFor("the alert's first search and its server copy", () -> {
            PriceAlert stored = onlyAlert();
            return stored != null && stored.getRemoteId() != null && stored.getLastAvailablePrices() != null
                    && !stored.getLastAvailablePrices().isEmpty() && !stored.isCurrentlyRefreshing();
        });
        PriceAlert alert = onlyAlert();
        assertEquals("ATH", alert.getSearchQuery().getFlightSearchRequest().getDepartureAirportCode());
        assertEquals("500", alert.getMaxPrice());
        // A new result starts as not viewed, which gives the active bell below.
        assertFalse(alert.isViewed());
        assertNotNull(alert.getCheapestTrip());
        // The server keeps the maximum as a number; the local string "500" must match it as the
        // int 500.
        assertEquals(500, serverAlert(alert).get().getResponse().getPriceAlert().getMaxPrice().intValue());
        assertEquals("The server keeps it as the signed-in user's", UserManager.getUser().getId(),
                serverAlert(alert).get().getResponse().getPriceAlert().getUserId());

        RecyclerView list = main.findViewById(R.id.priceAlertList);
        // The test polls until the row is bound and its price text filled, since the prices arrive
        // after the list is first drawn.
        AlertsTestSupport.waitFor("the list to show the alert", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null
                && ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.price)).getText().length() > 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the first available price rounded, for example 123.6 shows as "124".
        assertEquals(String.valueOf(Math.round(alert.getLastAvailablePrices().get(0))),
                ((TextView) row.findViewById(R.id.price)).getText().toString());
        // Marked as a new result: the active bell.
        assertEquals(R.drawable.price_alert_active,
                shadowOf(((ImageView) row.findViewById(R.id.priceAlertBell)).getDrawable()).getCreatedFromResId());

        // Edit: the same alert, a lower maximum, sent to the server as an update.
        row.findViewById(R.id.priceAlertMoreControl).performClick();
        TravelApp.idle();
        sheet().findViewById(R.id.edit).performClick();
        TravelApp.idle();
        assertTrue(fragment() instanceof AddEditPriceAlertFragment);
        Button save = main.findViewById(R.id.searchButton);
        // The form loads the alert asynchronously; the button switching to the edit label shows
        // that the fields hold the stored values.
        AlertsTestSupport.waitFor("the alert to load into the form", () -> save.getText().toString().equals(main.getString(R.string.editAlert)));
        EditText maximum = main.findViewById(R.id.maximumTotalPrice);
        assertEquals("500", maximum.getText().toString());
        maximum.setText("450");
        save.performClick();
        TravelApp.idle();
        AlertsTestSupport.waitFor("the edited alert on the server", () -> {
            GetPriceAlertResponse remote = serverAlert(onlyAlert()).get();
            return remote != null && remote.getResponse().getPriceAlert().getMaxPrice().intValue() == 450;
        });
        // The id is unchanged, so the edit updated the stored alert rather than creating a new
        // one.
        assertEquals(alert.getId(), onlyAlert().getId());
        assertEquals("450", onlyAlert().getMaxPrice());
        // Its search repeated, the alert is counted in the drawer when the next screen opens.
        AlertsTestSupport.waitFor("the edited alert's search", () -> onlyAlert().getCheapestTrip() != null
                && !onlyAlert().isCurrentlyRefreshing());
        // Moving to another screen and reading the Price Alert menu item shows the unread flag set
        // by the unviewed alert; the list is then reopened.
        AlertsTestSupport.openDrawerItem(main, "Flights");
        MenuItemWithNotification drawerItem = (MenuItemWithNotification) ApplicationConfiguration.getModuleConfig()
                .getSidebarModuleByTag("Price Alert").getMenuItem();
        AlertsTestSupport.waitFor("the drawer to count the unviewed alert", drawerItem::isUnreadNotification);
        AlertsTestSupport.openDrawerItem(main, "Price Alert");

        // Details: opening marks it viewed; the check asks the server for the current price.
        RecyclerView edited = main.findViewById(R.id.priceAlertList);
        AlertsTestSupport.waitFor("the list to show the edited alert", () -> edited.getAdapter() != null
                && edited.findViewHolderForAdapterPosition(0) != null);
        edited.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.priceAlertCard).performClick();
        TravelApp.idle();
        // Opening the card marks the alert viewed before its details start.
        assertTrue(onlyAlert().isViewed());
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PriceAlertTripDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The details activity is built from the recorded intent and taken through setup, as the
        // shadow records the start but does not run it.
        Activity next = Robolectric.buildActivity(PriceAlertTripDetailsActivity.class, opened).setup().get();
        TravelApp.idle();
        assertTrue(next instanceof PriceAlertTripDetailsActivity);
        Button buy = next.findViewById(R.id.buyButton);
        buy.performClick();
        // After the check, the buy button text must contain the rounded first available price.
        AlertsTestSupport.waitFor("the availability check", () -> buy.getText().toString().contains(
                String.valueOf(Math.round(onlyAlert().getLastAvailablePrices().get(0)))));

        // Delete: gone from the store and from the server.
        PriceAlert beforeDelete = onlyAlert();
        RecyclerView again = main.findViewById(R.id.priceAlertList);
        again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.priceAlertMoreControl).performClick();
        TravelApp.idle();
        sheet().findViewById(R.id.delete).performClick();
        TravelApp.idle();
        assertNull(onlyAlert());
        // The deletion reaches the server asynchronously; once the lookup fails, the error must be
        // 404.
        AlertsTestSupport.waitFor("the server to drop the alert", () -> serverAlert(beforeDelete).hasError());
        assertEquals(404, serverAlert(beforeDelete).getError().intValue());
        assertEquals(View.VISIBLE, main.findViewById(R.id.priceAlertPlaceholder).getVisibility());
    }

    @Test
    public void anAlertFetchedWhileTheEmptyListIsShownReplacesThePlaceholder() {
        main = (MainActivity) TravelApp.launch();
        AlertsTestSupport.openDrawerItem(main, "Price Alert");
        assertTrue(fragment() instanceof PriceAlertListFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.priceAlertPlaceholder).getVisibility());
        // The list's first load, which finds no alert, runs its course.
        long loaded = System.currentTimeMillis() + 500;
        AlertsTestSupport.waitFor("the first load", () -> System.currentTimeMillis() > loaded);

        // An alert stored as a refresh stores it, and the broadcast the refresh then sends.
        PriceAlert alert = new PriceAlert();
        alert.setId("fetched-1");
        alert.setCreated(new Date());
        alert.setSearchQuery(AlertsTestSupport.oneWay("ATH", "Athens", "LHR", "London", AlertsTestSupport.daysAhead(30)));
        alert.setPriceAlertType("pushOnly");
        alert.setCurrencySymbol(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());
        PriceAlertDao dao = AlertsTestSupport.alertDao();
        dao.addOrUpdate(alert);
        // The DAO is closed right after the write, before the broadcast makes the list read the
        // store.
        dao.close();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("PriceAlertFetch"));

        RecyclerView list = main.findViewById(R.id.priceAlertList);
        AlertsTestSupport.waitFor("the list to show the fetched alert", () -> list.getVisibility() == View.VISIBLE
                && list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Once the list has an item, the placeholder is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.priceAlertPlaceholder).getVisibility());
    }

    @After
    public void signOut() {
        // The first test signs in; signing out here keeps that state from carrying into later
        // tests.
        UserManager.setLoggedIn(false);
    }

    /**
     * Returns whatever fragment currently fills the main container, so the test can check which
     * screen is shown.
     */
    private Fragment fragment() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_layout_fragment_container);
    }

    /**
     * The latest dialog must be a BottomSheetDialog that is showing; any other dialog fails the
     * cast, and its decor view is returned for id lookups.
     */
    private View sheet() {
        BottomSheetDialog dialog = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /**
     * Copies every stored alert, asserts there is at most one and returns it, or null when the
     * store is empty; the DAO is closed in finally even when the assertion fails.
     */
    private static PriceAlert onlyAlert() {
        PriceAlertDao dao = AlertsTestSupport.alertDao();
        try {
            List<PriceAlert> all = dao.copyAll();
            assertTrue(all.size() <= 1);
            return all.isEmpty() ? null : all.get(0);
        } finally {
            dao.close();
        }
    }

    /**
     * blockingFirst waits for the first event from the server lookup; any exception becomes an
     * AssertionError, so the calls inside waitFor fail the test.
     */
    private Event<GetPriceAlertResponse> serverAlert(PriceAlert alert) {
        PriceAlertManager manager = MainApplication.get(main).getAppComponent().priceAlertManager();
        try {
            return manager.retrieveRemotePriceAlert(alert).blockingFirst();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
