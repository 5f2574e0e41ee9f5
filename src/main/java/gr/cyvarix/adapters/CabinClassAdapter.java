/*
 * Renders each cabin class as a row with its name and a checkbox, reusing recycled rows through a
 * holder stored in the row tag. Only the class whose code matches the selection passed at
 * construction, ignoring case, gets a checked box.
 */
package gr.cyvarix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivelix.models.common.CabinClass;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;

import java.util.List;

/**
 * Responsible for displaying the list containing all different cabin classes,
 * from which user can choose for his selected flight/trip.
 * {@link #selectedCabinClass} represents the user's choice.
 */
public class CabinClassAdapter extends ArrayAdapter<CabinClass> implements Constants {

	/**
	 * Compared case-insensitively against each item's code; a null value matches no row, since
	 * equalsIgnoreCase returns false for null.
	 */
	private final String selectedCabinClass;

	public CabinClassAdapter(Context context, int resource, List<CabinClass> items, String selectedCabinClass) {
		super(context, resource, items);
		this.selectedCabinClass = selectedCabinClass;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CabinClass item = getItem(position);
		ViewHolder holder;
		View rowView;

		// A new row is inflated and its child views looked up once, then cached in the tag so a
		// recycled row skips findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			rowView = LayoutInflater.from(getContext()).inflate(R.layout.cabin_class_selector_row, parent, false);
			holder.cabinClassNameTextView = (TextView) rowView.findViewById(R.id.cabin_class_row_name);
			holder.cabinClassCheckBox = (CheckBox) rowView.findViewById(R.id.cabin_class_row_checkbox);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			rowView = convertView;
		}

		holder.cabinClassNameTextView.setText(item.getName());
		// Both branches are needed because a recycled row keeps the checked state of the item it
		// showed before; with selection "y", an item coded "Y" is checked and every other row is
		// unchecked.
		if (item.getCode().equalsIgnoreCase(this.selectedCabinClass)) {
			holder.cabinClassCheckBox.setChecked(true);
		} else {
			holder.cabinClassCheckBox.setChecked(false);
		}
		return rowView;
	}

	/**
	 * Caches the two child views of one row between bindings.
	 */
	private static class ViewHolder {

		TextView cabinClassNameTextView;
		CheckBox cabinClassCheckBox;
	}
}
