/*
 * Lists airline check-in entries with each airline's name, its icon and how many hours before
 * departure check-in opens, and narrows the list by a case-insensitive substring of the airline
 * name. The adapter keeps the full list and the shown list separately. getCount, getItem and
 * getView read only the shown list, which ItemFilter replaces after each filter pass. Tapping a
 * row logs an analytics event and emits the entry's check-in URL on a PublishSubject that callers
 * get through getOnSelected.
 */
package gr.cyvarix.adapters.flights;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.flight.FlightCheckIn;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;
import gr.cyvarix.tools.tags.modular.events.flights.FlightCheckinEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightCheckInListAdapter extends ArrayAdapter<FlightCheckIn> implements Filterable, Constants {

    /**
     * Drawable names are this prefix plus the lower-cased airline code, so a code of "XY" looks up
     * airline_icon_xy.
     */
    public static final String AIRLINE_ICON_PREFIX = "airline_icon_";

    /**
     * Both start as the same list object; filtering swaps filteredData for a new list and leaves
     * originalData untouched, so each filter pass starts from every entry.
     */
    private List<FlightCheckIn> originalData = null;
    private List<FlightCheckIn> filteredData = null;
    private ItemFilter filter = new ItemFilter();
    private final LayoutInflater layoutInflater;

    /**
     * A PublishSubject replays nothing, so only subscribers attached before a tap receive that
     * tap's URL.
     */
    private final PublishSubject<String> onSelected = PublishSubject.create();
    private final Activity activity;

    public FlightCheckInListAdapter(Activity activity, List<FlightCheckIn> filteredList, CustomTabsUtil customTabsUtil) {
        // The list is not passed to ArrayAdapter, so its own list stays empty; that is why
        // getCount, getItem and getItemId are overridden to read filteredData.
        super(activity, R.layout.flight_check_in_list_row);
        this.originalData = filteredList;
        this.filteredData = filteredList;
        this.activity = activity;
        onSelected.compose(RXUtil.applyDefaultSchedulers());
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public FlightCheckIn getItem(int i) {
        return filteredData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions in the filtered list, so the same entry gets a different id after
        // filtering.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.flight_check_in_list_row, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.airlineName = (TextView) convertView.findViewById(R.id.flight_check_in_list_airline_name);
            viewHolder.airlineIcon = (ImageView) convertView.findViewById(R.id.flight_check_in_airline_icon);
            viewHolder.airlineHoursBefore = (TextView) convertView.findViewById(R.id.flight_check_in_list_airline_hours_before);
            viewHolder.airlineHoursBeforeText = (TextView) convertView.findViewById(R.id.flight_check_in_list_airline_hours_before_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The click listener is set on every bind, so a recycled row emits the entry it now shows,
        // not the one it was first built for; the event is logged before the URL is emitted.
        final FlightCheckIn flightCheckInModel = filteredData.get(i);
        convertView.setOnClickListener(view -> {
            logLinkSelected(flightCheckInModel);
            onSelected.onNext(flightCheckInModel.getCheckinUrl());
        });

        viewHolder.airlineName.setText(flightCheckInModel.getAirlineName());
        viewHolder.airlineIcon.setImageResource(getAirlineIconResourceIdentifier(flightCheckInModel.getAirlineCode()));
        // Only positive hour counts are shown, formatted with the localised short day and hour
        // labels.
        if (flightCheckInModel.getHoursPriorCheckin() > 0) {
            viewHolder.airlineHoursBeforeText.setVisibility(View.VISIBLE);
            viewHolder.airlineHoursBefore.setVisibility(View.VISIBLE);
            viewHolder.airlineHoursBefore.setText(DateUtils.formatHoursToNiceTime(flightCheckInModel.getHoursPriorCheckin(), activity.getResources().getString(R.string.shortDay), activity.getResources().getString(R.string.shortHour)));
        } else {
            // Recycled rows may still show a previous airline's hours
            viewHolder.airlineHoursBeforeText.setVisibility(View.GONE);
            viewHolder.airlineHoursBefore.setVisibility(View.GONE);
        }

        return convertView;
    }

    private void logLinkSelected(FlightCheckIn flightCheckInModel) {
        Map<String, String> tags = new HashMap<>();
        tags.put("Link Selected", "airlineFound");
        tags.put("AirlineCode", flightCheckInModel.getAirlineCode());
        FlightCheckinEvent flightCheckinEvent = new FlightCheckinEvent(getContext(), "Selected", tags);
        flightCheckinEvent.logAll();
    }

    private int getAirlineIconResourceIdentifier(String code) {
        // getIdentifier returns 0 when no drawable has that name, and 0 maps to the placeholder
        // icon, so an unknown code still gets an image.
        String name = AIRLINE_ICON_PREFIX + code.toLowerCase();
        int resID = getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        if (resID == 0) {
            return R.drawable.airline_placeholder;
        } else {
            return resID;
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public PublishSubject<String> getOnSelected() {
        return onSelected;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Android's Filter runs this on a background thread; an empty constraint matches every
            // entry, because every string contains the empty string.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();
            final List<FlightCheckIn> list = originalData;

            int count = list.size();
            final ArrayList<FlightCheckIn> filteredItems = new ArrayList<>(count);

            for (int i = 0; i < count; i += 1) {
                FlightCheckIn flightCheckInModel = list.get(i);
                if (flightCheckInModel.getAirlineName().toLowerCase().contains(filterString)) {
                    filteredItems.add(flightCheckInModel);
                }
            }

            results.values = filteredItems;
            results.count = filteredItems.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the UI thread, so swapping the shown list and notifying here
            // keeps it in step with what getView reads.
            filteredData = (List<FlightCheckIn>) results.values;
            //Notify Adapter that data has been changed
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the four row views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        public ImageView airlineIcon;
        public TextView airlineName;
        public TextView airlineHoursBefore;
        public TextView airlineHoursBeforeText;
    }
}
