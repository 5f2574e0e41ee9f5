/*
 * Orders airport destinations for a selector list and updates the search field icon.
 * sortDestinations splits the input into parents (empty parent code) and children, then sorts the
 * parents by id. It lifts the parent whose code equals the query to the top and slots each child
 * directly after its parent. Children with no matching parent go to the end.
 */
package gr.cyvarix.helpers;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brivelix.models.common.gson.Destination;
import com.brivelix.models.flight.gson.Airport;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;

public class DestinationSelectorHelper implements Constants {

    public static ArrayList<Destination> sortDestinations(List<Destination> destinations, CharSequence query) {
        // Two copies are needed because the filters below remove elements in place; the caller's
        // list is left unchanged.
        List<Destination> tmpDestinations1 = new ArrayList<>(destinations);
        List<Destination> tmpDestinations2 = new ArrayList<>(destinations);

        // Parent Airports
        ArrayList<Destination> parentAirports = getParentAirports(tmpDestinations1);

        // Children Airports
        ArrayList<Destination> childrenAirports = getChildrenAirports(tmpDestinations2);
        sortListBasedOnAirportId(parentAirports);

        // Put at first position the airport matching the query
        Destination matchingAirportCodeAmongParentAirports = findParentAirportWithCode(parentAirports, query.toString());

        // Matching ignores case, so a query "ath" moves a parent with code "ATH" to index 0. With
        // no match, the id order stands.
        if(matchingAirportCodeAmongParentAirports != null) {
            int indexMatchingAirport = parentAirports.indexOf(matchingAirportCodeAmongParentAirports);
            parentAirports.remove(indexMatchingAirport);
            parentAirports.add(0, matchingAirportCodeAmongParentAirports);
        }

        ArrayList<Destination> sortedDestinations = new ArrayList<>(parentAirports);

        for (Destination parentAirport : parentAirports) {

            // position of the parent in the result list, which already holds earlier children
            int startIndex = sortedDestinations.indexOf(parentAirport);

            for (Iterator iterator2 = childrenAirports.iterator(); iterator2.hasNext(); ) {
                Destination airport2 = (Destination) iterator2.next();

                if (airport2.getParentCode().equals(parentAirport.getCode())) {
                    // Each child is inserted right after its parent, pushing earlier children
                    // down. Children therefore appear in reverse input order: parent P with
                    // children A then B becomes P, B, A.
                    sortedDestinations.add(startIndex + 1, airport2);
                    parentAirport.setHasChildren(true);
                    // Removing matched children leaves only orphans, which are appended after all
                    // parent groups.
                    iterator2.remove();
                }
            }
        }

        if(CollectionUtils.isNotEmpty(childrenAirports)) {
            sortedDestinations.addAll(childrenAirports);
        }

        return sortedDestinations;
    }

    private static ArrayList<Destination> getParentAirports(List<Destination> sourceDestinations) {

        CollectionUtils.filter(sourceDestinations, input -> TextUtils.isEmpty(input.getParentCode()));
        return new ArrayList<>(sourceDestinations);
    }

    private static ArrayList<Destination> getChildrenAirports(List<Destination> sourceDestinations) {

        CollectionUtils.filter(sourceDestinations, input -> !TextUtils.isEmpty(input.getParentCode()));
        return new ArrayList<>(sourceDestinations);
    }

    private static Destination findParentAirportWithCode(ArrayList<Destination> parentAirports, String query) {

        Destination resultDestination = IterableUtils.find(parentAirports,
                destination -> destination.getCode().equalsIgnoreCase(query));
        return resultDestination;
    }

    private static ArrayList<Airport> sortListBasedOnAirportCode(@NonNull ArrayList<Airport> listToSort) {
        if (listToSort.size() <= 1)
            return listToSort;

        Collections.sort(listToSort, (airport, airport1) ->
                airport.getAirportCode().compareToIgnoreCase(airport1.getAirportCode()));
        return listToSort;
    }

    private static ArrayList<Destination> sortListBasedOnAirportId(ArrayList<Destination> listToSort) {
        if (listToSort.size() <= 1)
            return listToSort;

        // Sorts ascending by id; with ids 7, 2, 5 the parents become 2, 5, 7.
        Collections.sort(listToSort, (destination, destination1) ->
                destination.getId() - destination1.getId());
        return listToSort;
    }

    /**
     * Shows the clear icon whenever the text is non-empty, and the search icon when it is empty.
     */
    public static void updateSearchCancelImageView(CharSequence sequence, ImageView clearSearchImageView) {
        if (sequence.toString().length() > 0) {
            clearSearchImageView.setImageResource(R.drawable.clear_icon_white);
        } else {
            clearSearchImageView.setImageResource(R.drawable.search_icon_white);
        }
    }

    /**
     * Returns the first airport whose code equals the given one ignoring case, or null when none
     * does.
     */
    public Airport findAirportWithCode(List<Airport> airports, String code) {

        // org.apache.commons.collections4.CollectionUtils
        Airport resultAirport = CollectionUtils.find(airports,
                airport -> airport.getAirportCode().equalsIgnoreCase(code));
        return resultAirport;
    }
}
