/*
 * Orders trips by total price, ascending or descending per the asc flag, using Float.compareTo so
 * fractions are kept.
 */
package gr.cyvarix.comparators;

import gr.cyvarix.models.trips.Trip;

import java.util.Comparator;

public class TripPriceComparator implements Comparator<Trip> {

    private boolean asc;

    public TripPriceComparator(boolean asc) {
        this.asc = asc;
    }

    @Override
    public int compare(Trip o1, Trip o2) {
        // If either trip is null the pair counts as equal and the price is never read.
        if (o1 != null && o2 != null) {
            Float totalPrice1 = o1.getTotalPrice();
            Float totalPrice2 = o2.getTotalPrice();

            if (asc) {
                return totalPrice1.compareTo(totalPrice2);
            } else {
                return totalPrice2.compareTo(totalPrice1);
            }
        }
        return 0;
    }
}
