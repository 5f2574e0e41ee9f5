/*
 * Runs flight searches from the app's start through FlightSteps and checks the results screen. It
 * covers the trips and their price order, each sort order of the sort menu, the price calendar for
 * round and one-way trips, the filter screen's shown/total counts and the filter icon. Sub-screens
 * are opened with FlightSteps.open, which fills an IntentForResult slot; FlightSteps.back or
 * answer later use that slot to return to the results. The helpers read the adapter's trips, check
 * that a list is non-decreasing by a key, and wait for and tap a priced calendar day.
 */
package gr.cyvarix.activities.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.support.v7.widget.PopupMenu;
import android.widget.TextView;

import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;
import com.brivelix.models.meta.Provider;
import com.brivelix.models.transport.Carrier;

import gr.cyvarix.FlightSteps;
import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.flights.FlightFilterActivity;
import gr.cyvarix.activities.flights.FlightResultCalendarActivity;
import gr.cyvarix.adapters.trips.ResultsAdapter;
import gr.cyvarix.externalServices.flight.FlightFilterManager;
import gr.cyvarix.fragments.FlightSearchFragment;
import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.models.trips.Trip;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class FlightResultsTest {

    private static List<Trip> items(ResultListActivity results) {
        // Copies the adapter's items, so a later re-sort or filter does not change a list the test
        // already holds.
        return new ArrayList<>(((ResultsAdapter) ((RecyclerView) results.findViewById(R.id.rvResults)).getAdapter()).getItems());
    }

    private static <K extends Comparable<K>> void assertOrdered(List<Trip> trips, Function<Trip, K> key) {
        // Compares adjacent pairs and allows equal keys; lists of zero or one trip always pass.
        for (int i = 1; i < trips.size(); i++) {
            assertTrue("ordered at " + i, key.apply(trips.get(i - 1)).compareTo(key.apply(trips.get(i))) <= 0);
        }
    }

    /** From the app's start, searches Athens to London and back six days after the given day. */
    private static ResultListActivity searchAthensLondon(LocalDate out) {
        MainActivity main = (MainActivity) TravelApp.launch();
        // Types "Athe" and "Lond" and picks ATH and LON; the return date is six days after the
        // outbound one.
        FlightSearchFragment form = FlightSteps.fill(main, "Athe", "ATH", "Lond", "LON", out, out.plusDays(6));
        // Slot for the started results request; the callers here don't read it.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        return FlightSteps.search(main, form, ResultListActivity.class, request);
    }

    private static String filtered(FlightFilterActivity filters) {
        // The label reads shown/total, e.g. "12/12" before any filter.
        return ((TextView) filters.findViewById(R.id.topBarFilteredResults)).getText().toString();
    }

    @Test
    public void theSearchListsTripsThatSortAndFilter() {
        LocalDate out = new LocalDate().plusDays(20);
        ResultListActivity results = searchAthensLondon(out);

        RecyclerView list = results.findViewById(R.id.rvResults);
        // The wait also ends if the screen finishes, e.g. when there are no results; the next
        // assertion then fails plainly instead of timing out.
        TravelApp.waitFor("the results", () -> results.isFinishing() || !items(results).isEmpty());
        assertFalse(results.isFinishing());
        List<Trip> trips = items(results);
        // Each trip is offered by two providers.
        int all = trips.size();
        assertTrue(all > 4);
        for (Trip trip : trips) {
            assertEquals(2, trip.getLegs().size());
            assertFalse(trip.getFirstLeg().getCarriers().isEmpty());
            assertEquals(2, trip.getProviders().size());
            assertTrue(trip.getTotalPrice() > 0);
        }
        assertOrdered(trips, Trip::getTotalPrice);
        assertEquals("ATH - LON", ((TextView) results.findViewById(R.id.topBarItinerary)).getText().toString());

        // The rows show the carriers and prices.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View first = list.getChildAt(0);
        String price = ((TextView) first.findViewById(R.id.tvPrice)).getText().toString();
        // The price text begins with the integer part of the cheapest total, e.g. a total of
        // 123.45 must show as "123…".
        assertTrue(price, price.startsWith(String.valueOf((int) trips.get(0).getTotalPrice())));
        assertFalse(((TextView) first.findViewById(R.id.tvCarrierName)).getText().toString().isEmpty());
        // and the legs' times and airports
        RecyclerView legs = first.findViewById(R.id.rvLegs);
        // The nested legs list is laid out with both legs, and the first has a real height.
        assertTrue(legs.getChildCount() == 2 && legs.getChildAt(0).getHeight() > 0);

        // Each sort order of the sort menu, as the menu hands the chosen item to the screen.
        results.findViewById(R.id.sortButton).performClick();
        // The button opens the screen's own popup, but the test inflates the same menu resource
        // into its own PopupMenu to get MenuItems to hand to onMenuItemClick.
        PopupMenu menu = new PopupMenu(results, results.findViewById(R.id.sortButton));
        menu.inflate(R.menu.sort_popup);
        int[] orders = {R.id.flightsSortDepartureOB, R.id.flightsSortArrivalOB, R.id.flightsSortDepartureIB,
                R.id.flightsSortArrivalIB, R.id.sortByPrice};
        // Keys follow the same order as the menu ids in orders, so index i pairs each sort with
        // its key.
        List<Function<Trip, Comparable>> keys = new ArrayList<>();
        keys.add(t -> t.getFirstLeg().getTakeOffTime());
        keys.add(t -> t.getFirstLeg().getLandingTime());
        keys.add(t -> t.getSecondLeg().getTakeOffTime());
        keys.add(t -> t.getSecondLeg().getLandingTime());
        keys.add(t -> t.getTotalPrice());
        for (int i = 0; i < orders.length; i++) {
            assertTrue(results.onMenuItemClick(menu.getMenu().findItem(orders[i])));
            TravelApp.idle();
            List<Trip> sorted = items(results);
            assertEquals(all, sorted.size());
            // The raw Function cast lets one list hold keys of different Comparable types.
            assertOrdered(sorted, (Function) keys.get(i));
        }

        // The price calendar: the same search over the days around it, with prices in the grid; a
        // tapped day shows its trip below.
        results.findViewById(R.id.calendarSearchButton).performClick();
        ShadowActivity.IntentForResult[] calendarRequest = new ShadowActivity.IntentForResult[1];
        FlightResultCalendarActivity calendar = FlightSteps.open(results, FlightResultCalendarActivity.class, calendarRequest);
        // The query the calendar was started with; it must repeat the search with extended dates
        // turned on.
        FlightSearchRequest extended = ((FlightSearchQuery) calendarRequest[0].intent.getSerializableExtra("flightResultQuery")).getFlightSearchRequest();
        assertEquals("ATH", extended.getDepartureAirportCode());
        assertEquals("LON", extended.getArrivalAirportCode());
        assertEquals(out, new LocalDate(extended.getOutboundDate()));
        assertEquals(out.plusDays(6), new LocalDate(extended.getInboundDate()));
        assertTrue(extended.getExtendedDates());
        tapAPricedDay(calendar);
        // Returns from the calendar to the results through its request slot.
        FlightSteps.back(results, calendarRequest[0], calendar);

        // The filters: direct flights only, no British Airways, leaving by an hour after the
        // earliest A3 departure, and no dearer than the cheapest of what is left.
        results.findViewById(R.id.filterImageButton).performClick();
        ShadowActivity.IntentForResult filterRequest[] = new ShadowActivity.IntentForResult[1];
        FlightFilterActivity filters = FlightSteps.open(results, FlightFilterActivity.class, filterRequest);
        assertEquals(all + "/" + all, filtered(filters));

        filters.findViewById(R.id.maxStopsLayout).performClick();
        TravelApp.idle();
        DialogFragment stops = (DialogFragment) filters.getSupportFragmentManager().findFragmentByTag("maxStopsPickerFragment");
        ListView stopList = stops.getDialog().findViewById(R.id.maxStopsSelectorList);
        // The first entry of the stops list: the expected count afterwards drops every trip with a
        // stop on either leg.
        stopList.performItemClick(null, 0, 0);
        TravelApp.idle();
        // The expected survivors are worked out independently from the unfiltered trips, one
        // filter at a time, and compared with the screen's count after each step.
        List<Trip> expected = new ArrayList<>(trips);
        expected.removeIf(t -> t.getFirstLeg().getStops() > 0 || t.getSecondLeg().getStops() > 0);
        assertEquals(expected.size() + "/" + all, filtered(filters));

        LinearLayout airlines = filters.findViewById(R.id.airlinesListLayout);
        for (int i = 0; i < airlines.getChildCount(); i++) {
            // Each airline row carries its Carrier as the tag; clicking the BA row unchecks it.
            if ("BA".equals(((Carrier) airlines.getChildAt(i).getTag()).getCode())) {
                airlines.getChildAt(i).performClick();
            }
        }
        // Only trips whose two legs both start with a BA carrier drop; trips mixing BA with
        // another carrier remain.
        expected.removeIf(t -> t.getFirstLeg().getCarriers().get(0).getCode().equals("BA")
                && t.getSecondLeg().getCarriers().get(0).getCode().equals("BA"));
        assertEquals(expected.size() + "/" + all, filtered(filters));

        // Holds the outbound take-off of the A3 trip met last in expected, whose order is the
        // price order of the first search; it stays 0 if none is A3.
        long a3Departure = 0;
        for (Trip trip : expected) {
            if (trip.getFirstLeg().getCarriers().get(0).getCode().equals("A3")) {
                a3Departure = trip.getFirstLeg().getTakeOffTime().getTime();
            }
        }
        // One hour later, e.g. a take-off at 10:00 gives an 11:00 limit.
        long latest = a3Departure + 3_600_000L;
        RangeSeekBar<Long> departures = filters.findViewById(R.id.obDepartureTimeRangeSeek);
        // Calls the listener directly with the bar's current minimum and the new maximum, as
        // dragging the thumb would.
        filters.onRangeSeekBarValuesChanged(departures, departures.getSelectedMinValue(), latest);
        expected.removeIf(t -> t.getFirstLeg().getTakeOffTime().getTime() > latest);
        assertEquals(expected.size() + "/" + all, filtered(filters));

        float cheapest = Float.MAX_VALUE;
        for (Trip trip : expected) {
            cheapest = Math.min(cheapest, trip.getTotalPrice());
        }
        // Truncated to int, e.g. 149.90 becomes 149; (int) 149.90 is not above 149, so the
        // cheapest trip itself survives the price filter.
        int top = (int) cheapest;
        RangeSeekBar<Integer> prices = filters.findViewById(R.id.maxPriceSlider);
        filters.onRangeSeekBarValuesChanged(prices, prices.getSelectedMinValue(), top);
        expected.removeIf(t -> (int) t.getTotalPrice() > top);
        assertEquals(expected.size() + "/" + all, filtered(filters));

        filters.findViewById(R.id.topBarButton).performClick();
        // Applies the filters and returns their result to the results screen.
        FlightSteps.answer(results, filterRequest[0], filters);
        List<Trip> left = items(results);
        assertEquals(expected.size(), left.size());
        // The first remaining trip must be an A3 trip at the cheapest price, with no stops on any
        // leg.
        assertEquals("A3", left.get(0).getFirstLeg().getCarriers().get(0).getCode());
        assertEquals(cheapest, left.get(0).getTotalPrice(), 0.001);
        for (Leg leg : left.get(0).getLegs()) {
            assertEquals(0, leg.getStops());
        }
        for (Provider provider : left.get(0).getProviders()) {
            assertTrue(provider.getPrice().getTotal() > 0);
        }
    }

    @Test
    public void appliedFiltersThatLeaveOutFlightsShowTheFiltersOnIcon() {
        ResultListActivity results = searchAthensLondon(new LocalDate().plusDays(20));
        TravelApp.waitFor("the results", () -> results.isFinishing() || !items(results).isEmpty());
        ImageView fab = results.findViewById(R.id.filterImageButton);
        // getCreatedFromResId names the drawable resource, so the icon starts as the plain filters
        // one.
        assertEquals(R.drawable.results_filters, shadowOf(fab.getDrawable()).getCreatedFromResId());

        // Direct flights only, applied.
        results.findViewById(R.id.filterImageButton).performClick();
        ShadowActivity.IntentForResult[] filterRequest = new ShadowActivity.IntentForResult[1];
        FlightFilterActivity filters = FlightSteps.open(results, FlightFilterActivity.class, filterRequest);
        filters.findViewById(R.id.maxStopsLayout).performClick();
        TravelApp.idle();
        DialogFragment stops = (DialogFragment) filters.getSupportFragmentManager().findFragmentByTag("maxStopsPickerFragment");
        ((ListView) stops.getDialog().findViewById(R.id.maxStopsSelectorList)).performItemClick(null, 0, 0);
        TravelApp.idle();
        filters.findViewById(R.id.topBarButton).performClick();
        FlightSteps.answer(results, filterRequest[0], filters);

        // Fewer trips shown than the filter manager holds in total means the filter removed some.
        assertTrue(items(results).size() < FlightFilterManager.getManagerInstance().getAllFlights().size());
        assertEquals(R.drawable.results_filters_on, shadowOf(fab.getDrawable()).getCreatedFromResId());
    }

    /** Waits for prices in the price calendar, taps the first priced day and finds its trip in the preview. */
    private static void tapAPricedDay(FlightResultCalendarActivity calendar) {
        RecyclerView grid = calendar.findViewById(R.id.flightResultRecyclerView);
        View[] priced = new View[1];
        TravelApp.waitFor("prices in the calendar", () -> {
            // Measure and layout run inside the poll, so each check sees the grid's cells rebound
            // after prices arrive.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1600);
            for (int i = 0; i < grid.getChildCount() && priced[0] == null; i++) {
                TextView cell = grid.getChildAt(i).findViewById(R.id.flightPrice);
                // Only cells whose price text is all digits count as priced days.
                if (cell != null && cell.getText().toString().matches("[0-9]+")) {
                    priced[0] = grid.getChildAt(i);
                }
            }
            return priced[0] != null;
        });
        String price = ((TextView) priced[0].findViewById(R.id.flightPrice)).getText().toString();
        priced[0].performClick();
        TravelApp.idle();
        TextView preview = calendar.findViewById(R.id.resultPreviewLayout).findViewById(R.id.tvPrice);
        // The preview below the grid must show a trip starting with the tapped day's price.
        assertTrue("the preview shows the trip of " + price, preview != null && preview.getText().toString().startsWith(price));
    }

    @Test
    public void theOneWayPriceCalendarShowsPricesAndATappedDaysTrip() {
        MainActivity main = (MainActivity) TravelApp.launch();
        LocalDate out = new LocalDate().plusDays(20);
        // A null return date makes this a one-way search from HER to MUC.
        FlightSearchFragment form = FlightSteps.fill(main, "Herak", "HER", "Muni", "MUC", out, null);
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        ResultListActivity results = FlightSteps.search(main, form, ResultListActivity.class, request);
        TravelApp.waitFor("the results", () -> results.isFinishing() || !items(results).isEmpty());
        results.findViewById(R.id.calendarSearchButton).performClick();
        // The results' request slot is reused for the calendar, which is only tapped and not
        // returned from.
        tapAPricedDay(FlightSteps.open(results, FlightResultCalendarActivity.class, request));
    }
}
