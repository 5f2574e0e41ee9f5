/*
 * Lists recent flight searches read from RecentSearchSharedPreferences. A tap sends a search to
 * MainActivity's flight search mask, and a long press starts a multi-select action mode for
 * deleting entries. selectedRecentSearches is shared by the toggle logic, the adapter's
 * highlighting, deletion and the action mode's teardown. actionMode is null whenever no selection
 * is in progress. Deleting removes the entries from the adapter, saves the adapter's remaining
 * list back to preferences and logs how many were removed.
 */
package gr.cyvarix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivelix.models.flight.FlightSearchQuery;

import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.flights.FlightRecentSearchesAdapter;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.tools.storage.RecentSearchSharedPreferences;
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightPreviousSearchesAttributes;
import gr.cyvarix.tools.tags.modular.events.flights.FlightPreviousSearchesEvent;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class FlightRecentSearchesFragment extends DefaultFragment {

	private RecentSearchSharedPreferences prefs;
	private ListView mRecentSearchesListView;
	private Context context;
	private FlightRecentSearchesAdapter recentSearchesAdapter;
	private View fragmentView;
	private ActionMode actionMode;
	/**
	 * A HashSet, so membership relies on FlightSearchQuery's equals and hashCode. The same set
	 * instance is given to the adapter.
	 */
	private HashSet<FlightSearchQuery> selectedRecentSearches;
	private List<FlightSearchQuery> recentSearches;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setSendAnalyticsViewedEvent(false);
		fragmentView = inflater.inflate(R.layout.flight_recent_searches_selector, container, false);
		context = getContext();
		prefs = new RecentSearchSharedPreferences(context);
		// This list is a separate load from the one handed to the adapter in initializeComponents.
		recentSearches = prefs.getRecentSearches();
		initializeComponents();
		// select a recent search, or toggle its selection while in action mode
		mRecentSearchesListView.setOnItemClickListener((parent, view, position, id) -> {
			FlightSearchQuery recentSearch = recentSearchesAdapter.getItem(position);
			if (actionMode != null) {
				toggleRecentSearchSelection(recentSearch);
			} else {
				selectRecentSearch(recentSearch);
			}
		});
		// A long press always toggles, and it is the only way to start action mode. Returning true
		// consumes the press, so the click listener does not also fire.
		mRecentSearchesListView.setOnItemLongClickListener((adapterView, view, pos, id) -> {
			FlightSearchQuery recentSearch = recentSearchesAdapter.getItem(pos);
			toggleRecentSearchSelection(recentSearch);return true;
		});

		return fragmentView;
	}

	/**
	 * Reloads from preferences into the adapter's own list in place. The list update and the
	 * redraw are posted to the UI thread so callers may be on another thread.
	 */
	public void notifyRecentSearchesAdapter() {
		// Loading runs on the calling thread. Only the list swap and the redraw are posted.
		List<FlightSearchQuery> loaded = prefs.getRecentSearches();
		getActivity().runOnUiThread(() -> {
			this.recentSearches = loaded;
			// The adapter's existing list is cleared and refilled rather than replaced, so the
			// adapter keeps the same list object.
			this.recentSearchesAdapter.getRecentSearches().clear();
			this.recentSearchesAdapter.getRecentSearches().addAll(loaded);
			recentSearchesAdapter.notifyDataSetChanged();
		});
	}

	private void updateSelectedRecentSearches() {
		recentSearchesAdapter.setSelectedRecentSearches(selectedRecentSearches);
		recentSearchesAdapter.notifyDataSetChanged();
	}

	private void initializeComponents() {
		mRecentSearchesListView = fragmentView.findViewById(R.id.flight_recent_searches_listview);
		//Initialize ListView width.
		int listWidth = getResources().getDisplayMetrics().widthPixels / 4 * 3;
		ViewGroup.LayoutParams layoutParams = mRecentSearchesListView.getLayoutParams();
		layoutParams.width = listWidth;
		mRecentSearchesListView.setLayoutParams(layoutParams);
		this.recentSearchesAdapter = new FlightRecentSearchesAdapter(context, R.layout.flight_recent_searches_row, prefs.getRecentSearches());
		mRecentSearchesListView.setAdapter(recentSearchesAdapter);
		selectedRecentSearches = new HashSet<>();
	}

	private void deleteRecentSearch(Iterable<FlightSearchQuery> selection) {
		int numberOfSearchesDeleted = 0;
		// Change notifications are off during the loop, so the list redraws only once, at the end.
		this.recentSearchesAdapter.setNotifyOnChange(false);

		for (FlightSearchQuery recentSearch : selection) {
			this.recentSearchesAdapter.remove(recentSearch);
			// Counts every entry in the selection passed in.
			numberOfSearchesDeleted++;
		}
		// Expects the adapter's list to be a LinkedList, and persists whatever remains in it.
		this.prefs.saveFlightRecentSearches((LinkedList<FlightSearchQuery>) recentSearchesAdapter.getRecentSearches());
		this.recentSearchesAdapter.setNotifyOnChange(true);
		this.recentSearchesAdapter.notifyDataSetChanged();
		logButtonPressed(numberOfSearchesDeleted);
	}

	private void logButtonPressed(int numberOfSearchesDeleted) {
		FlightPreviousSearchesAttributes attributes = new FlightPreviousSearchesAttributes();
		attributes.setDeleted(numberOfSearchesDeleted);
		new FlightPreviousSearchesEvent(getContext(), "Button Pressed", attributes).logAll();
	}

	private void selectRecentSearch(FlightSearchQuery recentSearch) {
		((MainActivity)getActivity()).populateFlightSearchMaskWithSearchQuery(recentSearch);
	}

	/**
	 * Toggles the selection of a recent search and updates the action mode.
	 * @param selectedRecentSearch the recent search to select or deselect
	 */
	private void toggleRecentSearchSelection(FlightSearchQuery selectedRecentSearch) {
		// Update selected recent searches.
		if (selectedRecentSearches.contains(selectedRecentSearch)) {
			selectedRecentSearches.remove(selectedRecentSearch);
		} else {
			selectedRecentSearches.add(selectedRecentSearch);
		}
		// If no elements are selected finish the actionMode.
		if (selectedRecentSearches.size() == 0 && actionMode != null) {
			actionMode.finish();
			return;
		}
		// Open action mode.
		if (actionMode == null) {
			FlightRecentSearchActionModeCallback actionModeCallback = new FlightRecentSearchActionModeCallback();
			AppCompatActivity activity = (AppCompatActivity) getActivity();
			// Starting action mode calls onCreateActionMode, which inflates the contextual menu.
			actionMode = activity.startSupportActionMode(actionModeCallback);
		} else {
			// invalidate leads to onPrepareActionMode, which returns false, so the menu is left as
			// it is.
			actionMode.invalidate();
		}
		// Set title of actionModeBar.
		String actionModeTitle;
		// Uses the singular string for exactly one selection and the plural string otherwise. For
		// example, 3 selected formats selectedSearches with 3.
		if (CollectionUtils.isNotEmpty(selectedRecentSearches) && selectedRecentSearches.size() == 1) {
			actionModeTitle = MessageFormat.format(getString(R.string.selectedSearch), selectedRecentSearches.size());
		} else {
			actionModeTitle = MessageFormat.format(getString(R.string.selectedSearches), selectedRecentSearches.size());
		}
		actionMode.setTitle(actionModeTitle);
		updateSelectedRecentSearches();
	}

	@Override
	public String getFragmentName() {
		return getString(R.string.recentSearches);
	}

	public ActionMode getActionMode() {
		return actionMode;
	}

	public interface FlightRecentSearchesInterface {
		void populateFlightSearchMaskWithSearchQuery(FlightSearchQuery recentSearch);
	}

	@Override
	public String getFragmentNameForEvent() {
		return "Flight Previous Searches";
	}

	/**
	 * A callback for action mode.
	 */
	private class FlightRecentSearchActionModeCallback implements ActionMode.Callback {

		@Override
		public boolean onCreateActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
			MenuInflater menuInflater = getActivity().getMenuInflater();
			menuInflater.inflate(R.menu.contextual_menu, menu);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
			// Returning false reports that the menu was not changed.
			return false;
		}

		@Override
		public boolean onActionItemClicked(android.support.v7.view.ActionMode mode, MenuItem item) {
			if (item.getItemId() == R.id.delete_item) {
				// Deletion must run before finish, because finish calls onDestroyActionMode, which
				// empties the selection.
				deleteRecentSearch(selectedRecentSearches);
				if(actionMode != null) {
					actionMode.finish();
				}
				return true;
			}
			return false;
		}

		@Override
		public void onDestroyActionMode(android.support.v7.view.ActionMode mode) {
			// Resetting this makes later taps select a search again instead of toggling it.
			actionMode = null;
			selectedRecentSearches.clear();
			recentSearchesAdapter.notifyDataSetChanged();
		}
	}
}
