/*
 * Base adapter for the side menu. getView fills a cached row with the item's drawable, text,
 * separator, selection styling and an optional secondary icon, while subclasses decide when the
 * separator shows and how selection looks. The selected row is tracked by position, starting at
 * the first, and changing it redraws the list. Drawables are found at runtime by resource name in
 * the application package, so an item's image code must match a drawable name.
 */
package gr.cyvarix.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelix.models.common.MarketMenuItem;
import com.brivelix.models.common.MenuItem;
import com.brivelix.models.common.MenuItemWithNotification;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;

import java.util.List;

public abstract class LeftsidebarMenuAdapter extends ArrayAdapter<MenuItem> implements Constants {

	/**
	 * Used for the drawable-name lookups in getView.
	 */
	Context context;
	private int selectedPosition = 0;
	/**
	 * The same list passed to the base adapter; getPositionByTag searches it.
	 */
	private List<MenuItem> items;


	/**
	 * Returns the index of the first item whose title equals the tag ignoring case, or -1 if none
	 * does; for titles Home and Hotels, the tag "hotels" gives 1.
	 */
	public int getPositionByTag(@NonNull String tag) {
		int i = 0;
		for (MenuItem menuItem : getMenuItems()) {
			if(menuItem.getTitle().equalsIgnoreCase(tag)){
				return i;
			}
			i++;
		}
		return -1;
	}

	public LeftsidebarMenuAdapter(final Context context, final int resource, final List<MenuItem> items) {
		super(context, resource, items);
		this.context = context;
		this.items = items;
	}


	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final MenuItem item = getItem(position);
		final ViewHolder holder;
		View rowView;


		if (convertView == null) {
			holder = new ViewHolder();
			rowView = LayoutInflater.from(getContext()).inflate(R.layout.leftsidebar_selector_row, parent, false);
			holder.menuItemImageView = (ImageView) rowView.findViewById(R.id.leftsidebar_menu_image);
			holder.menuItemSecondaryImageView = (ImageView) rowView.findViewById(R.id.leftsidebar_menu_secondary_image);
			holder.menuItemTitleTextView = (TextView) rowView.findViewById(R.id.leftsidebar_menu_item);
			holder.seperator = rowView.findViewById(R.id.row_seperator);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			rowView = convertView;
		}


		// Hidden when the item has no image, which also keeps a recycled row's old icon out of
		// view.
		if (item.isImageIncluded()) {
			int imageId = context.getResources().getIdentifier(item.retrieveImageResource(), "drawable", context.getPackageName());
			holder.menuItemImageView.setImageResource(imageId);
			holder.menuItemImageView.setVisibility(View.VISIBLE);
		} else {
			holder.menuItemImageView.setVisibility(View.GONE);
		}

		// The row shows the item's literal, whereas getPositionByTag matches on its title.
		holder.menuItemTitleTextView.setText(item.getLiteral());

		shouldAddSeparator(item, holder);

		// The subclass is called in both cases, so a recycled row that was highlighted gets reset;
		// only the single row whose position equals selectedPosition is highlighted.
		if(position == selectedPosition) {
			highlightSelection(true, holder, item.retrieveImageResource());
		} else {
			highlightSelection(false, holder, item.retrieveImageResource());
		}

		// Market items always show their secondary icon, notification items show it only while
		// unread, and every other item hides it; every branch sets visibility because rows are
		// recycled.
		if (item instanceof MarketMenuItem) {
			MarketMenuItem marketMenuItem = (MarketMenuItem) item;
			int secondaryImageId = context.getResources().getIdentifier(marketMenuItem.retrieveSecondaryImageResource(), "drawable", context.getPackageName());
			holder.menuItemSecondaryImageView.setImageResource(secondaryImageId);
			holder.menuItemSecondaryImageView.setVisibility(View.VISIBLE);
		} else if (item instanceof MenuItemWithNotification) {
			MenuItemWithNotification menuItemWithNotification = (MenuItemWithNotification) item;
			int secondaryImageId = context.getResources().getIdentifier(menuItemWithNotification.retrieveSecondaryImageResource(), "drawable", context.getPackageName());
			holder.menuItemSecondaryImageView.setImageResource(secondaryImageId);
			if (menuItemWithNotification.isUnreadNotification()) {
				holder.menuItemSecondaryImageView.setVisibility(View.VISIBLE);
			} else {
				holder.menuItemSecondaryImageView.setVisibility(View.GONE);
			}
		} else {
			holder.menuItemSecondaryImageView.setVisibility(View.GONE);
		}

		return rowView;
	}

	/**
	 * Called on every bind, so implementations must set the separator's visibility in both cases.
	 */
	abstract void shouldAddSeparator(final MenuItem item, final ViewHolder holder);

	protected static class ViewHolder {
		ImageView menuItemImageView;
		ImageView menuItemSecondaryImageView;
		TextView menuItemTitleTextView;
		View seperator;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		// The list is redrawn so the old highlight clears and the new one appears.
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	public List<MenuItem> getMenuItems() {return items;};

	abstract protected void highlightSelection(boolean isSelected, final ViewHolder holder, String imageCode);
}
