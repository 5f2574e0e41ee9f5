/*
 * Lists saved flight favourites from a Realm-backed DAO, or shows a placeholder with a search
 * button when there are none. A tap opens the trip details screen for an active favourite; for an
 * expired one it opens a modal offering to delete it, or to delete it and search again. A long
 * tap, or any tap while the action mode is open, toggles selection, and the contextual action mode
 * deletes the selected favourites. The DAO is opened in onCreateView through makeDao and closed in
 * onDestroy. actionMode, selectedFavouriteModels and currentFavourite carry state between the
 * adapter clicks, the action mode callback and the modal callbacks.
 */
package gr.cyvarix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.flight.FlightSearchQuery;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.interfaces.OpenFlightSearchMask;
import gr.cyvarix.activities.trips.FavouriteTripDetailsActivity;
import gr.cyvarix.adapters.user.FavoritesAdapter;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.fragments.popups.AlertModal;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.injection.annotations.realm.FavoritesRealmConfig;
import gr.cyvarix.io.realm.dao.FavoriteDao;
import gr.cyvarix.models.user.Favorite;
import gr.cyvarix.tools.tags.modular.events.flights.FlightFavoriteEvent;
import gr.cyvarix.tools.tags.modular.events.flights.FlightFavoritesEvent;

import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

public class FavouriteFragment extends DefaultFragment implements AlertModal.AlertModalListener {

    /**
     * Name reported in analytics events for this screen.
     */
    private static String FRAGMENT_NAME = "Flight Favorites";

    /**
     * Optional binding, so binding a layout without this view does not fail.
     */
    @Nullable
    @BindView(R.id.rvFavourite)
    RecyclerView rvFav;

    @FavoritesRealmConfig
    @Inject
    RealmConfiguration favRealmConfig;

    private ActionMode actionMode;
    /**
     * Open DAO for the whole fragment; it is made in makeDao and closed in onDestroy.
     */
    private FavoriteDao favDao;
    private FavoritesAdapter favAdapter;
    /**
     * Favourites picked in action mode; it is shared with the adapter and emptied when the action
     * mode ends.
     */
    private List<Favorite> selectedFavouriteModels;
    /**
     * Last tapped favourite, which the expired-favourite modal's callbacks act on.
     */
    private Favorite currentFavourite;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection has to happen before makeDao, which needs favRealmConfig.
        fragmentComponent().inject(this);
        makeDao();
        setSendAnalyticsViewedEvent(false);

        loadPlaceholderOrList(inflater, container);
        sendAnalyticsActionEvent();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView made the DAO.
        if (favDao != null) {favDao.close();}
    }

    private void makeDao() {
        // A new DAO is opened only when none exists or the previous one was closed.
        if (favDao == null || favDao.isClosed()) {
            favDao = FavoriteDao.getInstance(favRealmConfig);
        }
    }

    private void sendAnalyticsActionEvent() {
        // getCount returns a Long, which is narrowed to int for the event.
        Long count = favDao.getCount();
        FlightFavoritesEvent event = new FlightFavoritesEvent(getContext(), "Viewed");
        event.setNumOfFavorites(count.intValue());
        event.logAll();
    }

    private void loadPlaceholderOrList(LayoutInflater inflater, ViewGroup container) {
        // Chooses the layout by whether any favourites exist; only the list layout gets the
        // adapter and the click streams.
        if (favDao.has()) {
            fragmentView = inflater.inflate(R.layout.favourite_selector, container, false);

            ButterKnife.bind(this, fragmentView);
            setupRecycler();
            setupListeners();

        } else {
            fragmentView = inflater.inflate(R.layout.favourite_placeholder, container, false);
            ButterKnife.bind(this, fragmentView);
        }
    }

    @Optional
    @OnClick(R.id.search_button)
    void onClick() {
        goToFlightSearchMask(null);
    }

    private void setupListeners() {
        // While an action mode is open, a tap toggles selection; otherwise it opens the favourite
        // and logs a Selected event.
        favAdapter.getClicks()
                .doOnNext(flightFavouriteModel -> {
                    if (actionMode != null) {
                        toggleFavouriteSelection(flightFavouriteModel);
                    } else {
                        selectFavouriteModel(flightFavouriteModel);
                        new FlightFavoriteEvent(getContext(), "Selected").logAll();
                    }
                }).subscribe();

        favAdapter.getLongClicks()
                .doOnNext(this::toggleFavouriteSelection)
                .subscribe();
    }

    private void setupRecycler() {
        favAdapter = new FavoritesAdapter(favDao.all(), favDao.isAutoUpdate(), true, getActivity());
        rvFav.setAdapter(favAdapter);

        // A RealmList made with new is not tied to a Realm, so here it serves as a plain list of
        // the selected items.
        selectedFavouriteModels = new RealmList<>();
    }

    private void goToFlightSearchMask(FlightSearchQuery previousQuery) {
        // The host activity must implement OpenFlightSearchMask, or this cast throws
        // ClassCastException.
        OpenFlightSearchMask activity = (OpenFlightSearchMask) getActivity();
        activity.openFlightSearchFragment(previousQuery);
    }

    /**
     * Adds or removes the item, then keeps the action mode in step with the selection: it finishes
     * the mode when the selection empties, starts it on the first pick and otherwise invalidates
     * it, then updates the title count.
     */
    private void toggleFavouriteSelection(Favorite item) {
        if (selectedFavouriteModels.contains(item)) {
            selectedFavouriteModels.remove(item);
        } else {
            selectedFavouriteModels.add(item);
        }

        // Finishing triggers onDestroyActionMode, which clears the selection state, so nothing
        // else needs to run here.
        if (selectedFavouriteModels.size() == 0 && actionMode != null) {
            actionMode.finish();
            return;
        }

        if (actionMode == null) {
            actionMode = getActivity().startActionMode(new FlightFavouriteActionModeCallBack());
        } else {
            actionMode.invalidate();
        }

        // The singular string is used for exactly one item and the plural otherwise; for example,
        // 3 selected items use selectedSearches with 3 in its placeholder.
        String selectedString = CollectionUtils.isNotEmpty(selectedFavouriteModels) && selectedFavouriteModels.size() == 1 ? MessageFormat.format(getString(R.string.selectedSearch), selectedFavouriteModels.size()) : MessageFormat.format(getString(R.string.selectedSearches), selectedFavouriteModels.size());
        actionMode.setTitle(selectedString);

        updateSelectedFavouriteModels();
    }

    private void updateSelectedFavouriteModels() {
        favAdapter.setSelected(selectedFavouriteModels);
        favAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the favourite for the modal callbacks. An expired favourite shows the modal and one
     * with an empty id is ignored; otherwise its trip, query and currency are passed to the
     * details activity.
     */
    private void selectFavouriteModel(Favorite favouriteModel) {
        currentFavourite = favouriteModel;
        if (checkIfFavouriteIsActive(favouriteModel)) return;

        if (StringUtils.isEmpty(favouriteModel.getId())) return;

        Bundle bundle = new Bundle(1);
        bundle.putSerializable("selectedFlight", favouriteModel.getModel().toTrip());
        bundle.putSerializable("searchQuery", favouriteModel.getModel().toQuery());
        bundle.putSerializable("lastCurrencyUsed", favouriteModel.getCurrency());

        Intent intent = new Intent(getContext(), FavouriteTripDetailsActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * When the favourite is inactive, shows the expired-favourite modal with this fragment as its
     * listener and returns true; an active favourite returns false.
     */
    private boolean checkIfFavouriteIsActive(Favorite favourite) {
        if (!favourite.isActive()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            AlertModal modal = new AlertModal();

            modal.setAlertHeader(getContext().getResources().getString(R.string.favouriteExpiredHeader));
            modal.setAlertContent(getContext().getResources().getString(R.string.favouriteExpiredMessage));
            modal.setApproveButtonText(getContext().getResources().getString(R.string.ok));
            modal.setSecondaryButtonText(getContext().getResources().getString(R.string.searchNewFlight));
            modal.setShouldHaveSecondButton(true);
            modal.setAlertModalListener(this);

            modal.show(fragmentManager.beginTransaction(), "alertModalFragment");
            return true;
        }
        return false;
    }

    /**
     * Removes the favourites from the DAO, clears the adapter's selection, and logs a Button
     * Pressed event with the number removed. Once the last favourite is gone, it refreshes the
     * fragment.
     */
    public void deleteFavourites(List<Favorite> favouriteModelList) {
        favDao.remove(favouriteModelList);
        favAdapter.clearSelected();

        FlightFavoritesEvent event = new FlightFavoritesEvent(getContext(), "Button Pressed");
        event.setNumOfFavorites(favouriteModelList.size());
        event.logAll();

        if (!favDao.has()) {
            NavigationHelper.refreshFragment(getActivity().getSupportFragmentManager(), this);
        }
    }

    @Override
    public String getFragmentName() {
        return getString(R.string.favourites);
    }

    @Override
    public String getFragmentNameForEvent() {
        return FRAGMENT_NAME;
    }

    public ActionMode getActionMode() {
        return actionMode;
    }

    /**
     * Deletes the favourite that opened the modal.
     */
    @Override
    public void approveAction() {
        List<Favorite> list = new ArrayList<>();
        list.add(currentFavourite);

        deleteFavourites(list);
    }

    @Override
    public void secondaryAction() {
        List<Favorite> list = new ArrayList<>();
        list.add(currentFavourite);

        // The query is read before the delete so that it is captured while the favourite still
        // exists.
        FlightSearchQuery previousQuery = currentFavourite.getModel().toQuery();
        deleteFavourites(list);
        goToFlightSearchMask(previousQuery);
    }

    private class FlightFavouriteActionModeCallBack implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            getActivity().getMenuInflater().inflate(R.menu.contextual_menu, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.delete_item) {
                // The delete runs before finish, because finishing clears selectedFavouriteModels
                // through onDestroyActionMode.
                deleteFavourites(selectedFavouriteModels);
                actionMode.finish();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Resets the selection state so the next tap opens a favourite instead of toggling it.
            actionMode = null;
            selectedFavouriteModels.clear();
            favAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false means the menu is left unchanged when the mode is invalidated.
            return false;
        }
    }
}
