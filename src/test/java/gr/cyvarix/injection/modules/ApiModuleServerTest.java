/*
 * Builds the app's Retrofit services from the application component after pointing the app at the
 * test server and authenticating. Tests then call the airport search and the two-step flight
 * search, starting a search and then fetching its results by id. Results are read as raw JSON and
 * reduced to dates and prices.
 */
package gr.cyvarix.injection.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivelix.api.api.FlightApiService;
import com.brivelix.models.flight.gson.Airport;
import com.brivelix.models.flight.retro.requests.FlightSearchApiRequest;
import com.brivelix.models.transport.gson.TransportSearchResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.injection.components.ApplicationComponent;
import gr.cyvarix.tools.URLBuilder;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/** The app's Retrofit services, as ApiModule builds them, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ApiModuleServerTest {

    /**
     * Taken from the application after the server is set up, so its services talk to that server.
     */
    private ApplicationComponent component;

    @Before
    public void setUp() {
        // The server is set up before the component is read, so the services are built against it.
        TravelApp.server();
        component = MainApplication.get(RuntimeEnvironment.getApplication()).getAppComponent();
        // Blocks until the first authentication result arrives, so each test's calls run after
        // authentication.
        component.authManager().authenticateNoCompose().blockingFirst();
    }

    @Test
    public void airportSearchFiltersByTheTypedText() {
        FlightApiService flights = component.flightApiService();
        List<Airport> airports = flights.getAirports(URLBuilder.getAirportAutocompleteURL(), "athens").blockingFirst().body();
        assertNotNull(airports);
        assertFalse(airports.isEmpty());
        for (Airport airport : airports) {
            // Every returned airport's plain text must contain the query, compared in lower case.
            assertTrue(airport.getPlaintext(), airport.getPlaintext().toLowerCase().contains("athens"));
        }
        // A query that matches nothing gives an empty list rather than a null body.
        assertTrue(flights.getAirports(URLBuilder.getAirportAutocompleteURL(), "zzqx").blockingFirst().body().isEmpty());
    }

    /**
     * Starts a one-way ATH to LHR search for one adult on the given date and returns its results.
     */
    private JsonObject search(String outboundDate) {
        Map<String, Object> wire = new HashMap<>();
        wire.put("dep", "ATH");
        wire.put("arr", "LHR");
        wire.put("passengersAdult", 1);
        wire.put("passengersChild", 0);
        wire.put("passengersInfant", 0);
        wire.put("isRoundtrip", "false");
        wire.put("obDate", outboundDate);
        Gson gson = new Gson();
        // Going through JSON lets the map's keys set the request's fields by their wire names
        // rather than by setters.
        FlightSearchApiRequest request = gson.fromJson(gson.toJson(wire), FlightSearchApiRequest.class);
        FlightApiService flights = component.flightApiService();
        Response<TransportSearchResponse> started = flights.searchFlights(URLBuilder.getFlightSearchURL(), request).blockingFirst();
        assertEquals(200, started.code());
        // The search id from the start response is needed to fetch the results.
        String searchId = started.body().getTransportSearchResult().getID();
        return flights.getFlightSearchResults(URLBuilder.getFlightSearchURL(), searchId).blockingFirst().body();
    }

    /** The outbound departure days and the prices of a search's results. */
    private static List<String> offers(JsonObject results) {
        List<String> offers = new ArrayList<>();
        for (JsonElement offer : results.getAsJsonObject("results").getAsJsonArray("data")) {
            // Takes the first segment of the first connection of the first leg, which holds the
            // outbound departure.
            JsonObject first = offer.getAsJsonObject().getAsJsonArray("legs").get(0).getAsJsonObject()
                    .getAsJsonArray("connections").get(0).getAsJsonObject().getAsJsonArray("segments").get(0).getAsJsonObject();
            // The timestamp is read as epoch seconds.
            long departure = first.get("depTimestamp").getAsLong();
            String total = offer.getAsJsonObject().getAsJsonArray("passengers").get(0).getAsJsonObject()
                    .getAsJsonObject("total").get("amount").getAsString();
            // Each entry is the departure's UTC date in ISO form, a space, then the first
            // passenger's total amount.
            offers.add(Instant.ofEpochSecond(departure).atZone(ZoneOffset.UTC).toLocalDate() + " " + total);
        }
        return offers;
    }

    @Test
    public void flightSearchResultsFollowTheDatesAsked() {
        // Three weeks ahead; Joda's LocalDate prints as yyyy-MM-dd, the same form the offer
        // strings start with.
        LocalDate out = new LocalDate().plusWeeks(3);
        List<String> first = offers(search(out.toString()));
        List<String> second = offers(search(out.plusWeeks(1).toString()));
        assertFalse(first.isEmpty());
        for (String offer : first) {
            assertTrue(offer, offer.startsWith(out + " "));
        }
        for (String offer : second) {
            assertTrue(offer, offer.startsWith(out.plusWeeks(1) + " "));
        }
        // Searches a week apart must not give the same offers.
        assertNotEquals(first, second);
    }
}
