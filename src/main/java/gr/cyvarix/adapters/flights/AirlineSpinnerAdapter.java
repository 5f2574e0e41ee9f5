/*
 * Spinner adapter for a list of airlines. The closed spinner uses one layout and the drop-down
 * list uses another. Both getView and getDropDownView reuse convertView with a ViewHolder stored
 * in its tag, so findViewById runs only when a view is first inflated. An airline with an empty
 * code is shown as blank text with the "airlines" hint, acting as a placeholder entry. Every other
 * airline shows its name.
 */
package gr.cyvarix.adapters.flights;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivelix.models.db.Airline;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;

import java.util.List;

public class AirlineSpinnerAdapter extends ArrayAdapter<Airline> implements Constants {
    private List<Airline> airlines;

    /**
     * Set to 1 and not changed anywhere in this class; it is only exposed through
     * getSelectedPosition.
     */
    private int selectedPosition = 1;

    public AirlineSpinnerAdapter(Context context, int textViewResourceId,
            List<Airline> objects) {
        super(context, textViewResourceId, objects);
        this.airlines = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Airline airline = getItem(position);
        ViewHolder viewHolder;

        // A recycled view skips inflation and takes its TextView from the tagged holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_value_layout, parent, false);
            // The layout must contain a TextView with android.R.id.text1, otherwise setText below
            // fails.
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            viewHolder.textView = textView;
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An empty code marks the placeholder entry. A null code would throw here, so every item
        // needs a non-null code.
        if(airline.getAirlineCode().equalsIgnoreCase("")){
            viewHolder.textView.setHint(getContext().getString(R.string.airlines));
            // The text is cleared so the hint shows, even when a recycled view still holds another
            // airline's name.
            viewHolder.textView.setText("");
        }
        else
            viewHolder.textView.setText(airline.getAirlineName());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Airline airline = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The closed spinner uses spinner_value_layout; only the drop-down list uses the
            // dropdown layout.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_value_layout, parent, false);
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            viewHolder.textView = textView;

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if(airline.getAirlineCode().equalsIgnoreCase("")) {
            viewHolder.textView.setHint(getContext().getString(R.string.airlines));
            viewHolder.textView.setText("");
        }
        else
            viewHolder.textView.setText(airline.getAirlineName());

        return convertView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Cached in each view's tag to hold its single TextView.
     */
    public class ViewHolder{
        public TextView textView;
    }
}
