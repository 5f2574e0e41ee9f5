/*
 * Turns a flat list of flight results into groups of flights that share the same sort key, and
 * shows one group per row of a list. fillFlights stores the flights, leaves skeleton mode and
 * calls groupResults. groupResults buckets flights by total price or by the take-off or landing
 * time of the first or second leg, as the selected sorting option decides, and hands the groups to
 * setFlightGroups. onCreateViewHolder picks a skeleton or result layout for one-way or round-trip
 * searches, and onBindViewHolder draws each group either expanded or collapsed. While skeleton
 * mode is on, a fixed count of ten placeholder rows is reported.
 */
package gr.cyvarix.adapters.flights;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.flights.FlightResultActivity;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.FlightGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.collections4.CollectionUtils;

public class FlightResultsGroupedAdapter extends DefaultFlightResultsGroupedAdapter {

    public FlightResultsGroupedAdapter(FlightResultActivity flightResultActivity, boolean roundTrip, boolean skeletonView) {
        super(flightResultActivity, roundTrip, skeletonView);
    }

    /**
     * Walks the buckets in ascending time order, because TreeMap.values follows key order, so the
     * earliest time becomes the first group.
     */
    private static void createGroupedResultsBasedOnDate(List<FlightGroup> flightGroups, TreeMap<Date, List<Flight>> flightMap) {
        for (List<Flight> flights : flightMap.values()) {
            createGroups(flightGroups, flights);
        }
    }

    /**
     * Works like the date version but for price keys, so groups come out cheapest first: keys 95
     * and 120 give the group for 95 before the group for 120.
     */
    private static void createGroupedResultsBasedOnPrice(List<FlightGroup> flightGroups, TreeMap<Float, List<Flight>> flightMap) {
        for (List<Flight> flights : flightMap.values()) {
            createGroups(flightGroups, flights);
        }
    }

    /**
     * Wraps one bucket's flights in a new FlightGroup and appends it, so the order of groups
     * follows the order of calls.
     */
    private static void createGroups(List<FlightGroup> flightGroups, List<Flight> flights) {
        FlightGroup flightGroup = new FlightGroup();
        flightGroup.setFlights(flights);
        flightGroups.add(flightGroup);
    }

    @Override
    public FlightResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // View type 0 draws placeholder rows while results load and 1 draws real results; any
        // other value falls back to the one-way skeleton layout.
        switch (viewType) {
            case 0: // skeleton row
                if (isRoundTrip()) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.flight_result_skeleton_roundtrip_grouped_row, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.flight_result_skeleton_oneway_grouped_row, parent, false);
                }
                break;
            case 1: // result row
                if (isRoundTrip()) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.flight_result_roundtrip_grouped_row, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.flight_result_oneway_grouped_row, parent, false);
                }
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.flight_result_skeleton_oneway_grouped_row, parent, false);
        }
        return new FlightResultViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(FlightResultViewHolder holder, int position) {
        // Skeleton mode reports ten rows even when no groups exist yet; this check then skips
        // binding and leaves the placeholder layout as inflated.
        if (CollectionUtils.isNotEmpty(getFlightGroups())) {
            // The group's own expanded flag picks the section to draw, so a recycled holder is
            // redrawn to match the group now at this position.
            if (getFlightGroups().get(position).isExpanded()) {
                showExpandedSection(null, position, holder);
            } else {
                showGroupedSection(position, holder);
            }
            addFlightIdToView(holder, position);
        }
    }

    private void addFlightIdToView(DefaultFlightResultsListAdapter.FlightResultViewHolder holder, int position) {
        // Stores the group's id and row position on the holder so later handling of the row can
        // find its group.
        holder.id = getFlightGroups().get(position).getId();
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        if (isSkeletonView()) {
            return 10; //return a number of skeleton views
        } else {
            return getFlightGroups().size();
        }
    }

    @Override
    public void notifyAdapterThatDataHasChanged() {
        notifyDataSetChanged();
    }

    @Override
    public List<Flight> fetchAllFlights() {
        return getFlights();
    }

    @Override
    public void fillFlights(List<Flight> flights) {
        // The flights must be stored before grouping, because groupResults reads them back through
        // getFlights; nothing here notifies the list, which is left to
        // notifyAdapterThatDataHasChanged.
        setFlights(flights);
        setIsSkeletonView(false);
        groupResults();
    }

    /**
     * Groups are rebuilt from scratch on each call and replace the previous ones; if the selected
     * option matches none of the cases, an empty group list is set.
     */
    private void groupResults() {
        List<Flight> flights = getFlights();
        List<FlightGroup> flightGroups = new ArrayList<>();
        // Shared by the four time-based cases; only one case runs per call, so it always starts
        // empty.
        TreeMap<Date, List<Flight>> dateMapGrouped = new TreeMap<>();
        switch (getSelectedSortingOption()) {
            case sortByPrice:
                TreeMap<Float, List<Flight>> priceMapGrouped = new TreeMap<>();
                for (Flight flight : flights) {
                    // Flights with an equal total price share one bucket in their input order:
                    // prices 120, 95, 120 give buckets 95 with the second flight and 120 with the
                    // first and third. A null price would make the TreeMap throw, since natural
                    // ordering rejects null keys.
                    if (!priceMapGrouped.containsKey(flight.getTotalPrice())) {
                        List<Flight> flightsList = new ArrayList<>();
                        flightsList.add(flight);
                        priceMapGrouped.put(flight.getTotalPrice(), flightsList);
                    } else {
                        priceMapGrouped.get(flight.getTotalPrice()).add(flight);
                    }
                }
                createGroupedResultsBasedOnPrice(flightGroups, priceMapGrouped);
                break;
            // The OB cases key on the first leg and the IB cases on the second leg; only flights
            // with exactly the same time fall into one group.
            case sortByDepartureOB:
                for (Flight depFlight : flights) {
                    if (!dateMapGrouped.containsKey(depFlight.getFirstLeg().getTakeOffTime())) {
                        List<Flight> flightsList = new ArrayList<>();
                        flightsList.add(depFlight);
                        dateMapGrouped.put(depFlight.getFirstLeg().getTakeOffTime(), flightsList);
                    } else {
                        dateMapGrouped.get(depFlight.getFirstLeg().getTakeOffTime()).add(depFlight);
                    }
                }
                createGroupedResultsBasedOnDate(flightGroups, dateMapGrouped);
                break;
            case sortByArrivalOB:
                for (Flight arrFlight : flights) {
                    if (!dateMapGrouped.containsKey(arrFlight.getFirstLeg().getLandingTime())) {
                        List<Flight> flightsList = new ArrayList<>();
                        flightsList.add(arrFlight);
                        dateMapGrouped.put(arrFlight.getFirstLeg().getLandingTime(), flightsList);
                    } else {
                        dateMapGrouped.get(arrFlight.getFirstLeg().getLandingTime()).add(arrFlight);
                    }
                }
                createGroupedResultsBasedOnDate(flightGroups, dateMapGrouped);
                break;
            case sortByDepartureIB:
                for (Flight depFlight : flights) {
                    if (!dateMapGrouped.containsKey(depFlight.getSecondLeg().getTakeOffTime())) {
                        List<Flight> flightsList = new ArrayList<>();
                        flightsList.add(depFlight);
                        dateMapGrouped.put(depFlight.getSecondLeg().getTakeOffTime(), flightsList);
                    } else {
                        dateMapGrouped.get(depFlight.getSecondLeg().getTakeOffTime()).add(depFlight);
                    }
                }
                createGroupedResultsBasedOnDate(flightGroups, dateMapGrouped);
                break;
            case sortByArrivalIB:
                for (Flight arrFlight : flights) {
                    if (!dateMapGrouped.containsKey(arrFlight.getSecondLeg().getLandingTime())) {
                        List<Flight> flightsList = new ArrayList<>();
                        flightsList.add(arrFlight);
                        dateMapGrouped.put(arrFlight.getSecondLeg().getLandingTime(), flightsList);
                    } else {
                        dateMapGrouped.get(arrFlight.getSecondLeg().getLandingTime()).add(arrFlight);
                    }
                }
                createGroupedResultsBasedOnDate(flightGroups, dateMapGrouped);
                break;
        }
        setFlightGroups(flightGroups);
    }

    /**
     * Callback for a tap on a result row, carrying the tapped view and the flight id.
     */
    public interface FlightResultListener {
        void onFlightResultClick(View view, String flightId);
    }
}
