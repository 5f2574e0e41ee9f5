/*
 * Orders flight check-ins by airline name with String.compareTo, which is case-sensitive; asc
 * false swaps the operands for descending order, and a null name throws.
 */
package gr.cyvarix.comparators;

import com.brivelix.models.flight.FlightCheckIn;

import java.util.Comparator;

public class FlightCheckInSortByAirlineNameComparator implements Comparator<FlightCheckIn> {

    private boolean asc;

    public FlightCheckInSortByAirlineNameComparator(boolean asc) {
        this.asc = asc;
    }

    @Override
    public int compare(FlightCheckIn o1, FlightCheckIn o2) {
        return asc ? o1.getAirlineName().compareTo(o2.getAirlineName()) :
                o2.getAirlineName().compareTo(o1.getAirlineName());
    }
}
