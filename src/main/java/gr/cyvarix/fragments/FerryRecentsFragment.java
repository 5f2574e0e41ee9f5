/*
 * Shows the user's recent ferry searches in a list and lets them open one or select several for
 * deletion. A presenter loads and deletes the records and calls back into onRecentsLoaded and
 * onDeletionComplete. The adapter is created on the first load only; its click and long-click
 * streams are subscribed once and drive either opening a search or toggling the selection action
 * mode. Deletion sends a tracking event with the selected count, then the selected rows are
 * removed from the adapter once the presenter reports completion.
 */
package gr.cyvarix.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivelix.models.ferry.FerrySearchRequest;
import com.brivelix.persistence.model.ferries.FerryRecentSearch;

import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.FerryRecentSearchesAdapter;
import gr.cyvarix.contracts.ferries.FerryRecentsContract;
import gr.cyvarix.fragments.base.DefaultRecentsFragment;
import gr.cyvarix.presenters.ferries.FerryRecentsPresenter;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagHelper;
import gr.cyvarix.tools.tags.TagManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.MessageFormat;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class FerryRecentsFragment extends DefaultRecentsFragment implements FerryRecentsContract.View {

    public interface FerryRecentSearchSelectionInterface {
        void onFerryRecentSearchSelected(FerrySearchRequest ferrySearchRequest);
    }

    /**
     * Null until the first onRecentsLoaded; methods that touch it rely on a load having completed.
     */
    private FerryRecentSearchesAdapter adapter;
    private FerryRecentsPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The presenter gets the application context rather than the activity.
        presenter = new FerryRecentsPresenter(this, getActivity().getApplicationContext());

        init();

        return view;
    }

    /**
     * start is called before the first load; later reloads go through refresh.
     */
    private void init() {
        presenter.start();
        presenter.loadRecents();
    }

    public void refresh() {
        presenter.loadRecents();
    }

    /**
     * Runs once per adapter; subscribing here rather than on each load avoids duplicate click
     * handlers.
     */
    private void initAdapter(List<FerryRecentSearch> recentSearches) {
        adapter = new FerryRecentSearchesAdapter(getActivity(), R.layout.recent_search_row, recentSearches);
        recentsList.setAdapter(adapter);

        // Clicks are handled on the main thread because they update the list and the action bar.
        adapter.getClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onRecentSelection)
                .doOnError(Timber::e)
                .subscribe();

        adapter.getLongClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onRecentLongClick)
                .doOnError(Timber::e)
                .subscribe();
    }

    private void refreshData(List<FerryRecentSearch> recents) {
        // Clear then addAll replaces the contents in place, so the same adapter and its
        // subscriptions are kept.
        adapter.clear();
        adapter.addAll(recents);
        adapter.notifyDataSetChanged();
    }

    private void onRecentSelection(FerryRecentSearch item) {
        // Clicks that arrive once the host activity is gone or finishing are ignored.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // While an action mode is open a tap extends the selection instead of opening the
            // search.
            if (actionMode != null) {
                toggleSelection(item);
            } else {
                selectSearch(item);
            }
        }
    }

    private void onRecentLongClick(FerryRecentSearch item) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            toggleSelection(item);
        }
    }

    protected void selectSearch(FerryRecentSearch recentSearch) {
        // Any pending selection is cleared before the search is forwarded; hosts other than
        // MainActivity receive nothing.
        cancelSelection();
        FerrySearchRequest ferrySearchRequest = presenter.toSearchQuery(recentSearch);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onFerryRecentSearchSelected(ferrySearchRequest);
        }
    }

    protected void toggleSelection(FerryRecentSearch recentSearch) {

        // With nothing selected and an action mode open, the mode is closed and the title is left
        // untouched.
        if (adapter.getSelectedRecents().size() == 0) {
            if (actionMode != null) {
                actionMode.finish();
                return;
            }
        }

        // Starts the action mode on the first selection and only refreshes its menu on later ones.
        if (actionMode == null) {
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new RecentSearchActionCallback());
        } else {
            actionMode.invalidate();
        }

        String text;
        // Exactly one selected item uses the singular string; any other count, for example 3,
        // formats the plural string with 3.
        if (CollectionUtils.isNotEmpty(adapter.getSelectedRecents()) && adapter.getSelectedRecents().size() == 1) {
            text = MessageFormat.format(getString(R.string.selectedSearch), adapter.getSelectedRecents().size());
        } else {
            text = MessageFormat.format(getString(R.string.selectedSearches), adapter.getSelectedRecents().size());
        }
        actionMode.setTitle(text);
    }

    @Override
    public boolean shouldShow() {
        return presenter.hasRecents();
    }

    @Override
    protected void deleteSelectedRecents() {
        // The event is sent before the presenter call, carrying the number of items being deleted.
        tagDeletions(adapter.getSelectedRecents().size());
        presenter.deleteSearch(adapter.getSelectedRecents().toArray(new FerryRecentSearch[adapter.getSelectedRecents().size()]));
    }

    @Override
    protected void cancelSelection() {
        // Clearing the selection directly in the adapter's set; notifyDataSetChanged redraws the
        // rows without their selected state.
        adapter.getSelectedRecents().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeletionComplete() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Removes whatever is still selected, so the selection must stay intact between
        // deleteSelectedRecents and this callback.
        for (FerryRecentSearch fs : adapter.getSelectedRecents()) {
            adapter.remove(fs);
        }
        adapter.getSelectedRecents().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecentsLoaded(List<FerryRecentSearch> recentSearches) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The first load builds the adapter; later loads refill it.
        if (adapter == null) {
            initAdapter(recentSearches);
        } else {
            // Re-attaches the adapter when the list no longer holds it, keeping the existing
            // subscriptions.
            if (recentsList.getAdapter() != adapter) {
                recentsList.setAdapter(adapter);
            }
            refreshData(recentSearches);
        }
    }

    @Override
    public String getFragmentName() {
        return getString(R.string.recentSearches);
    }

    private void tagDeletions(int quantity) {
        TagManager.sendActionEvent(
                getFragmentNameForEvent(),
                TagActions.ButtonPressed,
                TagHelper.createPreviousSearchAttributes(quantity),
                MainApplication.get(getContext())
        );
    }

    @Override
    public String getFragmentNameForEvent() {
        return "Ferry Previous Searches";
    }
}
