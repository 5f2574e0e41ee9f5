/*
 * Abstract RecyclerView adapter that shows flight results bundled into FlightGroup cards. A
 * collapsed card summarizes the first flight of its group. A click on the card makes
 * showExpandedSection swap it for an expanded CardView holding one inflated row per flight, and
 * the footer's click reverses that through showGroupedSection. Both paths index the shared
 * flightGroups list by the holder's position and toggle the group's expanded flag. The sort option
 * is sortByPrice until setSelectedSorting changes it; it decides which summary block a collapsed
 * card shows and is read on each call rather than pushed to cards already drawn.
 */
package gr.cyvarix.adapters.flights;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.NumberUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.activities.flights.FlightResultActivity;
import gr.cyvarix.adapters.interfaces.FlightResultAdapter;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.FlightGroup;
import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.tools.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public abstract class DefaultFlightResultsGroupedAdapter extends RecyclerView.Adapter<DefaultFlightResultsGroupedAdapter.FlightResultViewHolder> implements FlightResultAdapter, Constants {

    /** Fields **/
    private FlightResultActivity flightResultActivity;
    private List<Flight> flights = new ArrayList<>();
    /**
     * Indexed directly by adapter position in showExpandedSection and showGroupedSection, so its
     * order must match the order of the cards on screen.
     */
    private List<FlightGroup> flightGroups = new ArrayList<>();
    private boolean isRoundTrip;
    private TripSortEnum selectedSortingOption;
    /**
     * Read by getItemViewType for every position, by each holder's constructor to decide whether
     * the card gets a click listener, and by showGroupedSection to skip the sorting block.
     */
    private boolean isSkeletonView;
    /** Constants **/
    public static final int SKELETON_VIEW = 0;
    public static final int NORMAL_VIEW = 1;

    /** Constructor **/
    public DefaultFlightResultsGroupedAdapter(final FlightResultActivity flightResultActivity, final boolean isRoundTrip, final boolean isSkeletonView) {
        this.flightResultActivity = flightResultActivity;
        this.isRoundTrip = isRoundTrip;
        this.isSkeletonView = isSkeletonView;

        // Price sorting is the default, so a new card shows the price block until another option
        // is set.
        this.selectedSortingOption = TripSortEnum.sortByPrice;
    }

    /** View holder **/
    public static class FlightResultViewHolder extends DefaultFlightResultsListAdapter.FlightResultViewHolder implements View.OnClickListener {

        /**
         * Receives one inflated row per flight while the group is expanded, and is emptied again
         * on collapse.
         */
        LinearLayout expandedView;
        CardView expandedViewCardView;
        CardView groupView;
        TextView resultCount;
        /**
         * Visible only while expanded; its click listener is assigned in showExpandedSection, not
         * in this constructor.
         */
        RelativeLayout showLessFooter;

        // Sorted layouts
        LinearLayout sortedByPriceLayout;
        /**
         * After showGroupedSection runs on a non-skeleton card, one of these blocks is VISIBLE and
         * the other GONE, depending on the sort option.
         */
        LinearLayout sortedByDateLayout;

        // Sorted TextViews
        TextView sortedAirportCode;
        /**
         * Filled by fillSortingDetails with the airport code and GMT time of the leg end that
         * matches a date-based sort.
         */
        TextView sortedTime;

        /**
         * Card clicks are forwarded to this adapter's showExpandedSection.
         */
        FlightResultsGroupedAdapter flightResultsGroupedAdapter;

        public FlightResultViewHolder(View view, final FlightResultsGroupedAdapter flightResultsGroupedAdapter) {
            super(view);
            this.expandedView = (LinearLayout) view.findViewById(R.id.expandedView);
            this.expandedViewCardView = (CardView) view.findViewById(R.id.expandedViewCardView);
            this.groupView = (CardView) view.findViewById(R.id.groupView);
            this.resultCount = (TextView) view.findViewById(R.id.resultCount);
            this.showLessFooter = (RelativeLayout) view.findViewById(R.id.showLessFooter);

            // Sorted layouts
            this.sortedByPriceLayout = (LinearLayout) view.findViewById(R.id.sortedByPriceLayout);
            this.sortedByDateLayout = (LinearLayout) view.findViewById(R.id.sortedByDateLayout);

            // Sorted TextViews
            this.sortedAirportCode = (TextView) view.findViewById(R.id.sortedAirportCode);
            this.sortedTime = (TextView) view.findViewById(R.id.sortedTime);

            // Filling out our fellow adapter
            this.flightResultsGroupedAdapter = flightResultsGroupedAdapter;
            // Only non-skeleton cards can be expanded
            if (!this.flightResultsGroupedAdapter.isSkeletonView()) {
                // The flag is read only once, here, so changing the skeleton mode later neither
                // adds nor removes listeners on holders that already exist.
                this.groupView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // id and position are inherited holder fields; position must hold the bound group's
            // index in flightGroups, because showExpandedSection uses it without any lookup.
            this.flightResultsGroupedAdapter.showExpandedSection(this.id, this.position, this);
        }
    }


    /**
     * Resets the card's highlighted fields and highlights the one matching the selected sorting option.
     * @param flightResultViewHolder the card's view holder
     * @param includeReturn whether the return (inbound) times are reset too
     */
    private void highlightSelectedTextView(FlightResultViewHolder flightResultViewHolder, boolean includeReturn) {
        // Initialize all elements as not highlighted
        flightResultViewHolder.flightPrice.setTextColor(ContextCompat.getColor(flightResultActivity, R.color.mainBrandColor));
        flightResultViewHolder.flightPriceCurrencySign.setTextColor(ContextCompat.getColor(flightResultActivity, R.color.mainBrandColor));
        flightResultViewHolder.obDepartureTime.setTextColor(ContextCompat.getColor(flightResultActivity, R.color.mainBrandColor));
        flightResultViewHolder.obArrivalTime.setTextColor(ContextCompat.getColor(flightResultActivity, R.color.mainBrandColor));
        if (includeReturn) {
            flightResultViewHolder.ibDepartureTime.setTextColor(ContextCompat.getColor(flightResultActivity, R.color.mainBrandColor));
            flightResultViewHolder.ibArrivalTime.setTextColor(ContextCompat.getColor(flightResultActivity, R.color.mainBrandColor));
        }

        // Only the field tied to the current option gets the highlight colour, and for price
        // sorting that includes the currency sign; this switch does not read includeReturn.
        switch (selectedSortingOption) {
            case sortByPrice:
                flightResultViewHolder.flightPrice.setTextColor(ContextCompat.getColor(flightResultActivity, R.color.priceMainColor));
                flightResultViewHolder.flightPriceCurrencySign.setTextColor(ContextCompat.getColor(flightResultActivity, R.color.priceMainColor));
                break;
            case sortByDepartureOB:
                flightResultViewHolder.obDepartureTime.setTextColor(ContextCompat.getColor(flightResultActivity, R.color.priceMainColor));
                break;
            case sortByArrivalOB:
                flightResultViewHolder.obArrivalTime.setTextColor(ContextCompat.getColor(flightResultActivity, R.color.priceMainColor));
                break;
            case sortByDepartureIB:
                flightResultViewHolder.ibDepartureTime.setTextColor(ContextCompat.getColor(flightResultActivity, R.color.priceMainColor));
                break;
            case sortByArrivalIB:
                flightResultViewHolder.ibArrivalTime.setTextColor(ContextCompat.getColor(flightResultActivity, R.color.priceMainColor));
                break;
        }
    }

    /**
     * The card is switched to the expanded layout before the emptiness check, so a group with no
     * flights still hides its summary card; in that case no rows are added, the expanded flag is
     * left as it was and the footer gets no listener.
     */
    protected void showExpandedSection(final String id, final int position, final FlightResultViewHolder flightResultViewHolder) {
        // Hiding the grouped view
        removeGroupedView(flightResultViewHolder);

        FlightGroup currentFlightGroup = flightGroups.get(position);

        if (CollectionUtils.isNotEmpty(currentFlightGroup.getFlights())) {
            currentFlightGroup.setExpanded(true);
            View flightResultRow;

            // Rows are appended, not replaced. They do not pile up, because the group card that
            // starts an expansion is GONE while expanded and collapsing clears the container.
            for (Flight flight : currentFlightGroup.getFlights()) {
                if (this.isRoundTrip) {
                    // Round trips need the layout that holds the ib* views that
                    // prepareReturnFlight looks up below.
                    flightResultRow = this.flightResultActivity.getLayoutInflater().inflate(R.layout.flight_result_roundtrip_expanded_row, null);
                } else {
                    flightResultRow = this.flightResultActivity.getLayoutInflater().inflate(R.layout.flight_result_oneway_expanded_row, null);
                }
                prepareDepartureFlight(flight, flightResultRow);

                if (this.isRoundTrip) {
                    prepareReturnFlight(flight, flightResultRow);
                }

                // Add the flight row to the expanded view
                flightResultViewHolder.expandedView.addView(flightResultRow);

                // Passing flightId to item click
                flightResultRow.setOnClickListener(view -> this.flightResultActivity.onFlightResultClick(view, flight.getId()));
            }

            // Add on click listener in order to show the minified view and remove the expanded one
            flightResultViewHolder.showLessFooter.setOnClickListener(view -> {
                // The lambda captures position from the expand call, so the footer collapses the
                // same group index. showGroupedSection calls removeExpandedView again, which only
                // re-applies the same visibility to a holder that is already cleared.
                removeExpandedView(flightResultViewHolder);
                showGroupedSection(position, flightResultViewHolder);
            });
        }
    }

    /**
     * Drops every row view so that a later expansion starts from an empty container, then hides
     * the expanded card and footer and shows the group card.
     */
    private static void removeExpandedView(final FlightResultViewHolder flightResultViewHolder) {
        // Hide the expanded view and show the grouped one
        flightResultViewHolder.expandedView.removeAllViews();
        flightResultViewHolder.expandedViewCardView.setVisibility(View.GONE);
        flightResultViewHolder.showLessFooter.setVisibility(View.GONE);
        flightResultViewHolder.groupView.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of removeExpandedView, except that expandedView's children are left in place;
     * showExpandedSection adds the rows afterwards.
     */
    private static void removeGroupedView(final FlightResultViewHolder flightResultViewHolder) {
        // Hide the grouped view and show the expanded one
        flightResultViewHolder.groupView.setVisibility(View.GONE);
        flightResultViewHolder.showLessFooter.setVisibility(View.VISIBLE);
        flightResultViewHolder.expandedViewCardView.setVisibility(View.VISIBLE);
    }

    /**
     * Refills the collapsed card from the group's first flight and marks the group collapsed.
     * Unlike showExpandedSection, there is no emptiness check here, so the group's flight list
     * must hold at least one flight.
     */
    protected void showGroupedSection(int position, FlightResultViewHolder flightResultViewHolder) {
        removeExpandedView(flightResultViewHolder);

        // Always get first flight in list
        FlightGroup currentFlightGroup = this.flightGroups.get(position);
        currentFlightGroup.setExpanded(false);
        Flight flight = currentFlightGroup.getFlights().get(0);
        // A first leg with several carriers shows the localized multipleAirlines string. Otherwise
        // the first carrier's name is shown, which needs a non-empty carrier list.
        if (flight.getFirstLeg().isMultipleCarriers()) {
            flightResultViewHolder.airlineName.setText(this.flightResultActivity.getString(R.string.multipleAirlines));
        } else {
            flightResultViewHolder.airlineName.setText(flight.getFirstLeg().getCarriers().get(0).getName());
        }

        // Rounded to zero decimals and then turned into an int, so the card shows a whole number.
        // The currency symbol comes from the global configuration, not from the flight.
        Integer priceDecimals = NumberUtils.round(flight.getTotalPrice(), 0).intValue();
        flightResultViewHolder.flightPrice.setText(priceDecimals.toString());
        flightResultViewHolder.flightPriceCurrencySign.setText(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());
        // Plain concatenation: a group of 3 flights shows "3 Flights". The suffix is not a string
        // resource.
        flightResultViewHolder.resultCount.setText(currentFlightGroup.getFlights().size() + " Flights");

        // Skeleton cards skip the block toggle entirely, leaving both sorting layouts as they were
        // inflated.
        if (!this.isSkeletonView) {
            switch (this.selectedSortingOption) {
                case sortByPrice:
                    // Price sorting shows the price block and hides the date block. Every other
                    // option shows the date block, filled with the airport and time that match the
                    // option.
                    swapViews(flightResultViewHolder.sortedByDateLayout, flightResultViewHolder.sortedByPriceLayout);
                    break;
                case sortByDepartureOB:
                    swapViews(flightResultViewHolder.sortedByPriceLayout, flightResultViewHolder.sortedByDateLayout);
                    // Index 0 of getFlightAirports is the departure airport and index 1 the
                    // arrival airport, the same convention the expanded rows use for their codes.
                    fillSortingDetails(flightResultViewHolder, flight.getFirstLeg().getFlightAirports().get(0).getCode(), flight.getFirstLeg().getTakeOffTime());
                    break;
                case sortByArrivalOB:
                    swapViews(flightResultViewHolder.sortedByPriceLayout, flightResultViewHolder.sortedByDateLayout);
                    fillSortingDetails(flightResultViewHolder, flight.getFirstLeg().getFlightAirports().get(1).getCode(), flight.getFirstLeg().getLandingTime());
                    break;
                case sortByDepartureIB:
                    swapViews(flightResultViewHolder.sortedByPriceLayout, flightResultViewHolder.sortedByDateLayout);
                    // The inbound options read getSecondLeg, so when one of them is selected the
                    // first flight must have a second leg.
                    fillSortingDetails(flightResultViewHolder, flight.getSecondLeg().getFlightAirports().get(0).getCode(), flight.getSecondLeg().getTakeOffTime());
                    break;
                case sortByArrivalIB:
                    swapViews(flightResultViewHolder.sortedByPriceLayout, flightResultViewHolder.sortedByDateLayout);
                    fillSortingDetails(flightResultViewHolder, flight.getSecondLeg().getFlightAirports().get(1).getCode(), flight.getSecondLeg().getLandingTime());
                    break;
            }
        }
    }

    /**
     * Uses the library's HH:MM formatter in GMT, the same zone as the calendars behind the
     * expanded rows.
     */
    private static void fillSortingDetails(FlightResultViewHolder flightResultViewHolder, String airportCode, Date time) {
        flightResultViewHolder.sortedAirportCode.setText(airportCode);
        flightResultViewHolder.sortedTime.setText(DateUtils.formatDateTo_HH_MMWithGMTTimezone(time));
    }

    /**
     * orig becomes GONE and dest becomes VISIBLE; callers show the other block by passing the
     * arguments in reverse order.
     */
    private static void swapViews(LinearLayout orig, LinearLayout dest) {
        orig.setVisibility(View.GONE);
        dest.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the inbound half of an expanded round-trip row from the flight's second leg; the row
     * must come from a layout that has the ib* ids.
     */
    private void prepareReturnFlight(Flight flight, View flightResultRow) {
        TextView textView;

        Leg leg = flight.getSecondLeg();
        String airportCode = leg.getFlightAirports().get(0).getCode();
        textView = (TextView) flightResultRow.findViewById(R.id.ibDepartureCode);
        textView.setText(airportCode);

        // Hour and minute are read from a GMT calendar, so they follow the stored instant in GMT
        // rather than the device's zone. Each part passes through Utils.convertToTwoDigits before
        // the two are joined with a colon.
        Calendar takeOffTime = DateUtils.createGMTTimezoneCalendar(leg.getTakeOffTime());
        textView = (TextView) flightResultRow.findViewById(R.id.ibDepartureTime);
        textView.setText(new StringBuilder()
                .append(Utils.convertToTwoDigits(Integer.toString(takeOffTime.get(Calendar.HOUR_OF_DAY)))).append(":")
                .append(Utils.convertToTwoDigits(Integer.toString(takeOffTime.get(Calendar.MINUTE)))));

        airportCode = leg.getFlightAirports().get(1).getCode();
        textView = (TextView) flightResultRow.findViewById(R.id.ibArrivalCode);
        textView.setText(airportCode);

        Calendar landingTime = DateUtils.createGMTTimezoneCalendar(leg.getLandingTime());
        textView = (TextView) flightResultRow.findViewById(R.id.ibArrivalTime);
        textView.setText(new StringBuilder()
                .append(Utils.convertToTwoDigits(Integer.toString(landingTime.get(Calendar.HOUR_OF_DAY)))).append(":")
                .append(Utils.convertToTwoDigits(Integer.toString(landingTime.get(Calendar.MINUTE)))));

        textView = (TextView) flightResultRow.findViewById(R.id.ibDuration);
        // The duration is passed on as an int, together with the localized short labels for hours
        // and minutes; intValue drops any fractional part.
        textView.setText(DateUtils.formatSecondsToNiceTime(leg.getDuration().intValue(),
                this.flightResultActivity.getResources().getString(R.string.shortHour),
                this.flightResultActivity.getResources().getString(R.string.shortMinute)));

        ImageView imgView = (ImageView) flightResultRow.findViewById(R.id.ibStopsImage);
        setStopsImage(imgView, leg);



        // When the leg has several carriers, the inbound label shows the second carrier in the
        // list, so such a leg needs at least two carriers; otherwise the first carrier is shown.
        if (leg.isMultipleCarriers()) {
            TextView carrierTV = (TextView) flightResultRow.findViewById(R.id.ibAirlineName);
            carrierTV.setText(leg.getCarriers().get(1).getName());
        } else {
            TextView carrierTV = (TextView) flightResultRow.findViewById(R.id.ibAirlineName);
            carrierTV.setText(leg.getCarriers().get(0).getName());
        }
    }

    /**
     * Fills inside our expanded view the different flight rows.
     */
    private void prepareDepartureFlight(Flight flight, View flightResultRow) {
        TextView textView;
        // Fills the outbound views the same way prepareReturnFlight fills the inbound ones, and
        // also fills the row's price and currency. Here the airline label always takes carrier
        // index 0, even for a leg with several carriers.
        Leg leg = flight.getFirstLeg();
        String airportCode = leg.getFlightAirports().get(0).getCode();
        textView = (TextView) flightResultRow.findViewById(R.id.obDepartureCode);
        textView.setText(airportCode);

        Calendar takeOffTime = DateUtils.createGMTTimezoneCalendar(leg.getTakeOffTime());
        textView = (TextView) flightResultRow.findViewById(R.id.obDepartureTime);
        textView.setText(new StringBuilder()
                .append(Utils.convertToTwoDigits(Integer.toString(takeOffTime.get(Calendar.HOUR_OF_DAY)))).append(":")
                .append(Utils.convertToTwoDigits(Integer.toString(takeOffTime.get(Calendar.MINUTE)))));

        airportCode = leg.getFlightAirports().get(1).getCode();
        textView = (TextView) flightResultRow.findViewById(R.id.obArrivalCode);
        textView.setText(airportCode);

        Calendar landingTime = DateUtils.createGMTTimezoneCalendar(leg.getLandingTime());
        textView = (TextView) flightResultRow.findViewById(R.id.obArrivalTime);
        textView.setText(new StringBuilder()
                .append(Utils.convertToTwoDigits(Integer.toString(landingTime.get(Calendar.HOUR_OF_DAY)))).append(":")
                .append(Utils.convertToTwoDigits(Integer.toString(landingTime.get(Calendar.MINUTE)))));

        textView = (TextView) flightResultRow.findViewById(R.id.obDuration);
        textView.setText(DateUtils.formatSecondsToNiceTime(leg.getDuration().intValue(),
                this.flightResultActivity.getResources().getString(R.string.shortHour),
                this.flightResultActivity.getResources().getString(R.string.shortMinute)));

        // Fetching price.
        textView = (TextView) flightResultRow.findViewById(R.id.flightPrice);
        // Rounded the same way as the summary card, so the collapsed price matches the first
        // expanded row of the group.
        Integer priceDecimals = NumberUtils.round(flight.getTotalPrice(), 0).intValue();
        textView.setText(priceDecimals.toString());

        // Fetching currency.
        textView = (TextView) flightResultRow.findViewById(R.id.flightPriceCurrencySign);
        textView.setText(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());

        // Set Airline name
        textView = (TextView) flightResultRow.findViewById(R.id.obAirlineName);
        textView.setText(leg.getCarriers().get(0).getName());

        // Turn the ImageView to express if the flight has no, 1 or 2 stops
        ImageView imgView = (ImageView) flightResultRow.findViewById(R.id.obStopsImage);
        setStopsImage(imgView, leg);


    }

    /**
     * Image showing if the leg includes baggage.
     */
    private static void setBaggageImage(ImageView imgView, Leg leg) {
        imgView.setImageResource(leg.isBaggageIncluded() ? R.drawable.results_baggage : R.drawable.results_nobaggage);
    }

    /**
     * Image showing if the flight has no, 1 or 2 stops.
     */
    private static void setStopsImage(ImageView imgView, Leg leg) {
        // Any value other than 0 or 1 falls into the default case, so a leg with 3 stops also
        // shows the two-stop drawable.
        switch (leg.getStops()) {
            case 0:
                imgView.setImageResource(R.drawable.results_no_stop);
                break;
            case 1:
                imgView.setImageResource(R.drawable.results_1_stop);
                break;
            default:
                imgView.setImageResource(R.drawable.results_2_stop);
                break;
        }
    }

    /***** Getters and Setters *****/

    public boolean isSkeletonView() {
        return this.isSkeletonView;
    }

    /**
     * Later getItemViewType and showGroupedSection calls use the new value, but holders that
     * already exist keep the click listener state they were built with.
     */
    public void setIsSkeletonView(final boolean isSkeletonView) {
        this.isSkeletonView = isSkeletonView;
    }

    public List<FlightGroup> getFlightGroups() {
        return this.flightGroups;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; position values already
     * captured in footer listeners will then index the new list.
     */
    public void setFlightGroups(final List<FlightGroup> flightGroups) {
        this.flightGroups = flightGroups;
    }

    public FlightResultActivity getFlightResultActivity() {
        return this.flightResultActivity;
    }

    public void setFlightResultActivity(final FlightResultActivity flightResultActivity) {
        this.flightResultActivity = flightResultActivity;
    }

    public boolean isRoundTrip() {
        return this.isRoundTrip;
    }

    public void setIsRoundTrip(boolean isRoundTrip) {
        this.isRoundTrip = isRoundTrip;
    }

    public TripSortEnum getSelectedSortingOption() {
        return this.selectedSortingOption;
    }

    public List<Flight> getFlights() {
        return this.flights;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

    public static int getSkeletonView() {
        return SKELETON_VIEW;
    }

    public static int getNormalView() {
        return NORMAL_VIEW;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same view type, so skeleton and normal cards never appear
        // together.
        return (this.isSkeletonView) ? SKELETON_VIEW : NORMAL_VIEW;
    }

    @Override
    public void setSelectedSorting(TripSortEnum sortBy) {
        // The option is only stored; cards already drawn keep their sorting block until
        // showGroupedSection runs for them again.
        this.selectedSortingOption = sortBy;
    }
}
