/*
 * Reads airports from the database shipped with the app through MainDatabaseHelper, which is
 * opened on the test application and closed at the end. Look-ups by code, by city code and by city
 * name are compared as lists of codes.
 */
package gr.cyvarix.helpers.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivelix.models.flight.gson.Airport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The airports of the shipped main.db that the destination selector falls back to when the look-up fails. */
@RunWith(RobolectricTestRunner.class)
public class MainDatabaseHelperTest {

    /**
     * Reduces airports to their codes so whole results compare as lists.
     */
    private static List<String> codes(List<Airport> airports) {
        List<String> codes = new ArrayList<>();
        for (Airport airport : airports) {
            codes.add(airport.getCode());
        }
        return codes;
    }

    @Test
    public void airportsAreFoundByCodeWithTheirCityAirportsAndByCity() {
        MainDatabaseHelper db = new MainDatabaseHelper(RuntimeEnvironment.getApplication());
        Airport athens = db.getAirportByCode("ATH");
        assertEquals("Athens", athens.getCity());
        // The code look-up matches the exact case only, so the lower-case code finds nothing.
        assertNull(db.getAirportByCode("ath"));
        assertNull(db.getAirportByCode("XXX"));

        // A lower-case city code still finds the city entry and its airports; the list is sorted
        // before comparing so the query's order does not matter.
        List<String> london = codes(db.getAirportsByAirportCodeOrParentAirportCode("lon"));
        london.sort(null);
        assertEquals(List.of("LGW", "LHR", "LON"), london);
        assertEquals(List.of("SKG"), codes(db.getAirportsByAirportCodeOrParentAirportCode("SKG")));

        // An upper-case part of the city name finds the same three airports as the city code.
        List<String> byCity = codes(db.getAirportByCityName("LOND"));
        byCity.sort(null);
        assertEquals(List.of("LGW", "LHR", "LON"), byCity);
        db.close();
    }
}
