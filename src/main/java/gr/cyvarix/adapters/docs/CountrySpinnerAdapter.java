/*
 * Feeds a list of countries into a spinner, drawing the closed spinner and its drop-down rows from
 * two different layouts. Each view method reuses a recycled row when given one and otherwise
 * inflates a new one. A new row's TextView is cached in a ViewHolder kept as the row's tag. The
 * showPhoneCodes flag is fixed at construction and changes the text: with it on, the closed
 * spinner shows only the phone code, while each drop-down row shows the localized name followed by
 * the code in parentheses.
 */
package gr.cyvarix.adapters.docs;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivelix.models.config.Country;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;

import java.util.List;

public class CountrySpinnerAdapter extends ArrayAdapter<Country> implements Constants {

	private List<Country> countries;
	private int selectedPosition = 1;
	private boolean showPhoneCodes;


	public CountrySpinnerAdapter(Context context, @LayoutRes int layoutRes,
	                             List<Country> countries) {
		// Defaults to names only, so the closed spinner and the drop-down both show the localized
		// name.
		this(context, layoutRes, countries, false);
	}

	public CountrySpinnerAdapter(Context context, @LayoutRes int layoutRes,
	                             List<Country> countries, boolean showPhoneCodes
	) {
		super(context, layoutRes, countries);
		this.countries = countries;
		this.showPhoneCodes = showPhoneCodes;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		Country item = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.spinner_dropdown_value_layout, parent, false);
			holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			// Rows from either view method get a ViewHolder tag before they are returned, so the
			// cast holds for recycled rows.
			holder = (ViewHolder) convertView.getTag();
		}
		if (showPhoneCodes){
			// For example, a country named Greece with phone code 30 reads "Greece (30)".
			holder.textView.setText(
					(item.getLocalizedName() + " (" + item.getPhoneCode() + ")"));
		}else{
			holder.textView.setText(item.getLocalizedName());
		}

		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Country item = getItem(position);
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

		if (showPhoneCodes) {
			// The closed spinner keeps to the bare code, leaving the full name to the drop-down
			// list.
			holder.textView.setText(item.getPhoneCode());
		}else{
			holder.textView.setText(item.getLocalizedName());
		}

		return convertView;
	}

	public class ViewHolder {
		public TextView textView;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
}
