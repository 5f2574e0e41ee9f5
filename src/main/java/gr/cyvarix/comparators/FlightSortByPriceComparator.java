/*
 * Orders flights by total price in whole units, ascending or descending per the asc flag; a pair
 * with either flight null counts as equal.
 */
package gr.cyvarix.comparators;

import gr.cyvarix.models.flight.Flight;

import java.util.Comparator;

@Deprecated
public class FlightSortByPriceComparator implements Comparator<Flight> {

    private boolean asc;

    public FlightSortByPriceComparator(boolean asc) {
        this.asc = asc;
    }

    @Override
    public int compare(Flight o1, Flight o2) {
        if (o1 != null && o2 != null) {
            if (asc) {
                // Float.valueOf then an int cast drops the fraction, so 12.4 and 12.9 both become
                // 12 and compare equal.
                return Integer.valueOf((int) Float.valueOf(o1.getTotalPrice()).floatValue()).compareTo(Integer.valueOf((int) Float.valueOf(o2.getTotalPrice()).floatValue()));
            } else {
                return Integer.valueOf((int) Float.valueOf(o2.getTotalPrice()).floatValue()).compareTo(Integer.valueOf((int) Float.valueOf(o1.getTotalPrice()).floatValue()));
            }
        }
        return 0;
    }
}
