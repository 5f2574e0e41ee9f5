/*
 * Shows a caller-supplied Occupation list in a spinner, with separate layouts for the collapsed
 * value and the dropdown rows. Both views follow the same rule. An occupation whose name matches
 * "None", ignoring case, is drawn as the companyOccupation string in hint form with empty text.
 * Any other occupation is drawn by its name. The base ArrayAdapter reads its items from the list
 * given to the constructor.
 */
package gr.cyvarix.adapters.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivelix.models.config.Occupation;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;

import java.util.List;

public class OccupationSpinnerAdapter extends ArrayAdapter<Occupation> implements Constants {
    private List<Occupation> occupations;
    /**
     * Compared ignoring case, so "none" and "NONE" also count as the empty choice.
     */
    public static final String NONE = "None";


    public OccupationSpinnerAdapter(Context context, int textViewResourceId, List<Occupation> objects) {
        super(context, textViewResourceId, objects);
        this.occupations = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Occupation occupation = this.getItem(position);
        ViewHolder holder = null;

        // A recycled view reuses the TextView kept in its tag instead of inflating a new one.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.spinner_dropdown_value_layout, parent, false);

            holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each branch resets both hint and text, because a recycled view may still hold the other
        // state. For example, a view that last showed "None" must drop its hint before it shows a
        // named occupation.
        if (occupation.getName().equalsIgnoreCase(NONE)) {
            holder.textView.setHint(this.getContext().getString(R.string.companyOccupation));
            holder.textView.setText(null);
        } else {
            holder.textView.setHint(null);
            holder.textView.setText(occupation.getName());
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Occupation occupation = this.getItem(position);
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.spinner_value_layout, parent, false);

            holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The collapsed spinner uses the same rule, so a selected "None" appears as the hint.
        if (occupation.getName().equalsIgnoreCase(NONE)) {
            holder.textView.setHint(this.getContext().getString(R.string.companyOccupation));
            holder.textView.setText(null);
        } else {
            holder.textView.setHint(null);
            holder.textView.setText(occupation.getName());
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView textView;
    }

}
