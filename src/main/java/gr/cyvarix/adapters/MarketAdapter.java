/*
 * Lists markets with logo, title and checkbox, using one of two layouts chosen at construction.
 * The constructor finds the index of the currently configured market. In modal mode the row at
 * that stored index is checked, and callers can move it with setSelectedPosition. The full layout
 * shows descriptions and checks whichever row matches the configured market code. Logos are looked
 * up at runtime by drawable name.
 */
package gr.cyvarix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelix.models.common.Market;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;

import java.util.List;

/**
 * Responsible for displaying the list of all available markets,
 * enabling the user to choose his preference.
 */
public class MarketAdapter extends ArrayAdapter<Market> implements Constants {

	private Context context;
	/**
	 * Index of the configured market; if no code matches, the loop leaves it equal to the list
	 * size, so no modal row is checked.
	 */
	private int selectedPosition = 0;
	private boolean isFromModal;


	public MarketAdapter(Context context, int resource, List<Market> data, boolean isFromModal) {
		super(context, resource, data);
		this.context = context;
		this.isFromModal = isFromModal;

		// Walks the list until the codes match ignoring case; with codes GR, CY and the configured
		// market CY, it stops at 1.
		for (Market oneMarket: data) {
			if (ApplicationConfiguration.getSelectedMarket().getCode().equalsIgnoreCase(oneMarket.getCode())) {
				break;
			}
			selectedPosition++;
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Market item = getItem(position);
		ViewHolder holder;
		View rowView;

		if (convertView == null) {
			holder = new ViewHolder();
			// The layout is fixed per adapter, so recycled rows always share the same layout.
			if (isFromModal) {
				rowView = LayoutInflater.from(getContext()).inflate(R.layout.market_selector_modal_row, parent, false);
			}
			else {
				rowView = LayoutInflater.from(getContext()).inflate(R.layout.market_selector_row, parent, false);
			}
			holder.marketImageView = (ImageView) rowView.findViewById(R.id.market_logo_image);
			holder.marketTitleTextView = (TextView) rowView.findViewById(R.id.market_title);
			holder.marketDescriptionTextView = (TextView) rowView.findViewById(R.id.market_description);
			holder.marketCheckBox = (CheckBox) rowView.findViewById(R.id.market_checkbox);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			rowView = convertView;
		}

		int imageId = context.getResources().getIdentifier(item.retrieveImageCode(), "drawable", context.getPackageName());
		holder.marketImageView.setImageResource(imageId);
		holder.marketTitleTextView.setText(item.getTitle());
		// This path reads the configured market on every bind, so setSelectedPosition has no
		// effect on it.
		if (!isFromModal) {
			holder.marketDescriptionTextView.setText(item.getDescription());
			highlightSelectedRow(holder, ApplicationConfiguration.getSelectedMarket().getCode().equalsIgnoreCase(item.getCode()));
		}
		else {
			// Hidden in modal mode and never shown again, since one adapter uses only one mode.
			holder.marketDescriptionTextView.setVisibility(View.GONE);
			highlightSelectedRow(holder, position == selectedPosition ? true : false);
		}

		return rowView;
	}

	private void highlightSelectedRow(ViewHolder holder, boolean isSelected) {
		holder.marketCheckBox.setChecked(isSelected);


	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		// Does not refresh the list; rows repaint only when they are next bound or when the caller
		// notifies the adapter.
		this.selectedPosition = selectedPosition;
	}

	private static class ViewHolder {
		ImageView marketImageView;
		TextView marketTitleTextView;
		TextView marketDescriptionTextView;
		CheckBox marketCheckBox;
	}

}
