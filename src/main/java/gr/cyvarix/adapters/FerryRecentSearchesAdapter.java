/*
 * Shows recent ferry searches as list rows and tracks which of them the user has selected. getView
 * reuses rows through a ViewHolder kept in the row tag. The holder fills in route codes, dates,
 * passenger and vehicle counts, and paints the row grey or white depending on whether its search
 * is in the shared selection set. A tap or long press toggles the search in that set, emits it on
 * the matching subject and repaints the row.
 */
package gr.cyvarix.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.persistence.model.base.RecentDestination;
import com.brivelix.persistence.model.ferries.FerryRecentSearch;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashSet;
import java.util.List;

/**
 * Responsible for displaying a list with all recent ferry searches done by the customer.
 */
@SuppressWarnings({"unused", "UnusedAssignment"})
public class FerryRecentSearchesAdapter extends ArrayAdapter<FerryRecentSearch> implements Constants {

	// Shared by every row: holders push items into these subjects and callers read them through
	// getClicks and getLongClicks.
	private final PublishSubject<FerryRecentSearch> clicks = PublishSubject.create();
	private final PublishSubject<FerryRecentSearch> longClicks = PublishSubject.create();

	/**
	 * Keep the ones that user selected
	 */
	private HashSet<FerryRecentSearch> selectedRecents = new HashSet<>();

	// Non-static so each holder can reach the adapter's context, selection set and subjects.
	@SuppressWarnings("WeakerAccess")
	public class ViewHolder {

		/**
		 * The root view is kept so its background can be recoloured when the selection changes.
		 */
		public ViewHolder(@NonNull final View root) {
			view = root;
			ButterKnife.bind(this, root);
		}

		@BindView(R.id.recent_searches_row_depCode)   TextView depCode;
		@BindView(R.id.recent_searches_row_arrCode)   TextView arrCode;
		@BindView(R.id.recent_searches_row_roundtrip_imageView)        ImageView    roundtripIcon;
		@BindView(R.id.recent_searches_row_depArrDate) TextView depArrDate;
		@BindView(R.id.recent_searches_row_passengers)   TextView passengers;
		@BindView(R.id.separatorCabinClass)   TextView separatorCabinClass;
		@BindView(R.id.cabinClassText)   TextView cabinClassText;

		/**
		 * Replaced by loadItem on every bind, so on a recycled row the click handlers act on the
		 * search the row currently shows.
		 */
		private FerryRecentSearch item = null;
		private View view;

		public void loadItem(final FerryRecentSearch item) {
			this.item = item;
			populateViews();
		}

		private void populateViews() {
			String formattedDate = null;
			final List<RecentDestination> destinations = item.getDestinations();
			// The first two destinations are read as origin and arrival, so a search needs at
			// least two entries or get throws IndexOutOfBoundsException.
			final RecentDestination origin = destinations.get(0);
			final RecentDestination destination = destinations.get(1);
			depCode.setText(origin.getCode());
			arrCode.setText(destination.getCode());

			// Round trips show both outbound and inbound dates with the round-trip icon; one-way
			// searches show only the outbound date with the one-way icon.
			if (item.isRoundTrip()) {
				formattedDate = DateUtils.formatDepArrDateToNiceViewMinimumWithYear(item.getObDate(), item.getIbDate());
				roundtripIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recent_roundtrip));
			} else {
				formattedDate = DateUtils.formatDateToNiceViewMinimumWithoutWeekday(item.getObDate());
				roundtripIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recent_oneway));
			}
			depArrDate.setText(formattedDate);
			
			// Called on every bind because a recycled row may still carry the colour of a
			// previously selected search.
			setBackgroundColor();

			String passengerTitle = null;
			// The plural is used only above one, so zero passengers reads as singular; vehicles
			// use the singular only for exactly one, so zero vehicles reads as plural. For
			// example, 2 passengers and 0 vehicles give "2 " plus the passengers string and "0 "
			// plus the vehicles string.
			if (item.getPassengers() > 1) {
				passengerTitle = getContext().getResources().getString(R.string.passengers);
			} else {
				passengerTitle = getContext().getResources().getString(R.string.passenger);
			}
			passengers.setText(String.valueOf(item.getPassengers()) + " " + passengerTitle);
			
			String vehiclesTitle = null;
			if (item.getVehicles() == 1) {
				vehiclesTitle = getContext().getResources().getString(R.string.vehicle);
			} else {
				vehiclesTitle = getContext().getResources().getString(R.string.vehicles);
			}
			// The cabin class text view is reused here to show the vehicle count.
			cabinClassText.setText(String.valueOf(item.getVehicles()) + " " + vehiclesTitle);
		}
		
		private void setBackgroundColor() {
			// Membership relies on FerryRecentSearch equality and hashing, since the selection is
			// a HashSet.
			if (selectedRecents.contains(item)) {
				view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_ebebeb));
			} else {
				view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_ffffff));
			}
		}
		
		@OnClick()
		public void onClick() {
			addOrRemoveSelected();
			// The item is emitted after the toggle, so a subscriber that reads getSelectedRecents
			// sees the updated state.
			clicks.onNext(item);
			setBackgroundColor();
		}

		@OnLongClick()
		public boolean onLongClick() {
			addOrRemoveSelected();
			longClicks.onNext(item);
			setBackgroundColor();
			// Returning true consumes the long press, so no plain click is also delivered for it.
			return true;
		}

		/**
		 * Keep track of the selected recent-searches in order to highlight them
		 */
		private void addOrRemoveSelected() {
			if (getSelectedRecents().contains(item)) {
				getSelectedRecents().remove(item);
			} else {
				getSelectedRecents().add(item);
			}
		}
	}

	public FerryRecentSearchesAdapter(@NonNull final Context context, final int resource, @NonNull final List<FerryRecentSearch> items) {
		super(context, resource, items);
	}

	@NonNull
	@Override
	public View getView(final int position, @Nullable View convertView, @NonNull final ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.recent_search_row, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		final FerryRecentSearch item = getItem(position);
		holder.loadItem(item);

		return convertView;
	}

	public HashSet<FerryRecentSearch> getSelectedRecents() {
		return selectedRecents;
	}

	// Replaces the whole set without refreshing the list, so visible rows keep their old colours
	// until rebound; later taps toggle entries in the new set.
	public synchronized void setSelectedRecents(final HashSet<FerryRecentSearch> selectedRecents) {
		this.selectedRecents = selectedRecents;
	}

	public Observable<FerryRecentSearch> getClicks() {
		return clicks;
	}

	public Observable<FerryRecentSearch> getLongClicks() {
		return longClicks;
	}
}
