/*
 * Orders flights by the take-off or landing time of their first or second leg, chosen by a
 * TripSortEnum value, ascending or descending per the asc flag. OB values read the first leg and
 * IB values the second.
 */
package gr.cyvarix.comparators;

import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.models.flight.Flight;

import java.util.Comparator;

@Deprecated
public class FlightSortByTimeComparator implements Comparator<Flight> {

    private boolean asc;
    private TripSortEnum tripSortEnum;

    public FlightSortByTimeComparator(boolean asc, TripSortEnum tripSortEnum) {
        this.asc = asc;
        this.tripSortEnum = tripSortEnum;
    }

    @Override
    public int compare(Flight trip1, Flight trip2) {
        // Descending order comes from swapping the operands in the else branch, not from negating
        // the result, so both branches must keep the same four cases.
        if (asc) {
            switch (tripSortEnum) {
                case sortByDepartureOB:
                    return trip1.getFirstLeg().getTakeOffTime().compareTo(trip2.getFirstLeg().getTakeOffTime());
                case sortByArrivalOB:
                    return trip1.getFirstLeg().getLandingTime().compareTo(trip2.getFirstLeg().getLandingTime());
                case sortByDepartureIB:
                    return trip1.getSecondLeg().getTakeOffTime().compareTo(trip2.getSecondLeg().getTakeOffTime());
                case sortByArrivalIB:
                    return trip1.getSecondLeg().getLandingTime().compareTo(trip2.getSecondLeg().getLandingTime());
            }
        } else {
            switch (tripSortEnum) {
                case sortByDepartureOB:
                    return trip2.getFirstLeg().getTakeOffTime().compareTo(trip1.getFirstLeg().getTakeOffTime());
                case sortByArrivalOB:
                    return trip2.getFirstLeg().getLandingTime().compareTo(trip1.getFirstLeg().getLandingTime());
                case sortByDepartureIB:
                    return trip2.getSecondLeg().getTakeOffTime().compareTo(trip1.getSecondLeg().getTakeOffTime());
                case sortByArrivalIB:
                    return trip2.getSecondLeg().getLandingTime().compareTo(trip1.getSecondLeg().getLandingTime());
            }
        }

        // Reached only for an enum constant outside the four handled cases, which then ranks the
        // pair as equal; a null tripSortEnum throws NullPointerException at the switch instead.
        return 0;
    }
}
