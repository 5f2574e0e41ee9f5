/*
 * Shows the stored notifications newest first. Before the first row, and at each change of month,
 * the list gets a null entry that the adapter can use for a date header. Each resume or
 * pull-to-refresh clears the list, reloads the shown notifications from shared preferences after
 * expired ones are removed, and asks for due flight statuses; if any were posted, the list is read
 * again. Tapping a row either marks a flight-status notification read or opens another local
 * notification's result intent, and then sends an analytics event. Deletion runs through a
 * contextual action mode and a snackbar that either commits the deletion or, on undo, rebuilds the
 * list.
 */
package gr.cyvarix.activities.notification;

import android.os.Bundle;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivelix.models.notification.FlightStatsNotification;
import com.brivelix.models.notification.LocalNotification;
import com.brivelix.models.notification.Notification;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.NotificationListAdapter;
import gr.cyvarix.contracts.ferries.FerryCheckoutContract;
import gr.cyvarix.externalServices.flight.FlightStatsManager;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.helpers.NotificationHelper;
import gr.cyvarix.injection.components.ApplicationComponent;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.DateTime;

import timber.log.Timber;

public class NotificationInboxFragment extends DefaultFragment implements NotificationListAdapter.NotificationRowListener, FerryCheckoutContract.View {
    public static final String NOTIFICATIONS_VIEW_EVENT = "Notifications";

    @BindView(R.id.notificationRecyclerView)
    RecyclerView notificationRecyclerView;

    @BindView(R.id.swipeRefreshNotification)
    SwipeRefreshLayout swipeRefreshNotification;

    @BindView(R.id.emptyState)
    LinearLayout emptyState;

    private ActionMode actionMode;
    private Snackbar snackbar;
    private NotificationListAdapter notificationListAdapter;
    private ArrayList<Notification> notifications = new ArrayList<>();
    /**
     * This is the list the adapter displays, handed over by reference at construction, so it is
     * cleared and refilled in place and never replaced. Row positions index into this list, nulls
     * included, not into notifications.
     */
    private ArrayList<Notification> notificationsWithNullForDates = new ArrayList<>();

    @Override
    public String getFragmentName() {
        return getString(R.string.notificationInbox);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.notification_inbox_layout, container, false);
        ButterKnife.bind(this, fragmentView);

        initializeRecyclerView();
        initializeListeners();
        styleSwipeRefreshLayout();
        setSendAnalyticsViewedEvent(false);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void styleSwipeRefreshLayout() {
        swipeRefreshNotification.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.mainBrandColor),
                ContextCompat.getColor(getActivity(), R.color.secondaryBrandColor),
                ContextCompat.getColor(getActivity(), R.color.mainCTAColor)
        );
    }

    private void initializeListeners() {
        swipeRefreshNotification.setOnRefreshListener(() -> {
            refresh();
            TagManager.sendActionEvent(getFragmentNameForEvent() + "-PullToRefresh",
                    TagActions.Performed, null, ((MainApplication)getActivity().getApplication()));
        });
    }

    public String getFragmentNameForEvent() {
        return NOTIFICATIONS_VIEW_EVENT;
    }

    private void initializeRecyclerView() {
        notificationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        notificationListAdapter = new NotificationListAdapter(this, notificationsWithNullForDates);
        notificationRecyclerView.setAdapter(notificationListAdapter);
    }

    private void refresh() {
        // retrieveLocalNotifications appends with addAll, so without this clear every refresh
        // would duplicate the stored rows.
        notifications.clear();

        retrieveLocalNotifications();
        // The local list is shown first; this reply may rebuild it a second time.
        postDueFlightStats();
    }

    /**
     * Flight statuses whose time has come (requests stored at checkout) are asked for and posted
     * as notifications; the list is read again when any were.
     */
    private void postDueFlightStats() {
        ApplicationComponent component = MainApplication.get(getActivity()).getAppComponent();
        new FlightStatsManager(component.extrasApi(), component.authManager())
                .postDueFlightStats(getActivity().getApplicationContext(), component.appDatabase().flightStatsRequestDao())
                .doOnError(Timber::w)
                .onErrorReturn(error -> new ArrayList<>())
                .subscribe(posted -> {
                    // The reply can come after the fragment is detached, when getActivity() and
                    // getContext() used while reloading would no longer be available.
                    if (!posted.isEmpty() && isAdded()) {
                        notifications.clear();
                        retrieveLocalNotifications();
                    }
                });
    }

    @Override
    public void onResume() {
        refresh();

        super.onResume();
    }

    private void retrieveLocalNotifications() {
        // Expired notifications are removed before the stored ones are read, so they never reach
        // the list.
        new NotificationHelper(getActivity()).removeExpiredNotifications();
        List<Notification> storedNotifications = new NotificationSharedPreferences(getContext()).retrieveAllShownNotifications();

        notifications.addAll(storedNotifications);

        sortNotificationsAndGroupThem();
        toggleEmptyStateAndRecyclerView();
    }

    private void sortNotificationsAndGroupThem() {
        // The comparator puts B before A, so the newest dateCreated comes first: entries from 1
        // Mar, 5 Mar and 20 Feb sort as 5 Mar, 1 Mar, 20 Feb.
        if (notifications.size() > 1) {
            Collections.sort(
                    notifications,
                    (notificationA, notificationB) -> notificationB.getDateCreated().compareTo(notificationA.getDateCreated())
            );
        }

        notificationsWithNullForDates.clear();

        Notification previousNotification = null;

        for (Notification currentNotification : notifications) {
            // On the first pass a header null is added and previous is set to current, so the
            // month test below sees the same month and adds no second header. Continuing the
            // example gives [null, 5 Mar, 1 Mar, null, 20 Feb]. Only month-of-year is compared,
            // not the year.
            if (previousNotification == null) {
                notificationsWithNullForDates.add(null);

                previousNotification = currentNotification;
            }

            if (new DateTime(previousNotification.getDateCreated()).getMonthOfYear() !=
                    new DateTime(currentNotification.getDateCreated()).getMonthOfYear()) {
                notificationsWithNullForDates.add(null);
            }

            notificationsWithNullForDates.add(currentNotification);
            previousNotification = currentNotification;
        }
    }

    @Override
    public void onRowClicked(int position) {
        // position counts the header nulls as well, so it must index the padded list.
        showNotification(notificationsWithNullForDates.get(position));
    }

    private void showNotification(Notification notification) {
        FragmentActivity activity = getActivity();

        // Only local notifications act on a tap. A flight-status one is marked read both in
        // preferences and on the object, then redrawn; any other local one launches the intent
        // from NotificationHelper.
        if (notification instanceof LocalNotification) {
            if (notification instanceof FlightStatsNotification) {
                Map<String, String> properties = notification.getAttributesMap();

                TagManager.sendActionEvent("Local Notification - " + notification.getType(),
                        TagActions.Opened, properties,
                        (MainApplication) getActivity().getApplication());

                NotificationSharedPreferences notificationSharedPreferences = new NotificationSharedPreferences(getContext());
                notificationSharedPreferences.markAsRead(notification.getId());
                notification.setRead(true);
                notificationListAdapter.notifyDataSetChanged();
            } else {
                activity.startActivity(new NotificationHelper(activity).getResultsIntent(notification));
            }
        }

        Map<String, String> analyticsProperties = new HashMap<>();
        analyticsProperties.put("Type", notification.getType());
        // This is read after the marking above, so a flight-status row reports its state after the
        // tap.
        analyticsProperties.put("IsRead", String.valueOf(notification.isRead()));

        TagManager.sendActionEvent(getFragmentNameForEvent(),
                TagActions.Selected, analyticsProperties,
                (MainApplication) getActivity().getApplication());
    }

    public void showOrUpdateActionMode(int selectedSearches) {
        // The mode is started once and reused; later calls only change the title until
        // onDestroyActionMode clears the field.
        if (actionMode == null) {
            actionMode = getActivity().startActionMode(new NotificationInboxActionModeCallBack());
        }

        String title;
        // A count of exactly 1 takes the singular string; 0 and 2 or more take the plural one.
        if (selectedSearches == 1) {
            title = MessageFormat.format(getString(R.string.selectedSearch), selectedSearches);
        } else {
            title = MessageFormat.format(getString(R.string.selectedSearches), selectedSearches);
        }

        actionMode.setTitle(title);
    }

    public void hideActionMode() {
        // Call this only while a mode is active, because the field is null before one starts and
        // after it is destroyed.
        actionMode.finish();
    }

    @Override
    public void onPause() {
        // A visible or queued snackbar means a semi-deletion is still pending. It is committed
        // here before leaving, and the manual dismiss that follows does not match the timeout or
        // swipe events that the callback commits on, so nothing is deleted twice.
        if (snackbar != null &&
                (snackbar.isShown() || snackbar.isShownOrQueued())) {
            notificationListAdapter.deleteSelected();
            snackbar.dismiss();
        }

        super.onPause();
    }

    private void toggleEmptyStateAndRecyclerView() {
        notificationListAdapter.notifyDataSetChanged();

        // The empty state checks the sorted notifications, not the padded list, which always holds
        // at least one header when anything is stored.
        if (CollectionUtils.isEmpty(notifications)) {
            emptyState.setVisibility(View.VISIBLE);
        } else {
            emptyState.setVisibility(View.GONE);
        }

        // This stops the spinner that a pull-to-refresh started; on other refreshes it has no
        // visible effect.
        swipeRefreshNotification.setRefreshing(false);
    }

    @Override
    public void showLocationPermissionDialog() {
        //not needed
    }

    private class NotificationInboxActionModeCallBack implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            getActivity().getMenuInflater().inflate(R.menu.contextual_menu, menu);

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was left unchanged when the mode is prepared.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.delete_item) {
                // Rows are only marked here; the actual deletion waits until the snackbar goes
                // away by timeout or swipe, or the fragment pauses.
                notificationListAdapter.semiDelete();
                snackbar = Snackbar.make(swipeRefreshNotification,
                        getString(R.string.deleted), Snackbar.LENGTH_SHORT);

                snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        super.onDismissed(transientBottomBar, event);

                        // A tap on undo ends with the action event and a dismiss from onPause with
                        // the manual one, so neither deletes here.
                        if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT
                                || event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE) {
                            notificationListAdapter.deleteSelected();
                            // The list is rebuilt from storage so it matches what remains after
                            // the deletion.
                            refresh();
                        }
                    }
                })
                        .setAction(getString(R.string.undo), view -> refresh())
                        .setActionTextColor(ContextCompat.getColor(getActivity(), R.color.secondaryBrandColor))
                        .show();

                // Finishing triggers onDestroyActionMode, which also nulls the field, so the next
                // selection starts a fresh mode.
                actionMode.finish();
                notificationListAdapter.clearSelectedState();

                return true;
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Without this reset, showOrUpdateActionMode would keep setting titles on a mode that
            // has already finished.
            actionMode = null;
            notificationListAdapter.clearSelectedState();
        }
    }
}
