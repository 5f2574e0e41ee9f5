package gr.cyvarix.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.brivelix.models.common.MenuItem;

import java.util.List;

/**
 * Leftsidebar menu adapter that shows a separator on the "Hotels" item and
 * highlights the selected item with a fully opaque image and a bold title.
 */
public class FlavorLeftsidebarMenuAdapter extends LeftsidebarMenuAdapter {
	

	public FlavorLeftsidebarMenuAdapter(final Context context, final int resource, final List<MenuItem> items) {
		super(context, resource, items);
	}

	@Override
	void shouldAddSeparator(final MenuItem item, final ViewHolder holder) {
		// Matches the title, not the displayed literal, ignoring case. Other rows hide the
		// separator explicitly, because a recycled row would otherwise keep one.
		if (item.getTitle().equalsIgnoreCase("Hotels")) {
			holder.seperator.setVisibility(View.VISIBLE);
		} else {
			holder.seperator.setVisibility(View.GONE);
		}
	}

	@Override
	protected void highlightSelection(final boolean isSelected, final LeftsidebarMenuAdapter.ViewHolder holder, final String imageCode) {
		// Unselected rows dim the image to 30% opacity. imageCode is not used here.
		if (isSelected) {
			holder.menuItemImageView.setAlpha(1f);
			holder.menuItemTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			holder.menuItemImageView.setAlpha(0.3f);
			holder.menuItemTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
		
	}

}
