/*
 * Base adapter that turns each saved favourite into a one-way or round-trip row of a flight list.
 * getView converts the favourite's model to a Trip, casts it to Flight, and fills in the price,
 * outbound codes, times, date and stops, plus the inbound block when the flight has a second leg.
 * Subclasses supply the header text, the active or inactive colouring and the selection highlight
 * through three abstract hooks. getView calls setTopBottomSection right after the price and calls
 * checkIfActive and toggleFavouriteSelection after the legs are filled. Selection state lives in
 * selectedFavouriteModels, which a subclass reads when it highlights a row.
 */
package gr.cyvarix.adapters.flights;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.NumberUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.FlightAirport;
import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.models.user.Favorite;
import gr.cyvarix.tools.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Base class for all the favourite search adapter
 * objects displayed to the user.
 *
 * @Note: Setter/Getter functionality is used by child implementations of this class.
 */
@Deprecated
public abstract class FavouriteAdapter extends ArrayAdapter<Favorite> implements Constants {

    /* VIEW IDENTIFIER */
    private static final int ROUNDTRIP_ROW = 0;
    /**
     * Values returned by getItemViewType; they must stay between 0 and getViewTypeCount() - 1,
     * because Android keeps a separate recycling pool for each row type.
     */
    private static final int ONEWAY_ROW = 1;

    /* FAVORITES */
    protected List<Favorite> favouriteModels;
    /**
     * Favourites currently marked as selected; the list starts empty and
     * setSelectedFavouriteModels replaces it as a whole.
     */
    protected List<Favorite> selectedFavouriteModels;
    protected Context context;

    /**
     * Passes 0 as the layout resource because getView inflates one of its two layouts itself; the
     * same list reference goes to ArrayAdapter and into favouriteModels, so getItem and
     * getFavouriteModels see the same data.
     */
    public FavouriteAdapter(Context context, List<Favorite> flightFavoriteModels) {
        super(context, 0, flightFavoriteModels);
        this.favouriteModels = flightFavoriteModels;
        this.context = context;
        selectedFavouriteModels = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Favorite favouriteModel = getItem(position);// Get the data item for this position

        // Check if an existing view is being reused, otherwise inflate the view
        int rowType = getItemViewType(position);
        // Android only hands back a convertView that was inflated for the same view type, so a
        // recycled row already has the matching layout and a ViewHolder whose inbound fields are
        // bound exactly when the row is a round trip.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // One-way favourites get the layout without the return block; the other type falls to
            // the round-trip layout.
            convertView = inflater.inflate((rowType == ONEWAY_ROW) ?
                    R.layout.flight_favourite_result_oneway_row :
                    R.layout.flight_favourite_result_roundtrip_row, parent, false);

            // Views are looked up once per inflated row and cached in the tag; subclasses add
            // their own bindings by overriding initializeViews.
            initializeViews(rowType, viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        /* Trip is built from the favourite */
        Trip trip = favouriteModel.getModel().toTrip();

        /* Favourite price */
        Integer totalPrice = NumberUtils.round(trip.getTotalPrice(), 0).intValue();
        // The price is the trip total rounded to zero decimals and turned into an int, so no
        // fraction is shown; the currency sign comes from the favourite itself.
        viewHolder.vFlightPrice.setText(String.valueOf(totalPrice));
        viewHolder.vFlightPriceCurrencySign.setText(favouriteModel.getCurrency());

        /* Update Top/Bottom Section */
        setTopBottomSection(favouriteModel, viewHolder);

        /* Configure data on Departure(OB)/Return(IB) section */
        Flight flight = (Flight) trip;
        // The cast requires toTrip to return a Flight, and any other Trip type throws
        // ClassCastException. The return block is filled only when a second leg exists, which
        // matches the layout that getItemViewType chose.
        prepareDepartureFlight(flight, viewHolder);
        if (flight.hasSecondLeg()) {
            prepareReturnFlight(flight, viewHolder);
        }

        /* Check if this search is active */
        checkIfActive(favouriteModel,viewHolder, ContextCompat.getColor(context, R.color.gray_999999));

        /* Toggle selection */
        toggleFavouriteSelection(favouriteModel,viewHolder);

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        Flight flightModel = (Flight) getItem(position).getModel().toTrip();
        // Converts the favourite to a trip on every call, so the row type follows the model's
        // current legs: a flight with a second leg maps to ROUNDTRIP_ROW (0), and any other maps
        // to ONEWAY_ROW (1).
        return flightModel.hasSecondLeg() ? ROUNDTRIP_ROW : ONEWAY_ROW;
    }

    @Override
    public int getViewTypeCount() {
        return 2; // Roundtrip and Oneway
    }

    /**
     * Binds the row's views to the given {@link ViewHolder}.
     */
    protected void initializeViews(int rowType, ViewHolder viewHolder, View convertView) {

        //Main Section
        viewHolder.vResultLinearContainerView = convertView.findViewById(R.id.resultLinearContainerView);

        //Favourite price
        viewHolder.vFlightPriceCurrencySign = convertView.findViewById(R.id.flightPriceCurrencySign);
        viewHolder.vFlightPrice = convertView.findViewById(R.id.flightPrice);

        //Outbound Section
        viewHolder.vObDepartureDate = convertView.findViewById(R.id.obDepartureDate);
        viewHolder.vObDepartureCode = convertView.findViewById(R.id.obDepartureCode);
        viewHolder.vObDepartureTime = convertView.findViewById(R.id.obDepartureTime);
        viewHolder.vObStopsImage = convertView.findViewById(R.id.obStopsImage);
        viewHolder.vObArrivalCode = convertView.findViewById(R.id.obArrivalCode);
        viewHolder.vObArrivalTime = convertView.findViewById(R.id.obArrivalTime);

        //Separator Line
        viewHolder.vRowSeperator = convertView.findViewById(R.id.favourite_row_separator);

        //Return Conditional Section
        if (rowType == ROUNDTRIP_ROW) {
            // Inbound views exist only in the round-trip layout, so for one-way rows these fields
            // stay null and each use in this class sits behind a second-leg check.
            viewHolder.vIbAirlineName = convertView.findViewById(R.id.ibAirlineName);
            viewHolder.vIbDepartureCode = (TextView) convertView.findViewById(R.id.ibDepartureCode);
            viewHolder.vIbDepartureTime = (TextView) convertView.findViewById(R.id.ibDepartureTime);
            viewHolder.vIbStopsImage = (ImageView) convertView.findViewById(R.id.ibStopsImage);
            viewHolder.vIbArrivalCode = (TextView) convertView.findViewById(R.id.ibArrivalCode);
            viewHolder.vIbArrivalTime = (TextView) convertView.findViewById(R.id.ibArrivalTime);
            viewHolder.vIbDepartureDate = (TextView) convertView.findViewById(R.id.ibDepartureDate);
        }

    }

    /**
     * Prepares UI Data for Outbound {@link Leg}.
     *
     * @param viewHolder {@link ViewHolder}
     */
    protected void prepareDepartureFlight(Flight flight, ViewHolder viewHolder) {

        // Reads airport index 0 as the departure and index 1 as the arrival, so the leg's airport
        // list needs at least two entries, or get throws IndexOutOfBoundsException.
        Leg outboundLeg = flight.getFirstLeg();

        String currentObDepartureCode = outboundLeg.getFlightAirports().get(0).getCode();
        viewHolder.vObDepartureCode.setText(currentObDepartureCode);

        // Hour and minute are read from the calendar built by createGMTTimezoneCalendar, and each
        // part goes through Utils.convertToTwoDigits before the two are joined with a colon.
        Calendar obTakeOffCalendar = DateUtils.createGMTTimezoneCalendar(outboundLeg.getTakeOffTime());

        String currentObDepartureTimeHour = Integer.toString(obTakeOffCalendar.get(Calendar.HOUR_OF_DAY));
        String currentObDepartureTimeMinute = Integer.toString(obTakeOffCalendar.get(Calendar.MINUTE));
        viewHolder.vObDepartureTime.setText(Utils.convertToTwoDigits(currentObDepartureTimeHour)
                + ":" +
                Utils.convertToTwoDigits(currentObDepartureTimeMinute));

        String currentObArrivalCode = outboundLeg.getFlightAirports().get(1).getCode();
        viewHolder.vObArrivalCode.setText(currentObArrivalCode);

        Calendar calArrival = DateUtils.createGMTTimezoneCalendar(outboundLeg.getLandingTime());
        String currentObArrivalTimeHour = Integer.toString(calArrival.get(Calendar.HOUR_OF_DAY));
        String currentObArrivalTimeMinute = Integer.toString(calArrival.get(Calendar.MINUTE));
        viewHolder.vObArrivalTime.setText(Utils.convertToTwoDigits(currentObArrivalTimeHour)
                + ":" +
                Utils.convertToTwoDigits(currentObArrivalTimeMinute));

        // The date label reuses the take-off calendar, so it shows the outbound departure day, not
        // the landing day.
        Date obDepartureDate = obTakeOffCalendar.getTime();

        String formatedDate = DateUtils.formatDateToMinimumViewWithoutYear(obDepartureDate);
        viewHolder.vObDepartureDate.setText(formatedDate);

        /* Stops Information */
        setStopsImage(viewHolder.vObStopsImage, outboundLeg);

    }

    /**
     * Prepares UI Data for Return {@link Leg}.
     * @param viewHolder {@link ViewHolder}
     */
    protected void prepareReturnFlight(Flight flight, ViewHolder viewHolder) {

        // Mirrors prepareDepartureFlight for the second leg; the caller must check hasSecondLeg
        // first, because the inbound views are bound only on round-trip rows.
        Leg inboundLeg = flight.getSecondLeg();

        String currentIbDepartureCode = inboundLeg.getFlightAirports().get(0).getCode();
        viewHolder.vIbDepartureCode.setText(currentIbDepartureCode);

        Calendar ibTakeOffCalendar = DateUtils.createGMTTimezoneCalendar(inboundLeg.getTakeOffTime());
        String currentIBDepartureTimeHour = Integer.toString(ibTakeOffCalendar.get(Calendar.HOUR_OF_DAY));
        String currentIBDepartureTimeMinute = Integer.toString(ibTakeOffCalendar.get(Calendar.MINUTE));
        viewHolder.vIbDepartureTime.setText(Utils.convertToTwoDigits(currentIBDepartureTimeHour)
                + ":" + Utils.convertToTwoDigits(currentIBDepartureTimeMinute));

        String currentObArrivalCode = inboundLeg.getFlightAirports().get(1).getCode();
        viewHolder.vIbArrivalCode.setText(currentObArrivalCode);

        Calendar calArrival = DateUtils.createGMTTimezoneCalendar(inboundLeg.getLandingTime());
        String currentIbArrivalTimeHour = Integer.toString(calArrival.get(Calendar.HOUR_OF_DAY));
        String currentIbArrivalTimeMinute = Integer.toString(calArrival.get(Calendar.MINUTE));
        viewHolder.vIbArrivalTime.setText(Utils.convertToTwoDigits(currentIbArrivalTimeHour)
                + ":" + Utils.convertToTwoDigits(currentIbArrivalTimeMinute));

        Date ibDepartureDate = ibTakeOffCalendar.getTime();
        String ibDepartureDateFormated = DateUtils.formatDateToMinimumViewWithoutYear(ibDepartureDate);
        viewHolder.vIbDepartureDate.setText(ibDepartureDateFormated);

        /* Stops Information */
        setStopsImage(viewHolder.vIbStopsImage, inboundLeg);

    }

    /**
     * Maps the leg's stop count to an icon: 0 gives the no-stop icon, 1 the one-stop icon, and 2
     * or any other value, including negatives or counts above two, the two-stop icon.
     */
    private void setStopsImage(ImageView imageView, Leg leg) {
        switch (leg.getStops()) {
            case 0:
                imageView.setImageResource(R.drawable.results_no_stop);
                break;
            case 1:
                imageView.setImageResource(R.drawable.results_1_stop);
                break;
            case 2:
            default:
                imageView.setImageResource(R.drawable.results_2_stop);
                break;
        }
    }

    /**
     * Applies one colour per role: codeColor to airport codes, timeColor to times, dateColor to
     * departure dates, and obDepartureTypeColor to the departure-arrival label when a subclass has
     * bound it.
     */
    protected void setColoringToViewHolder(Favorite favoriteModel,
                                           ViewHolder viewHolder,
                                           int codeColor, int timeColor,
                                           int dateColor,
                                           int obDepartureTypeColor) {

        viewHolder.vObDepartureCode.setTextColor(codeColor);
        viewHolder.vObDepartureTime.setTextColor(timeColor);
        viewHolder.vObArrivalCode.setTextColor(codeColor);
        viewHolder.vObArrivalTime.setTextColor(timeColor);
        viewHolder.vObDepartureDate.setTextColor(dateColor);

        // The inbound views are recoloured only when the flight has a second leg, since they are
        // null on one-way rows.
        Trip trip = favoriteModel.getModel().toTrip();

        if (((Flight) trip).hasSecondLeg()) {
            viewHolder.vIbDepartureCode.setTextColor(codeColor);
            viewHolder.vIbDepartureTime.setTextColor(timeColor);
            viewHolder.vIbArrivalCode.setTextColor(codeColor);
            viewHolder.vIbArrivalTime.setTextColor(timeColor);
            viewHolder.vIbDepartureDate.setTextColor(dateColor);
        }

        // The base initializeViews never binds vDepartureArrival, so it is null unless a subclass
        // looks it up.
        if(viewHolder.vDepartureArrival != null){
            viewHolder.vDepartureArrival.setTextColor(obDepartureTypeColor);
        }
    }

    /**
     * Returns the very list the adapter was built with, so changes to it change the adapter's
     * data.
     */
    public List<Favorite> getFavouriteModels() {
        return favouriteModels;
    }

    /**
     * Replaces the selection list by reference and triggers no redraw; rows pick up the new
     * selection the next time getView runs, for example after notifyDataSetChanged.
     */
    public void setSelectedFavouriteModels(List<Favorite> selectedFavouriteModels) {
        this.selectedFavouriteModels = selectedFavouriteModels;
    }

    /**
     * This method is responsible to toggle the favourite selection process
     * with its corresponding highlight.
     *
     * @param favoriteModel {@link Favorite}.
     * @param viewHolder {@link ViewHolder}.
     */
    protected abstract void toggleFavouriteSelection(Favorite favoriteModel,ViewHolder viewHolder);

    /**
     * The method is responsible to fill "departure - arrival" or "airline name - discount percentage"
     * sections.
     *
     * @param flightFavoriteModels {@link Favorite}.
     * @param viewHolder {@link ViewHolder}.
     */
    protected abstract void setTopBottomSection(Favorite flightFavoriteModels,ViewHolder viewHolder);

    /**
     * This method is responsible to check that if this favourite is
     * active or not.
     *
     * @param flightFavoriteModels {@link Favorite}.
     * @param viewHolder {@link ViewHolder}.
     */
    protected abstract void checkIfActive(Favorite flightFavoriteModels,ViewHolder viewHolder,int notActiveTextColor);

    /**
     * @see FavouriteAdapter getView
     */
    public static class ViewHolder {

        /* TOP / BOTTOM */
        /* Brand */
        protected TextView ibAirlineName;
        protected TextView obAirlineName;

        /* Traveling Locations */
        protected TextView vDepartureArrival;
        protected TextView vFlightPrice;
        protected TextView vFlightPriceCurrencySign;

        /* Conditional Separation */
        protected RelativeLayout vTopHeader;

        /* ALL */
        protected View vResultLinearContainerView;
        /**
         * Outbound views exist in both layouts, so these are set on every row.
         */
        protected TextView vObDepartureTime;
        protected TextView vObArrivalTime;
        protected TextView vObDepartureCode;
        protected TextView vObArrivalCode;
        protected TextView vObDepartureDate;

        /* Conditional */
        protected TextView vIbAirlineName;
        /**
         * Bound only for round-trip rows and null on one-way rows.
         */
        protected TextView vIbDepartureTime;
        protected TextView vIbArrivalTime;
        protected TextView vIbDepartureCode;
        protected TextView vIbArrivalCode;
        protected TextView vIbDepartureDate;

        /* Stops */
        protected ImageView vObStopsImage;

        /* Conditional */
        protected ImageView vIbStopsImage;

        /**
         * Divider between the outbound and return blocks; subclasses set its background when they
         * highlight a selection.
         */
        protected View vRowSeperator;
    }
}
