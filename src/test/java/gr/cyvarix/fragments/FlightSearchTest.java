/*
 * Exercises the flight search form through its own pickers. The first test fills the origin by
 * look-up and the destination through the selector's recent and nearby lists. It then sets
 * round-trip and one-way dates, passengers and cabin class, checks that the same airport both ways
 * starts no results screen, and reads the query the search finally sends. The other tests fill the
 * form from a recent query that has codes but no cities, and click a passenger row that the
 * adapter reused for another type. plus fetches a row's increment button, and FlightSteps carries
 * out the screen steps.
 */
package gr.cyvarix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.FlightSteps;
import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.selectors.DestinationSelectorActivity;
import gr.cyvarix.activities.trips.ResultListActivity;
import gr.cyvarix.fragments.popups.PassengerPickerFragment;
import gr.cyvarix.tools.LocationManager;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {

    /**
     * Binds a fresh row and returns its plus button. The counts asserted at the end show that row
     * 0 counts adults, row 1 children and row 2 infants.
     */
    private static View plus(ListView list, int row) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(row, null, list).findViewById(R.id.passengerPlusImageView);
    }

    @Test
    public void theFormIsFilledThroughItsPickersCheckedAndSearched() {
        MainActivity main = (MainActivity) TravelApp.launch();
        FlightSearchFragment form = FlightSteps.form(main);
        View root = form.getView();
        View searchButton = root.findViewById(R.id.searchButton);

        // Origin through the server's look-up as one types.
        FlightSteps.pickAirport(main, root.findViewById(R.id.obAirportTextView), "Athe", "ATH");
        assertEquals("ATH", form.getObAirportCode());

        // The destination selector again: the last pick is among the recent destinations, and a
        // location brings the nearby airports.
        root.findViewById(R.id.ibAirportTextView).performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // open records the selector's start in the request array, and answer later returns the
        // selector's result for that same request.
        DestinationSelectorActivity selector = FlightSteps.open(main, DestinationSelectorActivity.class, request);
        // The recent destinations card shows because ATH was picked just before.
        assertEquals(View.VISIBLE, selector.findViewById(R.id.recentDestinationListCardView).getVisibility());
        // The recent destination list is searched for the ATH chosen as origin.
        FlightSteps.row(selector.findViewById(R.id.recentDestinationList), "ATH");
        HashMap<String, String> london = new HashMap<>();
        london.put("lat", "51.5");
        london.put("lon", "-0.12");
        // A local broadcast with the location-changed action and a "coordinates" map of string lat
        // and lon acts as a location fix, after which the selector lists nearby airports.
        LocalBroadcastManager.getInstance(selector).sendBroadcast(
                new Intent(LocationManager.getLocationHasChangedEvent()).putExtra("coordinates", london));
        LinearLayout nearby = selector.findViewById(R.id.nearbyDestinationList);
        FlightSteps.row(nearby, "LGW");
        // LGW must be listed as well, but LHR is the one clicked, so the destination becomes LHR.
        FlightSteps.row(nearby, "LHR").performClick();
        // answer passes the selector's result back to main for the captured request, and the form
        // then shows LHR as destination.
        FlightSteps.answer(main, request[0], selector);
        assertEquals("LHR", form.getIbAirportCode());

        // No date yet: Search can't be tapped.
        assertFalse(searchButton.isEnabled());
        LocalDate out = new LocalDate().plusDays(12);
        LocalDate back = out.plusDays(5);
        // Outbound 12 days ahead and return 5 days later; the two dates make a round trip, so the
        // button carries the round-trip label.
        FlightSteps.pickDates(main, root.findViewById(R.id.obDateTextView), out, back);
        assertEquals(out.toDate(), form.getObDate());
        assertEquals(back.toDate(), form.getIbDate());
        assertTrue(searchButton.isEnabled());
        assertEquals(main.getString(R.string.flightSearchRoundTrip), ((TextView) searchButton).getText().toString());

        // One way: the return date is dropped.
        FlightSteps.pickDates(main, root.findViewById(R.id.obDateTextView), out, null);
        assertNull(form.getIbDate());
        assertEquals(main.getString(R.string.flightSearchOneWay), ((TextView) searchButton).getText().toString());

        // Passengers: a second adult, then infants up to the adults, and a child.
        root.findViewById(R.id.passengerTextView).performClick();
        TravelApp.idle();
        DialogFragment picker = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("passengerPickerFragment");
        ListView rows = picker.getDialog().findViewById(R.id.passengerSelectorList);
        // Clicks add one adult, giving 2 adults with the one the picker starts with, then three
        // infants, then one child. Infants stop at the adult count, so the 3 clicks give 2, and
        // the total is 2 + 1 + 2 = 5.
        plus(rows, 0).performClick();
        for (int i = 0; i < 3; i++) {
            plus(rows, 2).performClick();
        }
        plus(rows, 1).performClick();
        picker.getDialog().findViewById(R.id.passengerFragmentSubmitButton).performClick();
        TravelApp.idle();
        assertEquals("5", ((TextView) root.findViewById(R.id.passengerCountText)).getText().toString());

        // Cabin class.
        root.findViewById(R.id.cabinClassTextView).performClick();
        TravelApp.idle();
        DialogFragment cabins = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("cabinClassPickerFragment");
        ListView cabinList = cabins.getDialog().findViewById(R.id.cabinClassSelectorList);
        // The fourth entry gives cabin code "C" and the business label.
        cabinList.performItemClick(null, 3, 3);
        TravelApp.idle();
        assertEquals("C", form.getCabinClassCode());
        assertEquals(main.getString(R.string.seatBusiness), ((TextView) root.findViewById(R.id.cabinClassTextView)).getText().toString());

        // The same airport both ways: the validator's message, and no search.
        FlightSteps.pickAirport(main, root.findViewById(R.id.ibAirportTextView), "ATH", "ATH");
        searchButton.performClick();
        TravelApp.idle();
        assertEquals(main.getString(R.string.sameAirports), ShadowToast.getTextOfLatestToast());
        // Every activity started since then is drained, and none of them may be the results
        // screen.
        for (ShadowActivity.IntentForResult started = FlightSteps.nextScreen(main); started != null; started = FlightSteps.nextScreen(main)) {
            assertNotEquals(ResultListActivity.class.getName(), started.intent.getComponent().getClassName());
        }

        // Corrected, Search starts the results with the query as filled.
        FlightSteps.pickAirport(main, root.findViewById(R.id.ibAirportTextView), "Lond", "LON");
        FlightSteps.search(main, form, ResultListActivity.class, request);
        FlightSearchQuery query = (FlightSearchQuery) request[0].intent.getSerializableExtra("flightResultQuery");
        FlightSearchRequest sent = query.getFlightSearchRequest();
        assertEquals("ATH", sent.getDepartureAirportCode());
        assertEquals("LON", sent.getArrivalAirportCode());
        assertEquals(out, new LocalDate(sent.getOutboundDate()));
        // The last date pick was one way, so the sent request is not a round trip.
        assertFalse(sent.getRoundTrip());
        assertEquals(2, (int) sent.getPassengerAdult());
        assertEquals(1, (int) sent.getPassengerChild());
        assertEquals(2, (int) sent.getPassengerInfant());
        assertEquals("C", sent.getPreferredClass());
        // The results screen is started for a result with request code 5.
        assertEquals(5, request[0].requestCode);
    }

    @Test
    public void aRecentSearchWithAirportCodesButNoCitiesFillsTheForm() {
        MainActivity main = (MainActivity) TravelApp.launch();
        FlightSearchFragment form = FlightSteps.form(main);
        FlightSearchQuery recent = new FlightSearchQuery();
        FlightSearchRequest request = new FlightSearchRequest();
        request.setDepartureAirportCode("ATH");
        request.setArrivalAirportCode("LHR");
        request.setOutboundDate(new LocalDate().plusDays(12).toDate());
        request.setRoundTrip(false);
        request.setPassengerAdult(1);
        request.setPassengerChild(0);
        request.setPassengerInfant(0);
        request.setDirectFlight(false);
        request.setExtendedDates(false);
        recent.setFlightSearchRequest(request);

        // Picked from the recent searches drawer.
        main.populateFlightSearchMaskWithSearchQuery(recent);
        TravelApp.idle();

        assertEquals("ATH", form.getObAirportCode());
        assertEquals("LHR", form.getIbAirportCode());
        // With no city name known, the origin text still begins with the code.
        assertTrue(((TextView) form.getView().findViewById(R.id.obAirportTextView)).getText().toString().startsWith("ATH"));
    }

    @Test
    public void aPassengerRowReusedForAnotherTypeCountsThatType() {
        MainActivity main = (MainActivity) TravelApp.launch();
        FlightSearchFragment form = FlightSteps.form(main);
        form.getView().findViewById(R.id.passengerTextView).performClick();
        TravelApp.idle();
        PassengerPickerFragment picker = (PassengerPickerFragment) form.getChildFragmentManager().findFragmentByTag("passengerPickerFragment");
        ListView rows = picker.getDialog().findViewById(R.id.passengerSelectorList);

        // The adults' row handed to the infants' place, as the list does when it reuses rows.
        View adults = rows.getAdapter().getView(0, null, rows);
        // The adults' row is passed as convertView for position 2, the infants' place.
        View infants = rows.getAdapter().getView(2, adults, rows);
        // The reused row must show the same name as a freshly bound infants' row.
        assertEquals(((TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.passenger_row_name)).getText().toString(),
                ((TextView) infants.findViewById(R.id.passenger_row_name)).getText().toString());
        infants.findViewById(R.id.passengerPlusImageView).performClick();
        // Only the infants rise to 1; the adults stay at the single adult the picker starts with,
        // so the reused row's button updates the infant count and not the adult count.
        assertEquals(1, picker.getSelectedValues().get("INF").getNumber());
        assertEquals(1, picker.getSelectedValues().get("ADT").getNumber());
    }
}
