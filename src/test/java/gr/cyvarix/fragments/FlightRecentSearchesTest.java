/*
 * Checks the flight recent-searches drawer. searchAndComeBack runs one full search through the
 * form and back from the results. After two searches, the drawer lists the newer one first;
 * choosing an entry refills the form, and searching it again moves it to the top without adding a
 * row. route reads a row's two airport codes for these checks. The second test picks a recent
 * search while the price alert list is shown and expects that list to stay.
 */
package gr.cyvarix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.AlertsTestSupport;
import gr.cyvarix.FlightSteps;
import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.trips.ResultListActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FlightRecentSearchesTest {

    /**
     * Binds a fresh row for the position and joins its departure and arrival codes with a dash,
     * for example "ATH" and "LON" give "ATH-LON"; a fresh row does not depend on which rows the
     * list has laid out.
     */
    private static String route(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.recent_searches_row_depCode)).getText() + "-"
                + ((TextView) row.findViewById(R.id.recent_searches_row_arrCode)).getText();
    }

    /** Fills the search form, searches and comes back from the results to the main screen. */
    private static void searchAndComeBack(MainActivity main, String fromTerm, String from, String toTerm, String to,
            LocalDate out, LocalDate back) {
        // The one-element array is an out parameter: search puts the captured start of the results
        // screen in it, and back needs that entry to return from the results.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // Each airport takes the text typed and the code picked from the look-up, for example
        // "Athe" typed and "ATH" chosen.
        FlightSearchFragment form = FlightSteps.fill(main, fromTerm, from, toTerm, to, out, back);
        ResultListActivity results = FlightSteps.search(main, form, ResultListActivity.class, request);
        FlightSteps.back(main, request[0], results);
    }

    @Test
    public void eachSearchIsListedInTheDrawerAndAChosenOneFillsTheFormToSearchAgain() {
        MainActivity main = (MainActivity) TravelApp.launch();
        LocalDate out = new LocalDate().plusDays(15);

        // The first search is a round trip returning 4 days after departure; the second passes
        // null for the return, so it is one way, a day later.
        searchAndComeBack(main, "Athe", "ATH", "Lond", "LON", out, out.plusDays(4));
        searchAndComeBack(main, "Thes", "SKG", "Athe", "ATH", out.plusDays(1), null);

        ListView recents = main.findViewById(R.id.flight_recent_searches_listview);
        // The drawer list updates after the search returns, so the test polls for both rows before
        // reading them.
        TravelApp.waitFor("both searches in the drawer", () -> recents.getAdapter().getCount() == 2);
        // The newer search, the second one, sits at index 0 and the older one at index 1.
        assertEquals("SKG-ATH", route(recents, 0));
        assertEquals("ATH-LON", route(recents, 1));

        // The drawer opens from the right-hand icon; choosing the older search fills the form.
        View icon = main.findViewById(R.id.rightMenuIcon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        DrawerLayout drawer = main.getDrawerLayout();
        // The drawer at END must be unlocked, or the icon click below could not open it.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.END));
        icon.performClick();
        TravelApp.idle();
        // Position 1 is the older ATH-LON search; a freshly bound row for it is passed as the
        // clicked view.
        recents.performItemClick(recents.getAdapter().getView(1, null, recents), 1, 1);
        TravelApp.idle();
        FlightSearchFragment form = FlightSteps.form(main);
        assertEquals("ATH", form.getObAirportCode());
        assertEquals("LON", form.getIbAirportCode());
        // The form's dates are compared as LocalDate, so the time of day they carry is ignored.
        assertEquals(out, new LocalDate(form.getObDate()));
        assertEquals(out.plusDays(4), new LocalDate(form.getIbDate()));

        // Searching again runs the same search and moves it to the top of the list.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        FlightSteps.search(main, form, ResultListActivity.class, request);
        // The query travels in the "flightResultQuery" extra of the captured start.
        FlightSearchRequest again = ((FlightSearchQuery) request[0].intent.getSerializableExtra("flightResultQuery")).getFlightSearchRequest();
        assertEquals("ATH", again.getDepartureAirportCode());
        assertEquals("LON", again.getArrivalAirportCode());
        // The repeated search is a round trip because the chosen entry had a return date.
        assertTrue(again.getRoundTrip());
        // After the repeat, ATH-LON comes first while the count stays 2, so searching again
        // reorders the existing entry rather than adding a third.
        TravelApp.waitFor("the repeated search on top", () -> "ATH-LON".equals(route(recents, 0)));
        assertEquals(2, recents.getAdapter().getCount());
    }

    @Test
    public void aRecentSearchPickedOverThePriceAlertListLeavesTheListShown() {
        MainActivity main = (MainActivity) TravelApp.launch();
        LocalDate out = new LocalDate().plusDays(15);
        searchAndComeBack(main, "Athe", "ATH", "Lond", "LON", out, out.plusDays(4));
        ListView recents = main.findViewById(R.id.flight_recent_searches_listview);
        // One search gives exactly one row; the list updates asynchronously, so the test polls.
        TravelApp.waitFor("the search in the drawer", () -> recents.getAdapter().getCount() == 1);

        // The price alert list also offers the recent searches drawer.
        AlertsTestSupport.openDrawerItem(main, "Price Alert");
        TravelApp.idle();
        // The recents drawer is reached here while the price alert list fills the main container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_layout_fragment_container) instanceof PriceAlertListFragment);
        recents.performItemClick(recents.getAdapter().getView(0, null, recents), 0, 0);
        TravelApp.idle();
        // Picking the search must neither finish the activity nor replace the price alert list in
        // the container.
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_layout_fragment_container) instanceof PriceAlertListFragment);
    }
}
