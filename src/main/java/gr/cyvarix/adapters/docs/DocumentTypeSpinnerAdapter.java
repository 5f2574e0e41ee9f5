/*
 * Shows plain strings in a spinner, using one layout for the closed spinner and another for its
 * drop-down rows. Each view method reuses a recycled row when it is given one. Otherwise it
 * inflates a new row and stores the row's TextView in a ViewHolder tag, so later binds skip the
 * lookup. Either way, the row's text is set to the string at that position.
 */
package gr.cyvarix.adapters.docs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import gr.cyvarix.activities.R;

import java.util.List;

public class DocumentTypeSpinnerAdapter extends ArrayAdapter<String> {

	private int selectedPosition = 1;

	public DocumentTypeSpinnerAdapter(Context context, int resource,
	                                  List<String> terminals) {
		super(context, resource, terminals);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		String item = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext())
					.inflate(R.layout.spinner_dropdown_value_layout, parent, false);
			holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			// Every row this adapter inflates gets its ViewHolder tag before it is returned, so a
			// recycled row can be cast back without another findViewById.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.textView.setText(item);
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext())
					.inflate(R.layout.spinner_value_layout, parent, false);
			holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.textView.setText(item);

		return convertView;
	}

	public class ViewHolder {
		public TextView textView;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
}
