/*
 * Abstract flat-list counterpart of the grouped adapter, and home of the view holder that the
 * grouped adapter's holder extends. It keeps the same activity, trip-type, skeleton and
 * sort-option state, with sorting set to price by default, and hands its superclass an empty list
 * of Flight items. The holder looks up every airline, price, outbound, inbound and favourite view
 * once, at construction, so binding code can set them without repeating the lookups.
 */
package gr.cyvarix.adapters.flights;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.activities.flights.FlightResultActivity;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.adapters.interfaces.FlightResultAdapter;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.flight.Flight;

import java.util.ArrayList;

public abstract class DefaultFlightResultsListAdapter extends RecyclerViewAdapter<DefaultFlightResultsListAdapter.FlightResultViewHolder, Flight> implements FlightResultAdapter, Constants {

    /** Fields **/
    private FlightResultActivity flightResultActivity;
    private boolean isRoundTrip;
    private boolean isSkeletonView;
    private TripSortEnum selectedSortingOption;

    /** Constants **/
    public static final int SKELETON_VIEW = 0;
    public static final int NORMAL_VIEW = 1;

    public DefaultFlightResultsListAdapter(final FlightResultActivity flightResultActivity, final boolean isRoundTrip, final boolean isSkeletonView) {
        // Hands RecyclerViewAdapter a new, empty ArrayList of flights.
        super(new ArrayList<>());

        this.flightResultActivity = flightResultActivity;
        this.isRoundTrip = isRoundTrip;
        this.isSkeletonView = isSkeletonView;

        this.selectedSortingOption = TripSortEnum.sortByPrice;
    }

    /***** Getters / Setters *****/

    public boolean isSkeletonView() {
        return isSkeletonView;
    }

    public void setIsSkeletonView(final boolean isSkeletonView) {
        this.isSkeletonView = isSkeletonView;
    }

    public boolean isRoundTrip() {
        return isRoundTrip;
    }

    public void setIsRoundTrip(boolean isRoundTrip) {
        this.isRoundTrip = isRoundTrip;
    }

    public TripSortEnum getSelectedSortingOption() {
        return selectedSortingOption;
    }

    public FlightResultActivity getFlightResultActivity() {
        return flightResultActivity;
    }

    public void setFlightResultActivity(FlightResultActivity flightResultActivity) {
        this.flightResultActivity = flightResultActivity;
    }

    public static int getSkeletonView() {
        return SKELETON_VIEW;
    }

    public static int getNormalView() {
        return NORMAL_VIEW;
    }

    @Override
    public int getItemViewType(int position) {
        // Same rule as the grouped adapter: one view type for all positions, chosen by the
        // skeleton flag.
        return (this.isSkeletonView) ? SKELETON_VIEW : NORMAL_VIEW;
    }

    @Override
    public void setSelectedSorting(TripSortEnum sortBy) {
        // The option is only stored; nothing in this class redraws or reorders items when it
        // changes.
        this.selectedSortingOption = sortBy;
    }

    @Override
    public int getItemCount() {
        // Returns 0 no matter which items the superclass holds, so a RecyclerView that relies on
        // this count lays out no rows.
        return 0;
    }

    /***** Inner classes *****/

    public static class FlightResultViewHolder extends RecyclerView.ViewHolder {

        /**
         * Not set by this holder's constructor. The grouped holder's click handler reads both
         * fields and uses position as the index into flightGroups.
         */
        String id;
        int position;

        TextView airlineName;

        /**
         * discountPrice and discountCurrency are bound to the flightDiscount and
         * flightDiscountCurrencySign ids, so their names differ from the layout ids.
         */
        TextView flightPrice;
        TextView discountPrice;
        TextView discountCurrency;
        TextView flightPriceCurrencySign;

        TextView obDepartureCode;
        TextView obDepartureTime;
        TextView obArrivalCode;
        TextView obArrivalTime;
        ImageView obStopsImage;
        ImageView obBaggageImage;
        TextView obDuration;

        TextView ibDepartureCode;
        TextView ibDepartureTime;
        TextView ibArrivalCode;
        TextView ibArrivalTime;
        TextView ibDuration;
        ImageView ibStopsImage;
        ImageView ibBaggageImage;

        TextView obAirlineName;
        TextView ibAirlineName;
        ImageView favouriteImage;

        /**
         * findViewById returns null for any id the inflated layout lacks, so a holder built from a
         * layout without, for example, the inbound or discount views carries null fields; binding
         * code may only touch the fields its layout provides.
         */
        public FlightResultViewHolder(View view) {
            super(view);
            this.airlineName = (TextView) view.findViewById(R.id.airlineName);

            this.flightPrice = (TextView) view.findViewById(R.id.flightPrice);
            this.discountPrice = (TextView) view.findViewById(R.id.flightDiscount);
            this.discountCurrency = (TextView) view.findViewById(R.id.flightDiscountCurrencySign);
            this.flightPriceCurrencySign = (TextView) view.findViewById(R.id.flightPriceCurrencySign);

            this.obDepartureCode = (TextView) view.findViewById(R.id.obDepartureCode);
            this.obDepartureTime = (TextView) view.findViewById(R.id.obDepartureTime);
            this.obArrivalCode = (TextView) view.findViewById(R.id.obArrivalCode);
            this.obArrivalTime = (TextView) view.findViewById(R.id.obArrivalTime);
            this.obStopsImage = (ImageView) view.findViewById(R.id.obStopsImage);
            this.obBaggageImage = (ImageView) view.findViewById(R.id.obBaggageImage);
            this.obDuration = (TextView) view.findViewById(R.id.obDuration);

            this.ibDepartureCode = (TextView) view.findViewById(R.id.ibDepartureCode);
            this.ibDepartureTime = (TextView) view.findViewById(R.id.ibDepartureTime);
            this.ibArrivalCode = (TextView) view.findViewById(R.id.ibArrivalCode);
            this.ibArrivalTime = (TextView) view.findViewById(R.id.ibArrivalTime);
            this.ibDuration = (TextView) view.findViewById(R.id.ibDuration);
            this.ibStopsImage = (ImageView) view.findViewById(R.id.ibStopsImage);
            this.ibBaggageImage = (ImageView) view.findViewById(R.id.ibBaggageImage);

            this.obAirlineName = (TextView) view.findViewById(R.id.obAirlineName);
            this.ibAirlineName = (TextView) view.findViewById(R.id.ibAirlineName);
            this.favouriteImage = (ImageView) view.findViewById(R.id.favouriteImage);
        }
    }
}
