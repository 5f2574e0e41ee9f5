/*
 * Tests FerrySeatingValidator on lists of passengers and vehicles, each carrying type wrappers in
 * which one option or none is selected. Each test reads two results, whether at least one adult
 * travels and whether every mandatory field is filled, and some also check which passenger,
 * vehicle or wrapper was flagged through hasError. tickets() and classes() build the wrappers, and
 * passenger() and vehicle() attach them through the model builders.
 */
package gr.cyvarix.validators;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivelix.models.ferry.validation.FerrySeatingValidation;
import com.brivelix.models.ferry.viewholder.ApplicableDiscount;
import com.brivelix.models.ferry.viewholder.AvailableSeatingClass;
import com.brivelix.models.ferry.viewholder.ExtrasTypeWrapper;
import com.brivelix.models.ferry.viewholder.FerryExtra;
import com.brivelix.models.ferry.viewholder.FerryExtrasType;
import com.brivelix.models.ferry.viewholder.FerryPassenger;
import com.brivelix.models.ferry.viewholder.FerryVehicle;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FerrySeatingValidatorTest {

    /**
     * The adult id is this test's own; the child and infant ids come from FerryPassenger's
     * constants.
     */
    private static final int ADULT = 3;

    /** A ticket type wrapper with child (1), infant (2) and adult (3); the one given is chosen. */
    private static ExtrasTypeWrapper tickets(Integer chosen) {
        List<FerryExtrasType> types = new ArrayList<>();
        for (int id : new int[]{FerryPassenger.CHILD, FerryPassenger.INFANT, ADULT}) {
            com.brivelix.models.ferry.gson.ApplicableDiscount gson = new com.brivelix.models.ferry.gson.ApplicableDiscount();
            gson.setId(id);
            gson.setTranslatedName("type " + id);
            // The view-holder discount is built from the parsed gson one, and selection is set
            // afterwards on the built object.
            ApplicableDiscount discount = new ApplicableDiscount.Builder().from(gson).build();
            // The null check comes first because comparing a null Integer with an int would unbox
            // it and throw; a null choice leaves no ticket type selected.
            discount.setSelected(chosen != null && chosen == id);
            types.add(discount);
        }
        ExtrasTypeWrapper wrapper = new ExtrasTypeWrapper();
        wrapper.setFerryExtraTypes(types);
        return wrapper;
    }

    /** A seating class wrapper with a deck seat and a car space; the one given is chosen. */
    private static ExtrasTypeWrapper classes(String chosen) {
        List<FerryExtrasType> types = new ArrayList<>();
        // Both classes have capacity 1, and the constant-first equals keeps a null choice from
        // throwing, so passing null leaves no class selected, as the missing-seat case needs.
        types.add(new AvailableSeatingClass.Builder().classAbbr("DECK").classType("S").ownCapacity(1)
                .selected("DECK".equals(chosen)).build());
        types.add(new AvailableSeatingClass.Builder().classAbbr("CAR").classType("G").ownCapacity(1)
                .selected("CAR".equals(chosen)).build());
        ExtrasTypeWrapper wrapper = new ExtrasTypeWrapper();
        wrapper.setFerryExtraTypes(types);
        return wrapper;
    }

    private static FerryPassenger passenger(String gender, Integer ticket, String seat) {
        // The ticket wrapper is added before the class wrapper, so the class wrapper sits at index
        // 1 of the outbound wrappers, which the error checks below index into. The round-trip test
        // passes true to the builder and adds inbound wrappers as well.
        return new FerryPassenger.Builder(false).gender(gender).ferryExtrasType(tickets(ticket)).ferryExtrasType(classes(seat)).build();
    }

    private static FerryVehicle vehicle(String plate, String space) {
        return new FerryVehicle.Builder(false).plate(plate).ferryExtrasType(classes(space)).build();
    }

    private static FerrySeatingValidation validate(FerryExtra... extras) {
        return new FerrySeatingValidator().validate(Arrays.asList(extras));
    }

    @Test
    public void anAdultWithEverythingChosenPasses() {
        FerrySeatingValidation result = validate(passenger("M", ADULT, "DECK"), vehicle("IKA-1234", "CAR"));
        assertTrue(result.getAtLeastOneAdult());
        assertTrue(result.getMandatoryFieldsFilled());
    }

    @Test
    public void childrenAndInfantsCannotTravelAlone() {
        // A child and an infant with everything chosen still have no adult.
        assertFalse(validate(passenger("F", FerryPassenger.CHILD, "DECK"), passenger("M", FerryPassenger.INFANT, "DECK"))
                .getAtLeastOneAdult());
        // One adult anywhere in the list is enough, also before a child and a vehicle.
        FerrySeatingValidation mixed = validate(passenger("F", ADULT, "DECK"), passenger("M", FerryPassenger.CHILD, "DECK"),
                vehicle("IKA-1234", "CAR"));
        assertTrue(mixed.getAtLeastOneAdult());
        assertTrue(mixed.getMandatoryFieldsFilled());
    }

    @Test
    public void aRoundTripNeedsTheAdultOnBothLegs() {
        // Adult on the outbound leg but child on the return: no adult is found, although every
        // field is filled.
        FerryPassenger adultOutChildBack = new FerryPassenger.Builder(true).gender("M")
                .ferryExtrasType(tickets(ADULT)).ferryExtrasType(classes("DECK"))
                .ibFerryExtrasType(tickets(FerryPassenger.CHILD)).ibFerryExtrasType(classes("DECK")).build();
        FerrySeatingValidation result = validate(adultOutChildBack);
        assertFalse(result.getAtLeastOneAdult());
        assertTrue(result.getMandatoryFieldsFilled());
    }

    @Test
    public void everyPassengerAndVehicleNeedsItsFieldsWhereverItIsInTheList() {
        // A passenger with no gender fails the mandatory check even though it comes before a
        // complete passenger, and the error flag lands on the passenger itself.
        FerryPassenger noGender = passenger(null, ADULT, "DECK");
        FerrySeatingValidation result = validate(noGender, passenger("F", ADULT, "DECK"));
        assertFalse(result.getMandatoryFieldsFilled());
        assertTrue(noGender.hasError());

        // A missing seat class flags only the class wrapper (index 1), not the passenger and not
        // the ticket wrapper at index 0.
        FerryPassenger noSeat = passenger("F", ADULT, null);
        assertFalse(validate(passenger("M", ADULT, "DECK"), noSeat).getMandatoryFieldsFilled());
        assertFalse(noSeat.hasError());
        assertTrue(noSeat.getOutboundExtrasWrapper().getExtrasTypeWrappers().get(1).hasError());
        assertFalse(noSeat.getOutboundExtrasWrapper().getExtrasTypeWrappers().get(0).hasError());

        // An empty plate counts as missing and flags the vehicle.
        FerryVehicle noPlate = vehicle("", "CAR");
        assertFalse(validate(passenger("M", ADULT, "DECK"), noPlate).getMandatoryFieldsFilled());
        assertTrue(noPlate.hasError());
        // A vehicle with no space chosen also fails the mandatory check.
        assertFalse(validate(passenger("M", ADULT, "DECK"), vehicle("IKA-1234", null)).getMandatoryFieldsFilled());
    }

    @Test
    public void anEmptyListHasNoAdult() {
        // An empty list has no adult, while the mandatory check passes because there is nothing to
        // fail.
        FerrySeatingValidation result = new FerrySeatingValidator().validate(Collections.emptyList());
        assertFalse(result.getAtLeastOneAdult());
        assertTrue(result.getMandatoryFieldsFilled());
    }
}
