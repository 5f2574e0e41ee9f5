/*
 * Adapts a list of tax offices for a Spinner. getView builds the closed spinner and
 * getDropDownView builds the open list, each with its own layout and with the row reused through a
 * ViewHolder stored as the view tag. An entry whose name equals "None" (ignoring case) shows the
 * company tax office hint instead of a name, so the placeholder reads as an empty field.
 */
package gr.cyvarix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivelix.models.config.TaxOffice;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;

import java.util.List;

public class TaxOfficeSpinnerAdapter extends ArrayAdapter<TaxOffice> implements Constants {

	/**
	 * Sentinel name compared case-insensitively, so "none" and "NONE" also match.
	 */
	public final static String NONE = "None";

	public TaxOfficeSpinnerAdapter(Context context, int resource, List<TaxOffice> taxOffices) {
		super(context, resource, taxOffices);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TaxOffice taxOffice = getItem(position);

		ViewHolder holder;

		// The row is inflated and tagged only once; after that the tag gives back the same
		// TextView without another lookup.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_value_layout, parent, false);
			holder.textView = convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The hint is reset to null for real names because a reused row may still carry the
		// placeholder hint.
		if (taxOffice.getName().equalsIgnoreCase(NONE)) {
			holder.textView.setHint(getContext().getString(R.string.companyTaxOffice));
			holder.textView.setText(null);
		} else {
			holder.textView.setHint(null);
			holder.textView.setText(taxOffice.getName());
		}

		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaxOffice taxOffice = getItem(position);

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_value_layout, parent, false);
			holder.textView = convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Same placeholder handling as the drop-down rows, applied to the closed spinner's layout.
		if (taxOffice.getName().equalsIgnoreCase(NONE)) {
			holder.textView.setText(null);
			holder.textView.setHint(getContext().getString(R.string.companyTaxOffice));
		} else {
			holder.textView.setHint(null);
			holder.textView.setText(taxOffice.getName());
		}

		return convertView;
	}

	public class ViewHolder {
		public TextView textView;
	}

}
