/*
 * Sorts a flight list in place and pushes it to a FlightResultAdapter. sort() records the chosen
 * sorting on the adapter, orders the list, fills the adapter and notifies it, in that order. With
 * a null adapter nothing happens, and the list stays unsorted.
 */
package gr.cyvarix.externalServices.flight;

import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.adapters.interfaces.FlightResultAdapter;
import gr.cyvarix.comparators.FlightSortByPriceComparator;
import gr.cyvarix.comparators.FlightSortByTimeComparator;
import gr.cyvarix.models.flight.Flight;

import java.util.Collections;
import java.util.List;

@Deprecated
public class FlightSortingManager {

    public static void sort(List<Flight> flightList, FlightResultAdapter adapter, TripSortEnum sorting, boolean asc) {
        if(adapter != null) {
            adapter.setSelectedSorting(sorting);
            sortListResults(sorting, asc, flightList);
            adapter.fillFlights(flightList);
            adapter.notifyAdapterThatDataHasChanged();
        }

    }

    private static void sortListResults(TripSortEnum sorting, boolean asc, List<Flight> setResults) {
        // Price uses the price comparator, and the four departure and arrival values share the
        // time comparator, which is given the sorting value. Any other value leaves the list as it
        // was.
        switch (sorting) {
            case sortByPrice:
                Collections.sort(setResults, new FlightSortByPriceComparator(asc));
                break;

            case sortByDepartureOB:
            case sortByArrivalOB:
            case sortByDepartureIB:
            case sortByArrivalIB:
                Collections.sort(setResults, new FlightSortByTimeComparator(asc, sorting));
                break;
        }
    }

}
