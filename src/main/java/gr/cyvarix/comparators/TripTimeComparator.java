/*
 * Orders trips by the take-off or landing time of one leg, picked by a TripSortEnum value, in the
 * direction set by asc. OB values read the first leg and IB values the second, and descending
 * order swaps the operands.
 */
package gr.cyvarix.comparators;

import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.trips.Trip;

import java.util.Comparator;

public class TripTimeComparator implements Comparator<Trip> {

    private boolean asc;
    private TripSortEnum tripSortEnum;

  public TripTimeComparator(boolean asc, TripSortEnum tripSortEnum) {
        this.asc = asc;
        this.tripSortEnum = tripSortEnum;
    }

    @Override
    public int compare(Trip trip1, Trip trip2) {
        // Every Trip passed in must be a Flight; any other Trip subtype throws ClassCastException
        // here, before any time is read.
        Flight flight1 = (Flight) trip1;
        Flight flight2 = (Flight) trip2;

        // Both branches must list the same four cases, since descending order is built by swapping
        // flight1 and flight2 rather than negating.
        if (asc) {
            switch (tripSortEnum) {
                case sortByDepartureOB:
                    return flight1.getFirstLeg().getTakeOffTime().compareTo(flight2.getFirstLeg().getTakeOffTime());
                case sortByArrivalOB:
                    return flight1.getFirstLeg().getLandingTime().compareTo(flight2.getFirstLeg().getLandingTime());
                case sortByDepartureIB:
                    return flight1.getSecondLeg().getTakeOffTime().compareTo(flight2.getSecondLeg().getTakeOffTime());
                case sortByArrivalIB:
                    return flight1.getSecondLeg().getLandingTime().compareTo(flight2.getSecondLeg().getLandingTime());
            }
        } else {
            switch (tripSortEnum) {
                case sortByDepartureOB:
                    return flight2.getFirstLeg().getTakeOffTime().compareTo(flight1.getFirstLeg().getTakeOffTime());
                case sortByArrivalOB:
                    return flight2.getFirstLeg().getLandingTime().compareTo(flight1.getFirstLeg().getLandingTime());
                case sortByDepartureIB:
                    return flight2.getSecondLeg().getTakeOffTime().compareTo(flight1.getSecondLeg().getTakeOffTime());
                case sortByArrivalIB:
                    return flight2.getSecondLeg().getLandingTime().compareTo(flight1.getSecondLeg().getLandingTime());
            }
        }

        // Reached only for an enum constant outside these four cases, which ranks the pair as
        // equal; a null tripSortEnum throws NullPointerException at the switch.
        return 0;
    }
}
