/*
 * Base list adapter that shows one flight result per row and leaves the price, discount, airline
 * and highlight parts to subclasses. getItemViewType and onCreateViewHolder agree on two view
 * types: placeholder rows while skeleton mode is on, and real rows once fillFlights stores the
 * flights and turns that mode off. onBindViewHolder fills the first leg, adds the second leg only
 * for round trips, lets the subclass highlight, then records the flight id on the holder. The
 * holder forwards taps and long presses with that id to the activity, which acts as its listener.
 */
package gr.cyvarix.adapters.flights;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.flights.FlightResultActivity;
import gr.cyvarix.helpers.FlavorFlightResultsHelper;
import gr.cyvarix.models.flight.Flight;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public abstract class FlightResultsListAdapter extends DefaultFlightResultsListAdapter {

    public FlightResultsListAdapter(FlightResultActivity flightResultActivity, boolean roundTrip, boolean skeletonView) {
        super(flightResultActivity, roundTrip, skeletonView);
    }

    @Override
    public FlightResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Type 0 or 1 comes from getItemViewType; any other type falls back to the one-way
        // skeleton row.
        switch (viewType) {
            case 0: // skeleton row
                if (isRoundTrip()) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.flight_result_skeleton_roundtrip_row, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.flight_result_skeleton_oneway_row, parent, false);
                }
                break;
            case 1: // result row
                if (isRoundTrip()) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.flight_result_roundtrip_row, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.flight_result_oneway_row, parent, false);
                }
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.flight_result_skeleton_oneway_row, parent, false);
        }
        // The activity is handed in as the click listener, so it has to implement
        // FlightResultViewHolder.FlightResultListener.
        return new FlightResultViewHolder(view, getFlightResultActivity());
    }

    @Override
    public void onBindViewHolder(DefaultFlightResultsListAdapter.FlightResultViewHolder holder, int position) {
        // In skeleton mode ten rows are reported even with no items, so this check leaves the
        // placeholder rows unbound.
        if (CollectionUtils.isNotEmpty(getItems())) {
            preparePriceDiscountAndAirlineNameSection(position, holder);
            prepareDepartureFlight(position, holder);
            if (isRoundTrip()) {
                prepareReturnFlight(position, holder);
            }
            highlightSelectedTextView(holder, isRoundTrip());
            addFlightIdToView(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isSkeletonView()) {
            return 0;
        } else {
            return 1;
        }
    }

    private void addFlightIdToView(DefaultFlightResultsListAdapter.FlightResultViewHolder holder, int position) {
        // The id stored here is what the holder's click handlers pass on, so a row reports the
        // flight last bound to it.
        holder.id = getItem(position).getId();
    }

    @Override
    public int getItemCount() {
        if (isSkeletonView()) {
            return 10; //return a number of skeleton views
        } else {
            return getItems().size();
        }
    }

    protected abstract void preparePriceDiscountAndAirlineNameSection(int position, DefaultFlightResultsListAdapter.FlightResultViewHolder holder);

    protected void prepareDepartureFlight(int position, DefaultFlightResultsListAdapter.FlightResultViewHolder holder) {
       // Fills the ob views from the first leg; prepareReturnFlight does the same for the ib views
       // from the second leg.
       FlavorFlightResultsHelper.prepareFlightLeg(getItem(position).getFirstLeg(), getFlightResultActivity(),
                holder.obDepartureCode, holder.obDepartureTime,
                holder.obArrivalCode, holder.obArrivalTime,
                holder.obStopsImage, holder.obBaggageImage, holder.obDuration);
    }

    protected void prepareReturnFlight(int position, DefaultFlightResultsListAdapter.FlightResultViewHolder holder) {
        FlavorFlightResultsHelper.prepareFlightLeg(getItem(position).getSecondLeg(), getFlightResultActivity(),
                holder.ibDepartureCode, holder.ibDepartureTime,
                holder.ibArrivalCode, holder.ibArrivalTime,
                holder.ibStopsImage, holder.ibBaggageImage, holder.ibDuration);
    }

    @Override
    public void notifyAdapterThatDataHasChanged() {
        notifyDataSetChanged();
    }

    @Override
    public List<Flight> fetchAllFlights() {
        return getItems();
    }

    @Override
    public void fillFlights(List<Flight> flights) {
        setItems(flights);
        // Does not notify the list itself; rows redraw only after notifyAdapterThatDataHasChanged
        // or another notify call.
        setIsSkeletonView(false);
    }

    protected abstract void highlightSelectedTextView(DefaultFlightResultsListAdapter.FlightResultViewHolder holder, boolean isRoundTrip);

    public static class FlightResultViewHolder extends DefaultFlightResultsListAdapter.FlightResultViewHolder
            implements  View.OnClickListener, View.OnLongClickListener {

        FlightResultViewHolder.FlightResultListener flightResultListener;

        public FlightResultViewHolder(View itemView, FlightResultViewHolder.FlightResultListener flightResultListener) {
            super(itemView);
            this.flightResultListener = flightResultListener;
            // The whole row reacts to taps and long presses, not only its child views.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            flightResultListener.onFlightResultClick(v, id);
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so Android does not also deliver a normal
            // click for it.
            flightResultListener.onFlightResultLongClick(v, id);
            return true;
        }

        /**
         * Implemented by whatever is passed to the holder's constructor; both callbacks receive
         * the row view and the bound flight id.
         */
        public interface FlightResultListener {
            void onFlightResultClick(View view, String flightId);
            void onFlightResultLongClick(View view, String flightId);
        }
    }
}
