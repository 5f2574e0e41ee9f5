/*
 * Works out count limits for passenger selectors keyed by "ADT", "CHD" and "INF" from a map of
 * currently selected Passenger counts, with a shared cap of nine. Children get the cap minus
 * adults, and infants get at most the number of adults. Each lookup needs its code in the map; a
 * missing entry throws NullPointerException when its count is read.
 */
package gr.cyvarix.validators;

import com.brivelix.models.common.Passenger;

import java.util.HashMap;

public class FlightPassengerValidator {

    private static final int MAXIMUM_OCCUPANCY = 9;

    public static int getMaximumOccupancyForPassengerTypeWithSelectedValues(String passengerType,
                                                                            HashMap<String, Passenger> passengerTypes) {
        // A null type throws in the string switch, and any unlisted type gets the full cap.
        switch (passengerType) {
            case "ADT":
                return MAXIMUM_OCCUPANCY;
            case "CHD":
                // Example: with 3 adults selected, children are limited to 9 - 3 = 6.
                return MAXIMUM_OCCUPANCY - getSelectedValueFor("ADT", passengerTypes);
            case "INF":
                return getSelectedValueFor("ADT", passengerTypes);
        }

        return MAXIMUM_OCCUPANCY;
    }

    public static boolean isAdultChildrenSelectionValid(HashMap<String, Passenger> passengerTypes) {
        Integer adults = getSelectedValueFor("ADT", passengerTypes);
        Integer children = getSelectedValueFor("CHD", passengerTypes);
        // Strict: 5 adults and 4 children total 9 and fail.
        return (adults + children) < MAXIMUM_OCCUPANCY;
    }

    private static int getSelectedValueFor(String passengerType,
                                           HashMap<String, Passenger> passengerTypes) {
        return passengerTypes.get(passengerType).getNumber();
    }

    public static boolean canChildrenBeReduced(Passenger passenger,
                                               HashMap<String, Passenger> passengerTypes) {
        boolean isAdult = passenger.getType().equals("ADT");
        // Reads the "CHD" entry even when the passenger is not an adult, so that entry must exist.
        boolean childrenExists = passengerTypes.get("CHD").getNumber() > 0;
        return isAdult && childrenExists;
    }

    public static boolean isSelectionValid(Passenger passenger,
                                           HashMap<String, Passenger> passengerTypes) {
        // For ADT and CHD, the per-type result is replaced by the combined check. Only INF and
        // other types keep it. Example: an infant count of 2 with 2 adults gives 2 > 2, which is
        // false.
        boolean valid = getMaximumOccupancyForPassengerTypeWithSelectedValues(passenger.getType(),
                passengerTypes)
                > passenger.getNumber();
        if (passenger.getType().equals("ADT") || passenger.getType().equals("CHD"))
            valid = isAdultChildrenSelectionValid(passengerTypes);
        return valid;
    }
}
