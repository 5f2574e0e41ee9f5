/*
 * Binds each saved flight search query to a list row that shows the airport codes, the dates with
 * a one-way or round-trip icon, a passenger count and, unless it reads as any seat, the cabin
 * class. getView inflates a row once, keeps its child views in a ViewHolder stored as the row's
 * tag, and then runs every populate step on each bind, whether the row is new or recycled. Rows
 * whose query is in the selected set get a gray background. setSelectedRecentSearches swaps that
 * set, and the change appears only as rows are next bound.
 */
package gr.cyvarix.adapters.flights;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;

import java.util.HashSet;
import java.util.List;

public class FlightRecentSearchesAdapter extends ArrayAdapter<FlightSearchQuery> implements Constants {
    Context context;
    int layoutResourceId;
    private List<FlightSearchQuery> recentSearches;
    /**
     * Queries to draw as selected. The set starts empty and is replaced, not copied, by
     * setSelectedRecentSearches, so membership follows FlightSearchQuery's equals and hashCode.
     */
    private HashSet<FlightSearchQuery> selectedRecentSearches;

    public FlightRecentSearchesAdapter(Context context, int layoutResourceId, List<FlightSearchQuery> recentSearches) {
        super(context, layoutResourceId, recentSearches);
        this.recentSearches = recentSearches;
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.selectedRecentSearches = new HashSet<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FlightSearchQuery item = getItem(position);
        ViewHolder holder;

        // A null convertView means there is no row to recycle, so one is inflated and its child
        // views are cached in the tag. A recycled row reuses that holder and skips the
        // findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.flight_recent_searches_row, parent, false);
            initialiseViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is rewritten on each bind, so a recycled row never keeps data from the query
        // it last showed.
        populateAirports(holder, item.getFlightSearchRequest());
        populateDateTextViews(holder, item.getFlightSearchRequest());
        populatePassengerTextViews(holder, item);
        toggleVisibilityForCabinClass(holder, item);
        addSelectedColourToRecentSearchItem(convertView, item);

        return convertView;
    }

    private void populateAirports(ViewHolder holder, FlightSearchRequest flightSearchRequest) {
        holder.vDepCode.setText(flightSearchRequest.getDepartureAirportCode());
        holder.vArrCode.setText(flightSearchRequest.getArrivalAirportCode());
    }

    private void populatePassengerTextViews(ViewHolder holder, FlightSearchQuery item) {
        Integer totalPassengers = calculateTotalPassengerNumber(item);
        // The plural text is used only above one. For example, 2 adults, 1 child and 0 infants
        // give "3 " plus the plural text, while a total of 1 or 0 takes the singular.
        String passengerString = totalPassengers > 1 ? context.getResources().getString(R.string.passengers) : context.getResources().getString(R.string.passenger);

        holder.vPassengers.setText(String.valueOf(totalPassengers) + " " + passengerString);
    }

    private void populateDateTextViews(ViewHolder holder, FlightSearchRequest flightSearchRequest) {
        String datesText;

        // Round trips show both dates as one formatted range with the round-trip icon, and one-way
        // searches show only the outbound date. Both icons are looked up by drawable name at run
        // time in the app's own package.
        if(flightSearchRequest.getRoundTrip()) {
            datesText = DateUtils.formatDepArrDateToNiceViewMinimumWithYear(flightSearchRequest.getOutboundDate(), flightSearchRequest.getInboundDate());
            holder.vRoundtripIcon.setImageResource(context.getResources().getIdentifier("recent_roundtrip", "drawable", context.getPackageName()));
        } else {
            datesText =  DateUtils.formatDateToNiceViewMinimumWithoutWeekday(flightSearchRequest.getOutboundDate());
            holder.vRoundtripIcon.setImageResource(context.getResources().getIdentifier("recent_oneway", "drawable", context.getPackageName()));
        }
        holder.vDepArrDate.setText(datesText);
    }

    private void toggleVisibilityForCabinClass(ViewHolder holder, FlightSearchQuery item) {
        // A case-insensitive match against the localized any-seat string hides both the cabin text
        // and its separator. Any other value makes them visible again and sets the text, which a
        // recycled row needs if it was hidden before.
        if (context.getResources().getString(R.string.anySeat).equalsIgnoreCase(item.getCabinClassText())) {
            holder.vCabinClassText.setVisibility(View.GONE);
            holder.vSeparatorCabinClass.setVisibility(View.GONE);
        } else {
            holder.vCabinClassText.setVisibility(View.VISIBLE);
            holder.vSeparatorCabinClass.setVisibility(View.VISIBLE);
            holder.vCabinClassText.setText(item.getCabinClassText());
        }
    }

    private void addSelectedColourToRecentSearchItem(View convertView, FlightSearchQuery item) {
        // Both branches set a colour, so a recycled row that was selected loses its gray.
        if (selectedRecentSearches.contains(item)) {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_ebebeb));
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_ffffff));
        }
    }

    private void initialiseViews(View view, ViewHolder holder) {
        holder.vDepCode = (TextView) view.findViewById(R.id.recent_searches_row_depCode);
        holder.vArrCode = (TextView) view.findViewById(R.id.recent_searches_row_arrCode);
        holder.vDepArrDate = (TextView) view.findViewById(R.id.recent_searches_row_depArrDate);
        holder.vPassengers = (TextView) view.findViewById(R.id.recent_searches_row_passengers);
        holder.vSeparatorCabinClass = (TextView) view.findViewById(R.id.separatorCabinClass);
        holder.vCabinClassText = (TextView) view.findViewById(R.id.cabinClassText);
        holder.vRoundtripIcon = (ImageView) view.findViewById(R.id.recent_searches_row_roundtrip_imageView);
    }

    /**
     * The set is replaced by reference, and rows show the change only when they are next bound.
     */
    public void setSelectedRecentSearches(HashSet<FlightSearchQuery> selectedRecentSearches) {
        this.selectedRecentSearches = selectedRecentSearches;
    }

    private Integer calculateTotalPassengerNumber(FlightSearchQuery item) {
        // The three counts are unboxed for the sum, so each must be non-null.
        Integer adults = item.getFlightSearchRequest().getPassengerAdult();
        Integer children = item.getFlightSearchRequest().getPassengerChild();
        Integer infants = item.getFlightSearchRequest().getPassengerInfant();
        return adults + children + infants;
    }

    public List<FlightSearchQuery> getRecentSearches() {
        return recentSearches;
    }

    public static class ViewHolder {
        protected TextView vDepCode;
        protected TextView vArrCode;
        protected TextView vDepArrDate;
        protected ImageView vRoundtripIcon;
        protected TextView vPassengers;
        protected TextView vCabinClassText;
        protected TextView vSeparatorCabinClass;
    }
}
