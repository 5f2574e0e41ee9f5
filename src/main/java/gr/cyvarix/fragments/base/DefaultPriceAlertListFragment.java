/*
 * Shows the stored price alerts in a scrolling list, or a placeholder view when there are none,
 * and handles the add, open, edit, pause or start, refresh and delete actions on them.
 * onCreateView injects the Realm configuration and fixes the alert states in a DAO write. It then
 * copies every alert into the priceAlerts field and rebuilds the list once results are observed on
 * the main thread. priceAlerts is the state shared by the adapter, the lookup by id and the
 * visibility toggles. refreshAdapter replaces it whenever the local "PriceAlertFetch" broadcast
 * arrives, and the receiver is registered only between onResume and onPause. DAOs are opened for
 * one operation and closed after it, and most actions log an analytics event and notify the price
 * alert widgets.
 */
package gr.cyvarix.fragments.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.listeners.HidingVerticalScrollListener;
import gr.cyvarix.activities.trips.PriceAlertTripDetailsActivity;
import gr.cyvarix.adapters.PriceAlertAdapter;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.fragments.AddEditPriceAlertFragment;
import gr.cyvarix.fragments.PriceFragment;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.helpers.PriceAlertHelper;
import gr.cyvarix.injection.annotations.realm.PriceAlertsRealmConfig;
import gr.cyvarix.io.realm.dao.PriceAlertDao;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.tags.modular.events.flights.FlightPriceAlertsEvent;
import gr.cyvarix.tools.widgets.WidgetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.RealmConfiguration;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONException;

import timber.log.Timber;

public abstract class DefaultPriceAlertListFragment extends DefaultFragment implements PriceFragment,
                                                                                       View.OnClickListener,
                                                                                       PriceAlertAdapter.PriceAlertViewHolder.PriceAlertListener {
    /**
     * The scroll listener built in initializeList hands this value to its parent class in place of
     * the threshold it is given.
     */
    public static final int OVERRIDE_HIDE_THRESHOLD_VALUE = 50;

    /**
     * Name returned by getFragmentNameForEvent for event logging.
     */
    public static final String PRICE_ALERT_LIST = "Flight PriceAlerts";
    /**
     * Set through the members injector when onCreateView calls inject. Every DAO in this class is
     * opened with it, so nothing can load before injection.
     */
    @Inject @PriceAlertsRealmConfig
    RealmConfiguration alertRealmConfig;
    protected CoordinatorLayout priceAlertListLayout;
    private   RecyclerView      priceAlertList;
    private   PriceAlertAdapter priceAlertAdapter;
    private   FloatingActionButton addPriceButton;
    private   View                 priceAlertPlaceholder;

    /**
     * Only receives broadcasts between onResume and onPause, so refreshes happen only while the
     * fragment is resumed.
     */
    private final BroadcastReceiver priceAlertFetchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshAdapter();
        }
    };

    /**
     * Starts empty, so the first initializeList call shows the placeholder until the load
     * finishes. Loads replace the whole list; deletePriceAlert removes single items from it in
     * place.
     */
    private List<PriceAlert> priceAlerts = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup      container,
                             final Bundle         savedInstanceState) {
        // Must come first so that alertRealmConfig is set before the DAO below is opened.
        fragmentComponent().inject(this);
        fragmentView = inflater.inflate(R.layout.price_alert_list_layout, container, false);
        // Views must be found before the listeners and the list use them. This first
        // initializeList call sees the empty list and shows the placeholder.
        initializeViews();
        initializeListeners();
        initializeList();
        PriceAlertDao.getObservableInstance(alertRealmConfig)
                .map(dao -> {
                    try {
                        // The state fix runs inside the DAO's update, over the full set from
                        // dao.all(). Refreshing afterwards makes the copy below reflect the fixed
                        // states.
                        dao.update(() -> {
                            PriceAlertHelper.fixPriceAlertStates(dao.all());
                            return Unit.INSTANCE;
                        });

                        dao.refresh();
                        priceAlerts = dao.copyAll();
                    } finally {
                        // Closing in finally releases the DAO even when the update or the copy
                        // throws; the error then reaches doOnError.
                        dao.close();
                    }
                    return priceAlerts;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(alerts -> {
                    // Skips the rebuild when the fragment is detached or its activity is gone or
                    // finishing, because its views would no longer be shown.
                    if (isDetached() || getActivity() == null || getActivity()
                            .isFinishing()) {
                        return;
                    }
                    // initializeList reads the priceAlerts field, which map has already replaced,
                    // rather than the alerts argument.
                    initializeList();
                })
                .doOnError(throwable -> {
                    Timber.e(throwable);
                    Crashlytics.logException(throwable);
                })
                .onErrorReturn(throwable -> new ArrayList<>())
                .doOnComplete(this::handleWidgetAction)
                .subscribe();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Acts on the launch arguments. An "extra_price_alert_id" opens that alert's details and takes
     * priority over "extra_add_alert", which taps the add button. It runs after the load completes
     * so that findPriceAlertById can search the loaded alerts; if the load failed, the lookup
     * finds nothing and nothing opens.
     */
    public void handleWidgetAction() {
        if (getArguments() != null) {
            if (getArguments().getString("extra_price_alert_id") != null) {
                Timber.e("going to: " + getArguments().getString("extra_price_alert_id"));
                proceedToDetails(getArguments().getString("extra_price_alert_id"));
            } else if (getArguments().getBoolean("extra_add_alert", false)) {
                // Goes through onClick, so the same limit check applies as for a real tap.
                addPriceButton.callOnClick();
            }
        }
    }

    private void initializeListeners() {
        addPriceButton.setOnClickListener(this);
    }

    protected void initializeViews() {
        priceAlertList = (RecyclerView) findViewById(R.id.priceAlertList);
        addPriceButton = (FloatingActionButton) findViewById(R.id.addPriceButton);
        priceAlertPlaceholder = findViewById(R.id.priceAlertPlaceholder);
        priceAlertListLayout = (CoordinatorLayout) findViewById(R.id.priceAlertListLayout);
    }

    /**
     * An empty list shows the placeholder. Otherwise a new adapter is built on the current
     * priceAlerts and attached with a vertical LinearLayoutManager. priceAlertAdapter stays null
     * until the first call that has items.
     */
    private void initializeList() {
        if (CollectionUtils.isEmpty(priceAlerts)) {
            priceAlertList.setVisibility(View.GONE);
            priceAlertPlaceholder.setVisibility(View.VISIBLE);
        } else {
            priceAlertPlaceholder.setVisibility(View.GONE);
            priceAlertList.setVisibility(View.VISIBLE);

            priceAlertAdapter = new PriceAlertAdapter(getContext(), priceAlerts, this);
            priceAlertList.setLayoutManager(new LinearLayoutManager(getContext()));
            priceAlertList.setAdapter(priceAlertAdapter);
            priceAlertAdapter.notifyDataSetChanged();
        }
        // The add button slides out of view when the listener reports onHide and slides back on
        // onShow.
        priceAlertList.addOnScrollListener(new HidingVerticalScrollListener() {
            @Override
            public void overrideHideThreshold(final int hidingScrollThreshold) {
                // Ignores the incoming value and always passes 50.
                super.overrideHideThreshold(OVERRIDE_HIDE_THRESHOLD_VALUE);
            }

            @Override
            public void onHide() {
                hideFab();
            }

            @Override
            public void onShow() {
                showFab();
            }
        });
    }

    /**
     * Reloads the alerts in the order returned by getByCreationDate and applies them to the list.
     * The fetch broadcast calls it.
     */
    public void refreshAdapter() {
        // The new list is loaded on the background thread. priceAlerts is replaced and the adapter
        // receives it only on the main thread.
        PriceAlertDao.getObservableInstance(alertRealmConfig)
                .map(dao -> {
                    try {
                        // Closing in finally releases the DAO even if the copy throws.
                        return dao.copyAll(dao.getByCreationDate());
                    } finally {
                        dao.close();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(alerts -> priceAlerts = alerts)
                .doOnComplete(() -> {
                    // The adapter is null until the list has first been shown with items. Without
                    // an adapter, with a hidden list or with an empty result, the list is rebuilt.
                    if (priceAlertAdapter != null) {
                        priceAlertAdapter.setItems(priceAlerts);
                        priceAlertAdapter.notifyDataSetChanged();
                    }
                    if (CollectionUtils.isEmpty(priceAlerts) || priceAlertAdapter == null
                            || priceAlertList.getVisibility() != View.VISIBLE) {
                        initializeList();
                    }
                })
                .doOnError(throwable -> {
                    // doOnNext and doOnComplete are upstream of this step, so on failure neither
                    // runs; priceAlerts and the list keep their previous contents and the error is
                    // only logged.
                    Timber.e(throwable);
                    Crashlytics.logException(throwable);
                })
                .onErrorReturn(throwable -> new ArrayList<>())
                .subscribe();
    }

    /**
     * Returns the button to its resting position, slowing down as it arrives.
     */
    private void showFab() {
        addPriceButton.animate()
                .translationY(0f)
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }

    /**
     * Slides the button down by its height plus its bottom margin so that it clears the bottom
     * edge; for example, a height of 56 px and a margin of 16 px move it by 72 px. The button's
     * layout params must be RelativeLayout.LayoutParams, or the cast throws ClassCastException.
     */
    private void hideFab() {
        int fabBottomMargin = ((RelativeLayout.LayoutParams) addPriceButton.getLayoutParams()).bottomMargin;
        addPriceButton.animate()
                .translationY(addPriceButton.getHeight() + fabBottomMargin)
                .setInterpolator(new AccelerateInterpolator(2))
                .start();
    }

    @Override
    public void onPriceAlertSelected(final String selectedPriceAlertId) {
        proceedToDetails(selectedPriceAlertId);
    }

    /**
     * Searches the in-memory priceAlerts rather than the database, so an unknown id does nothing.
     * Details open only when the alert has a cheapest trip and at least one last available price;
     * otherwise a "no flights" toast is shown.
     */
    protected void proceedToDetails(final String selectedPriceAlertId) {
        final PriceAlert selectedPriceAlert = findPriceAlertById(selectedPriceAlertId);
        if (selectedPriceAlert != null) {
            // Null or empty price lists both count as zero rates.
            int rates = CollectionUtils.isNotEmpty(selectedPriceAlert.getLastAvailablePrices()) ? selectedPriceAlert
                    .getLastAvailablePrices()
                    .size() : 0;
            if (selectedPriceAlert.getCheapestTrip() == null || rates <= 0) {
                UiUxUtils.showToast(getContext(), R.string.noFlightsFound, false);
            } else {
                // Sets the viewed flag on the in-memory alert, then writes it through
                // copyToOrUpdate so the change is stored before the details screen opens.
                selectedPriceAlert.setViewed(true);
                PriceAlertDao dao = PriceAlertDao.getInstance(alertRealmConfig);
                dao.copyToOrUpdate(selectedPriceAlert);
                dao.close();
                final Intent priceDetails = new Intent(getContext(), PriceAlertTripDetailsActivity.class);
                // Passes the id, cheapest trip, search query and currency symbol to the details
                // activity under these extra keys.
                priceDetails.putExtra("PriceAlertId",
                                      selectedPriceAlert.getId());
                priceDetails.putExtra("selectedFlight",
                                      selectedPriceAlert.getCheapestTrip());
                priceDetails.putExtra("searchQuery",
                                      selectedPriceAlert.getSearchQuery());
                priceDetails.putExtra("lastCurrencyUsed",
                                      selectedPriceAlert.getCurrencySymbol());
                startActivity(priceDetails);
                logSelected(selectedPriceAlert);
            }
        }
    }

    @Override
    public String getFragmentName() {
        return getString(R.string.priceAlert);
    }

    @Override
    public void onClick(final View view) {
        // Login state is read before the view check because it picks both the limit and the
        // message shown.
        boolean            isLoggedIn = UserManager.isLoggedIn();
        if (view.getId() == R.id.addPriceButton) {
            PriceAlertDao dao = PriceAlertDao.getInstance(alertRealmConfig);
            // The limit depends on login state. The limit messages show the DAO's limits.
            if (!dao.isMax(isLoggedIn)) {
                // Opens AddEditPriceAlertFragment with no arguments. editPriceAlert opens the same
                // fragment with a "PriceAlertId" argument.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_layout_fragment_container,
                                            new AddEditPriceAlertFragment(),
                                            "priceAlert");
                fragmentTransaction.commit();
                logButtonPressed("Add");
                if (getContext() != null) {
                    WidgetUtil.notifyPriceAlertWidgets(getContext());
                }
            } else {
                if (isLoggedIn) {
                    // The logged-in message receives MAX_ITEMS_USER as {0}. The guest message
                    // receives MAX_ITEMS as {0} and MAX_ITEMS_USER as {1}.
                    UiUxUtils.showToast(getContext(),
                                        MessageFormat.format(
                                                getString(R.string.priceAlertsReachedLimitLoggedIn),
                                                PriceAlertDao.MAX_ITEMS_USER),
                                        true);
                } else {
                    UiUxUtils.showToast(getContext(),
                                        MessageFormat.format(
                                                getString(R.string.priceAlertsReachedLimitNotLoggedIn),
                                                PriceAlertDao.MAX_ITEMS,
                                                PriceAlertDao.MAX_ITEMS_USER),
                                        true);
                }
            }
            // Closes the DAO on both branches, after the limit check and any transaction.
            dao.close();
        }
    }

    /**
     * Linear scan that ignores case and returns the first match. It returns null when the list is
     * empty or no id matches.
     */
    @Nullable
    protected PriceAlert findPriceAlertById(final String selectedPriceAlertId) {
        if (CollectionUtils.isNotEmpty(priceAlerts)) {
            for (final PriceAlert priceAlert : priceAlerts) {
                if (priceAlert.getId()
                                .equalsIgnoreCase(selectedPriceAlertId)) {
                    return priceAlert;
                }
            }
        }
        return null;
    }

    /**
     * A JSONException from the helper is only logged. Logging, the adapter redraw and the widget
     * update still run afterwards.
     */
    protected void startStopPriceAlert(final PriceAlert selectedAlert, boolean pause) {
        try {
            PriceAlertDao dao = PriceAlertDao.getInstance(alertRealmConfig);
            try {
                PriceAlertHelper.startStopPriceAlert(dao, getContext(), selectedAlert, pause);
            } finally {
                dao.close();
            }
        } catch (final JSONException e) {
            // The double-brace HashMap builds a one-entry map that holds the exception message.
            Utils.logCrashlytics("Price Alert Action failed", new HashMap<String, String>() {{
                put("error", e.getMessage());
            }});
        }
        logButtonPressed(pause ? "Pause" : "Start");
        priceAlertAdapter.notifyDataSetChanged();
        if (getContext() != null) {
            WidgetUtil.notifyPriceAlertWidgets(getContext());
        }
    }

    protected void deletePriceAlert(final PriceAlert selectedAlert) {
        try {
            PriceAlertDao dao = PriceAlertDao.getInstance(alertRealmConfig);
            try {
                PriceAlertHelper.deletePriceAlert(dao, getContext(), selectedAlert);
            } finally {
                dao.close();
            }
        } catch (final JSONException e) {
            Utils.logCrashlytics("Price Alert Action failed", new HashMap<String, String>() {{
                put("error", e.getMessage());
            }});
        }
        // Removes the alert from the in-memory list even if the delete threw. toggleViews then
        // shows the placeholder if this was the last alert, and otherwise redraws the rows.
        priceAlerts.remove(selectedAlert);
        toggleViews();
        logButtonPressed("Delete");
        if (getContext() != null) {
            WidgetUtil.notifyPriceAlertWidgets(getContext());
        }
    }

    protected void refreshPriceAlert(final PriceAlert selectedAlert) {
        try {
            PriceAlertDao dao = PriceAlertDao.getInstance(alertRealmConfig);
            try {
                // Marks the alert as refreshing inside a DAO write and redraws the rows before the
                // helper runs, so the refreshing state shows while it works.
                dao.update(() -> {
                    selectedAlert.setCurrentlyRefreshing(true);
                    return Unit.INSTANCE;
                });
                priceAlertAdapter.notifyDataSetChanged();
                PriceAlertHelper.refreshPriceAlert(dao, getContext(), selectedAlert);
            } finally {
                dao.close();
            }
        } catch (final JSONException e) {
            Utils.logCrashlytics("Price Alert Action failed", new HashMap<String, String>() {{
                put("error", e.getMessage());
            }});
        }
        logButtonPressed("Refresh");
        if (getContext() != null) {
            WidgetUtil.notifyPriceAlertWidgets(getContext());
        }
    }

    /**
     * Opens the same add/edit fragment, passing the alert id as its only argument.
     */
    protected void editPriceAlert(final PriceAlert selectedAlert) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        AddEditPriceAlertFragment fragment      = new AddEditPriceAlertFragment();
        Bundle              bundle              = new Bundle(1);
        bundle.putString("PriceAlertId", selectedAlert.getId());
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.main_layout_fragment_container, fragment, "priceAlert");
        fragmentTransaction.commit();
        logButtonPressed("Edit");
        if (getContext() != null) {
            WidgetUtil.notifyPriceAlertWidgets(getContext());
        }
    }

    @Override
    public void onResume() {
        // Redraws from priceAlerts, which may have changed while paused, before refresh broadcasts
        // start arriving.
        toggleViews();
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(priceAlertFetchReceiver,
                                  new IntentFilter("PriceAlertFetch"));
        super.onResume();
    }

    /**
     * Unlike initializeList, this only hides the list when it is empty. With items it redraws but
     * does not show the list again, so a hidden list stays hidden until initializeList runs.
     */
    private void toggleViews() {
        if (CollectionUtils.isEmpty(priceAlerts)) {
            priceAlertList.setVisibility(View.GONE);
            priceAlertPlaceholder.setVisibility(View.VISIBLE);
        } else if (priceAlertAdapter != null) {
            priceAlertAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver never stays registered past a
        // pause.
        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(priceAlertFetchReceiver);
    }

    @Override
    public void logView() {
        new FlightPriceAlertsEvent(getContext(), "Viewed").logAll();
    }

    /**
     * Logs a "Selected" event with both the local and the remote alert id.
     */
    private void logSelected(final PriceAlert selectedPriceAlertToLog) {
        final FlightPriceAlertsEvent event = new FlightPriceAlertsEvent(getContext(), "Selected");
        event.setAlertID(selectedPriceAlertToLog.getId());
        event.setRemoteAlertID(selectedPriceAlertToLog.getRemoteId());
        event.logAll();
    }

    /**
     * Logs a "Button Pressed" event; the actions used here are Add, Pause, Start, Delete, Refresh
     * and Edit.
     */
    private void logButtonPressed(final String action) {
        final FlightPriceAlertsEvent event = new FlightPriceAlertsEvent(getContext(), "Button Pressed");
        event.addAction(action);
        event.logAll();
    }

    @Override
    public boolean shouldShowRecentSearches() {
        return false;
    }

    @Override
    public String getFragmentNameForEvent() {
        return PRICE_ALERT_LIST;
    }
}
