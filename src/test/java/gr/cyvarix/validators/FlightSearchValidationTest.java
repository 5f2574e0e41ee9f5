/*
 * Drives the flight form validator through its handler, which turns a failed check into message
 * strings from the app's resources. It also tests the passenger picker's static limits over a
 * party map keyed by the ADT, CHD and INF type codes. messages() asserts that the boolean from
 * validate() agrees with an empty message list, so every search test checks both results.
 */
package gr.cyvarix.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brivelix.models.common.Passenger;

import gr.cyvarix.activities.R;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** The flight search form's rules: the validator's messages and the passenger picker's limits. */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchValidationTest {

    /**
     * Fixed dates far ahead stay in the future, and OUT falls one week before BACK.
     */
    private static final Date OUT = new LocalDate(2030, 5, 10).toDate();
    private static final Date BACK = new LocalDate(2030, 5, 17).toDate();

    private static List<String> messages(int adults, String from, String to, Date out, Date back) {
        Context context = RuntimeEnvironment.getApplication();
        FlightSelectorValidatorHandler handler = new FlightSelectorValidatorHandler(
                new FlightSelectorValidator(adults, 0, 0, from, to, out, back), context);
        boolean valid = handler.validate();
        // A failed validation must come with at least one message, and a passing one with none.
        assertEquals(valid, handler.getMessages().isEmpty());
        return handler.getMessages();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void eachWrongEntryGivesItsOwnMessageAndOnlyTheFirst() {
        // A departure of a single space counts as missing.
        assertEquals(Collections.singletonList(text(R.string.noDepartureAirport)), messages(1, " ", "LON", OUT, null));
        // With both airports null, only the departure message comes back, not a second one for
        // arrival.
        assertEquals(Collections.singletonList(text(R.string.noDepartureAirport)), messages(1, null, null, OUT, null));
        // Equal airports are reported even though the dates are fine.
        assertEquals(Collections.singletonList(text(R.string.sameAirports)), messages(1, "ATH", "ATH", OUT, BACK));
        assertEquals(Collections.singletonList(text(R.string.noArrivalAirport)), messages(1, "ATH", "", OUT, null));
        // Passing BACK as the outbound date and OUT as the return reverses them.
        assertEquals(Collections.singletonList(text(R.string.returnDateGreater)), messages(1, "ATH", "LON", BACK, OUT));
        // Zero adults with no children still gives the children-alone message.
        assertEquals(Collections.singletonList(text(R.string.childrenAlone)), messages(0, "ATH", "LON", OUT, BACK));
    }

    @Test
    public void oneWayAndRoundTripsWithTheSameDayPass() {
        assertTrue(messages(1, "ATH", "LON", OUT, null).isEmpty());
        // A return on the outbound day passes, and nine adults is within the limit.
        assertTrue(messages(2, "ATH", "LON", OUT, OUT).isEmpty());
        assertTrue(messages(9, "ATH", "LON", OUT, BACK).isEmpty());
    }

    private static HashMap<String, Passenger> party(int adults, int children, int infants) {
        HashMap<String, Passenger> party = new HashMap<>();
        party.put("ADT", passenger("ADT", adults));
        party.put("CHD", passenger("CHD", children));
        party.put("INF", passenger("INF", infants));
        return party;
    }

    private static Passenger passenger(String type, int number) {
        Passenger passenger = new Passenger(type);
        passenger.setNumber(number);
        return passenger;
    }

    /** What the picker's plus button asks before adding one of that type. */
    private static boolean canAdd(String type, HashMap<String, Passenger> party) {
        return FlightPassengerValidator.isSelectionValid(party.get(type), party);
    }

    @Test
    public void adultsAndChildrenTogetherStopAtNineAndInfantsAtTheAdults() {
        // Adults and children share a cap of nine: 8+0 may add, 9+0 may not, 5+3=8 may add a
        // child, and 5+4=9 blocks both a child and an adult.
        assertTrue(canAdd("ADT", party(8, 0, 0)));
        assertFalse(canAdd("ADT", party(9, 0, 0)));
        assertTrue(canAdd("CHD", party(5, 3, 0)));
        assertFalse(canAdd("CHD", party(5, 4, 0)));
        assertFalse(canAdd("ADT", party(5, 4, 0)));
        // Infants may not exceed adults: with 2 adults, a second infant may be added but a third
        // may not.
        assertTrue(canAdd("INF", party(2, 0, 1)));
        assertFalse(canAdd("INF", party(2, 0, 2)));

        // With 3 adults and no one else, the maximum is 9 for adults, 9-3=6 for children, and 3
        // for infants, equal to the adults.
        assertEquals(9, FlightPassengerValidator.getMaximumOccupancyForPassengerTypeWithSelectedValues("ADT", party(3, 0, 0)));
        assertEquals(6, FlightPassengerValidator.getMaximumOccupancyForPassengerTypeWithSelectedValues("CHD", party(3, 0, 0)));
        assertEquals(3, FlightPassengerValidator.getMaximumOccupancyForPassengerTypeWithSelectedValues("INF", party(3, 0, 0)));
    }

    @Test
    public void aFullPartyTakesAnAdultInPlaceOfAChild() {
        // In a full 5+4 party an adult may replace a child, but not when the nine are all adults,
        // and a child passenger cannot do so.
        assertTrue(FlightPassengerValidator.canChildrenBeReduced(passenger("ADT", 5), party(5, 4, 0)));
        assertFalse(FlightPassengerValidator.canChildrenBeReduced(passenger("ADT", 9), party(9, 0, 0)));
        assertFalse(FlightPassengerValidator.canChildrenBeReduced(passenger("CHD", 4), party(5, 4, 0)));
    }
}
