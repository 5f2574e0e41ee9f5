/*
 * Gives a spinner two gender choices plus a trailing hint entry, and uses one layout for the
 * collapsed value and another for dropdown rows. The constructor adds all three Gender entries to
 * the underlying ArrayAdapter. The dropdown lists only the first two, because getCount reports one
 * fewer item. getView draws position 2 as hint text, so a spinner set to that position looks as if
 * nothing is chosen.
 */
package gr.cyvarix.adapters.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivelix.models.common.Gender;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Gender Spinner
 */
public class GenderSpinnerAdapter extends ArrayAdapter<Gender> implements Constants {

    private List<Gender> genderArray;

    public GenderSpinnerAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        // The order matters: getView treats the literal position 2 as the hint, so the hint entry
        // must stay third.
        genderArray = new ArrayList<>(3);
        genderArray.add(new Gender("Male", context.getResources().getString(R.string.male)));
        genderArray.add(new Gender("Female", context.getResources().getString(R.string.female)));
        // Its first argument is empty, unlike the two real choices, and its label is the generic
        // gender prompt.
        genderArray.add(new Gender("", context.getResources().getString(R.string.gender)));
        addAll(genderArray);
    }

    @Override
    public int getCount() {
        // The last entry is the hint and is not offered as a choice
        return genderArray.size() - 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Gender gender = getItem(position);
        ViewHolder holder = null;
        String label = gender.getLabel();

        // A recycled view reuses the TextView cached in its tag, so findViewById runs only for
        // newly inflated rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_value_layout, parent, false);

            holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(label);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Gender gender = getItem(position);
        ViewHolder holder;
        String label = gender.getLabel();

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_value_layout, parent, false);

            holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the hint entry is set as hint. Its label shows in hint styling, but only while the
        // TextView has no text.
        if (position != 2) {
            holder.textView.setText(label);
        } else {
            holder.textView.setHint(label);
        }
        return convertView;
    }

    public class ViewHolder {

        public TextView textView;

    }
}
