/*
 * Checks the ferry search validator against queries built relative to today, expecting exactly one
 * error message id for each bad query and -1 for a valid one. day() and query() build the inputs,
 * and assertInvalid runs the validator and compares the returned message id. The order of the
 * asserts in the first test expects ports to be judged before dates.
 */
package gr.cyvarix.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivelix.models.ferry.FerrySearchQuery;

import gr.cyvarix.activities.R;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FerrySearchValidatorTest {

    /**
     * Dates are whole-day offsets from the current local date, at local midnight, so the tests do
     * not depend on a fixed calendar day.
     */
    private static Date day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toDate();
    }

    private static FerrySearchQuery query(String dep, String arr, Date ob, Date ib) {
        FerrySearchQuery query = new FerrySearchQuery();
        query.setDeparturePort(dep);
        query.setArrivalPort(arr);
        query.setOutboundDate(ob);
        query.setInboundDate(ib);
        // The round-trip flag follows whether a return date is given; tests that need a mismatch
        // set it again afterwards.
        query.setRoundtrip(ib != null);
        query.setPassengers(1);
        return query;
    }

    private static void assertInvalid(int message, FerrySearchQuery query) {
        FerrySearchValidator.Result result = FerrySearchValidator.isValidSearch(query);
        assertFalse(result.valid);
        assertEquals(message, result.message);
    }

    @Test
    public void portsAreCheckedFirstAndInOrder() {
        // A null query gives message -1, the same id a valid search carries, so only the valid
        // flag tells the two apart.
        assertInvalid(-1, null);
        assertInvalid(R.string.ferriesErrorDepPortMissing, query(null, "JMK", null, null));
        // With both ports empty, only the departure error is expected, and an empty string counts
        // as missing just like null.
        assertInvalid(R.string.ferriesErrorDepPortMissing, query("", "", day(3), null));
        assertInvalid(R.string.ferriesErrorArrPortMissing, query("PIR", null, day(3), null));
        // Equal ports with no dates still give the port error, which shows ports are checked
        // before dates.
        assertInvalid(R.string.ferriesErrorDepArrSame, query("PIR", "PIR", null, null));
    }

    @Test
    public void datesMustBeSetAndNotInThePast() {
        assertInvalid(R.string.ferriesErrorDepDateEmpty, query("PIR", "JMK", null, day(3)));
        FerrySearchQuery roundTripWithoutReturn = query("PIR", "JMK", day(3), null);
        roundTripWithoutReturn.setRoundtrip(true);
        assertInvalid(R.string.ferriesErrorArrDateEmpty, roundTripWithoutReturn);
        // day(-1) is yesterday.
        assertInvalid(R.string.ferriesErrorDepDateInvalid, query("PIR", "JMK", day(-1), null));
        FerrySearchQuery returnInThePast = query("PIR", "JMK", day(0), day(-1));
        // Outbound today and return yesterday gives the return-date error, not the order error.
        assertInvalid(R.string.ferriesErrorArrDateInvalid, returnInThePast);
        // Both dates are in the future, but the return comes before the outbound, so only the
        // combined order error applies.
        assertInvalid(R.string.ferriesErrorDepArrDateInvalid, query("PIR", "JMK", day(5), day(4)));
    }

    @Test
    public void todayAndSameDayReturnsAreAccepted() {
        // A departure earlier today still counts as today.
        Date earlierToday = LocalDate.now().toDateTimeAtStartOfDay().plusMinutes(1).toDate();
        assertTrue(FerrySearchValidator.isValidSearch(query("PIR", "JMK", earlierToday, null)).valid);
        // A return on the same day as the outbound is accepted, so the order check is strict.
        assertTrue(FerrySearchValidator.isValidSearch(query("PIR", "JMK", day(2), day(2))).valid);
        // A one-way search ignores a return date left in the query.
        FerrySearchQuery oneWay = query("PIR", "JMK", day(2), day(1));
        oneWay.setRoundtrip(false);
        assertTrue(FerrySearchValidator.isValidSearch(oneWay).valid);
        assertEquals(-1, FerrySearchValidator.isValidSearch(oneWay).message);
    }
}
