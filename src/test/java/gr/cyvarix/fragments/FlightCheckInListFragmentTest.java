/*
 * Drives the app from launch to the online check-in screens and checks what they show and open.
 * The first test opens the drawer item, waits for the list fragment to fill, reads every row's
 * airline name, clicks the third row and follows the started activity to its web view. It then
 * compares the loaded address with that item's own check-in address and fetches the page. The
 * second test cancels the loading dialog and rebuilds the fragment, expecting the list to load
 * anyway. The third builds a check-in reminder by hand and follows the intent that tapping it
 * would start.
 */
package gr.cyvarix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brivelix.models.flight.FlightCheckIn;
import com.brivelix.models.flight.gson.OnlineCheckin;

import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.webviews.FlightCheckInActivity;
import gr.cyvarix.builders.LocalNotificationBuilder;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.helpers.NotificationHelper;
import gr.cyvarix.models.flight.FlightAirline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Online check-in from the app's start: the airlines' list from the server, one of them opening the
 * airline's check-in page, and the check-in reminder opening that page.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightCheckInListFragmentTest {

    @Test
    public void theCheckInListComesFromTheServerAndOpensTheAirlinesPage() throws IOException {
        // a device without a Custom Tabs browser: the page opens in the app's own web view
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // launch hands back a plain Activity, so it is cast to reach the drawer accessors that
        // only MainActivity has.
        MainActivity main = (MainActivity) TravelApp.launch();
        // The assertion below treats a negative position as the check-in entry missing from the
        // drawer, so the click that follows never targets a wrong row.
        int position = main.retrieveLeftSideMenuAdapter().getPositionByTag("Flight Checkin");
        assertTrue("The drawer lists the check-in", position >= 0);
        main.retrieveLeftSideListView().performItemClick(null, position, 0);
        // The list fills only after the server answers, so the test polls until the view exists
        // and its adapter holds at least one item; reading earlier would see no view or an empty
        // adapter.
        TravelApp.waitFor("the check-in list", () -> {
            ListView shown = main.findViewById(R.id.flight_check_in_list_view);
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getCount() > 0;
        });
        ListView list = main.findViewById(R.id.flight_check_in_list_view);

        // the server's airlines, by name
        List<String> names = new ArrayList<>();
        // Every adapter item is cast to FlightCheckIn, and names keeps the adapter's order, so the
        // exact list asserted next also fixes the order of the rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(((FlightCheckIn) list.getAdapter().getItem(i)).getAirlineName());
        assertEquals(List.of("Aegean Airlines", "British Airways", "Lufthansa", "Ryanair"), names);

        // Index 2 is the third name asserted above; the item is kept so the loaded address is
        // checked against its own check-in address rather than a written-out one.
        FlightCheckIn lufthansa = (FlightCheckIn) list.getAdapter().getItem(2);
        // A null convertView makes the adapter inflate and bind a fresh row, so the click below
        // reaches the listener the adapter sets on that row.
        android.view.View row = list.getAdapter().getView(2, null, list);
        assertEquals("Lufthansa", ((TextView) row.findViewById(R.id.flight_check_in_list_airline_name)).getText().toString());
        row.performClick();
        // Posted work runs first, so the start of the next activity is recorded before the test
        // follows it.
        TravelApp.idle();
        Activity page = TravelApp.follow(main);
        assertTrue(page instanceof FlightCheckInActivity);
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(lufthansa.getCheckinUrl(), url);
        // fetch asserts an HTTP 200 and returns the body, so this also shows that the server
        // really serves the address the web view loaded.
        assertTrue(InformationFragmentTest.fetch(url, "GET", null).contains("<title>Online check-in: Lufthansa</title>"));
    }

    @Test
    public void aCancelledLoadLoadsAgainWhenTheListIsBuiltAgain() {
        MainActivity main = (MainActivity) TravelApp.launch();
        // Committing the fragment at once creates the loading dialog, so the next line can find
        // and cancel it.
        main.retrieveLeftSideListView().performItemClick(null, main.retrieveLeftSideMenuAdapter().getPositionByTag("Flight Checkin"), 0);
        main.getSupportFragmentManager().executePendingTransactions();
        // Cancelled while the list loads.
        ShadowDialog.getLatestDialog().cancel();
        TravelApp.idle();

        // The same list shown again, as the app rebuilds a fragment in place.
        NavigationHelper.refreshFragment(main.getSupportFragmentManager(),
                main.getSupportFragmentManager().findFragmentByTag("flightCheckInFragment"));
        // Waiting for exactly 4 items, the count the first test reads, shows that the rebuilt
        // fragment loaded the list again instead of keeping the cancelled state.
        TravelApp.waitFor("the check-in list", () -> {
            ListView shown = main.findViewById(R.id.flight_check_in_list_view);
            return shown.getAdapter() != null && shown.getAdapter().getCount() == 4;
        });
    }

    @Test
    public void theCheckInReminderOpensTheAirlinesPage() {
        MainActivity main = (MainActivity) TravelApp.launch();
        // The check-in entry is built by hand: check-in opens 36 hours ahead, and the departure
        // set below is 24 hours away, which falls inside those 36 hours.
        FlightCheckIn aegean = new FlightCheckIn();
        aegean.setAirlineCode("A3");
        aegean.setAirlineName("Aegean Airlines");
        aegean.setHoursPriorCheckin(36);
        // The loopback address is never fetched here; it only has to come back unchanged as the
        // web view's loaded address.
        aegean.setCheckinUrl("https://127.0.0.1/checkin/A3");
        OnlineCheckin trip = new OnlineCheckin();
        trip.setBookingId("TP1001");
        trip.setObDepartureCity("Athens");
        // The offset is computed in long, 24 × 3600 × 1000 = 86,400,000 ms, so the departure is
        // one day after now.
        trip.setObDepartureDate(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
        FlightAirline airline = new FlightAirline();
        airline.setCode("A3");
        airline.setName("Aegean Airlines");
        com.brivelix.models.notification.Notification reminder =
                new LocalNotificationBuilder().buildOnlineCheckinNotification(main, trip, airline, aegean);

        // getResultsIntent gives the intent that tapping the reminder would start, so the test
        // needs no real notification tap.
        Intent opened = new NotificationHelper(main).getResultsIntent(reminder);
        // startedBy records the start on main and returns it, so follow finds the check-in
        // activity that the reminder's intent opens.
        Activity page = TravelApp.follow(startedBy(main, opened));
        assertTrue(page instanceof FlightCheckInActivity);
        assertEquals("https://127.0.0.1/checkin/A3", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Starts the intent from the given activity and returns that same activity, so the call can be
     * passed straight to follow.
     */
    private static Activity startedBy(Activity from, Intent intent) {
        from.startActivity(intent);
        return from;
    }
}
