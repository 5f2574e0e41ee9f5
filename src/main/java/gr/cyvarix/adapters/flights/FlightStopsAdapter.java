/*
 * Fills a list of stop-count options, each row showing the option's name and a checkbox. The box
 * is ticked only for the option whose number of stops equals the selected maximum given at
 * construction. Rows are recycled through a holder kept in each view's tag.
 */
package gr.cyvarix.adapters.flights;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivelix.models.filter.FlightStop;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;

import java.util.List;

public class FlightStopsAdapter extends ArrayAdapter<FlightStop> implements Constants {

    /**
     * Compared with each FlightStop's number of stops, not with the row position; it is set once
     * in the constructor.
     */
    private int selectedMaxStopsIndex;

    public FlightStopsAdapter(Context context, int resource,
                              List<FlightStop> objects, int selectedMaxStopsIndex) {
        super(context, resource, objects);
        this.selectedMaxStopsIndex = selectedMaxStopsIndex;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder maxNumberOfStopsViewHolder;
        FlightStop stop = getItem(position);
        View view;
        // A new row looks up its views once and keeps them in the tag; a recycled row reads them
        // back instead of searching again.
        if (convertView == null) {
            maxNumberOfStopsViewHolder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(
                    R.layout.max_stops_selector_row, parent, false);
            maxNumberOfStopsViewHolder.maxStopsNameTextView = view.findViewById(R.id.stopTitle);
            maxNumberOfStopsViewHolder.maxStopsCheckBox = view.findViewById(R.id.stopsCheckbox);
            view.setTag(maxNumberOfStopsViewHolder);
        } else {
            maxNumberOfStopsViewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        maxNumberOfStopsViewHolder.maxStopsNameTextView.setText(stop.getName());
        // Both branches set the checkbox because a recycled row may still be ticked from an
        // earlier option; with 1 selected, only the option with one stop is ticked.
        if (stop.getNoOfStops() == selectedMaxStopsIndex) {
            maxNumberOfStopsViewHolder.maxStopsCheckBox.setChecked(true);
        } else {
            maxNumberOfStopsViewHolder.maxStopsCheckBox.setChecked(false);
        }
        return view;
    }

    private static class ViewHolder {
        TextView maxStopsNameTextView;
        CheckBox maxStopsCheckBox;
    }
}
