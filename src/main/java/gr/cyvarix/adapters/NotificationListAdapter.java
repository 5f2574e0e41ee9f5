/*
 * Shows a notification inbox in a RecyclerView, where null entries in the list act as month header
 * rows and non-null entries act as notification rows. Clicks and long clicks on rows go through
 * the multi-select base class, and each selection change is reported to the hosting inbox fragment
 * so it can show, update or hide its action mode. Deleting takes two steps. semiDelete removes the
 * selected notifications and any emptied headers from the shared list and refreshes the view.
 * deleteSelected then persists the removal of that same batch, so it has to be called after
 * semiDelete.
 */
package gr.cyvarix.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.notification.LocalNotification;
import com.brivelix.models.notification.Notification;
import com.brivelix.models.notification.RemoteNotification;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.notification.NotificationInboxFragment;
import gr.cyvarix.adapters.abstracts.MultiSelectRecyclerViewAdapter;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class NotificationListAdapter extends MultiSelectRecyclerViewAdapter implements Constants {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int NOTIFICATION_TYPE = 0;
    public static final int DATE_TYPE = 1;
    /**
     * Batch captured by the latest semiDelete and read by deleteSelected; it is null until
     * semiDelete has run.
     */
    private List<Notification> notificationsToBeRemoved;
    private final Fragment fragment;
    /**
     * Same list object the caller passed in, so removals made here also change the caller's list.
     */
    private ArrayList<Notification> notifications = null;

    public NotificationListAdapter(Fragment fragment, ArrayList<Notification> notifications) {
        this.fragment = fragment;
        this.notifications = notifications;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case NOTIFICATION_TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_inbox_row, parent, false);
                return new NotificationRowViewHolder(view);

            case DATE_TYPE:
                View dateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_inbox_date_row, parent, false);
                return new DateRowViewHolder(dateView);
            // Unknown view types fall back to a notification row.
            default:
                View defaultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_inbox_row, parent, false);
                return new NotificationRowViewHolder(defaultView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationRowViewHolder) {
            Notification notification = notifications.get(position);
            NotificationRowViewHolder notificationRowViewHolder = (NotificationRowViewHolder) holder;
            // The holder stores the bound position because its click listeners are attached once
            // at creation and must know which row they serve now.
            notificationRowViewHolder.position = position;
            notificationRowViewHolder.title.setText(notification.getTitle());
            notificationRowViewHolder.text.setText(notification.getText());


            FragmentActivity activity = fragment.getActivity();
            // A named icon is resolved at bind time to a drawable id in the app's own package;
            // rows without a name get the placeholder.
            if (StringUtils.isNotEmpty(notification.getIconResource())) {
                int id = activity.getResources().getIdentifier(notification.getIconResource(), "drawable", activity.getPackageName());
                notificationRowViewHolder.image.setImageResource(id);
            } else {
                notificationRowViewHolder.image.setImageResource(R.drawable.notification_inbox_placeholder);
            }
            // Both branches set alpha and background because holders are recycled and would
            // otherwise keep the previous row's look; read rows are dimmed to 60% opacity.
            if (notification.isRead()) {
                notificationRowViewHolder.containerLayout.setAlpha(0.6f);
            } else {
                notificationRowViewHolder.containerLayout.setAlpha(1.0f);
            }
            if (isSelected(position)) {
                //check if is in selected positions
                notificationRowViewHolder.containerLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.gray_ebebeb));
            } else {
                notificationRowViewHolder.containerLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white_ffffff));
            }
        } else if (holder instanceof DateRowViewHolder) {
            final DateRowViewHolder view = (DateRowViewHolder) holder;
            // A header shows the month and year of the entry right after it; if no entry follows,
            // the text is left as it was.
            if (notifications.size() > position + 1 && notifications.get(position + 1) != null) {
                view.dateText.setText(DateUtils.formatDateToMMM_YYYY(notifications.get(position + 1).getDateCreated()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // A null marks a header slot, so the list's contents alone decide the layout.
        Notification item = notifications.get(position);
        if (item == null) {
            return DATE_TYPE;
        } else {
            return NOTIFICATION_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public void semiDelete() {
        notificationsToBeRemoved = new ArrayList<>();
        // Selected positions are turned into objects before anything is removed, so removal by
        // object does not depend on indexes shifting.
        for (Integer selectedItem : getSelectedItems()) {
            Notification notification = notifications.get(selectedItem);
            notificationsToBeRemoved.add(notification);
        }
        notifications.removeAll(notificationsToBeRemoved);
        // Drop month headers left with no entry under them.
        for (int i = notifications.size() - 1; i >= 0; i--) {
            // Walking backwards keeps the unvisited indexes stable while removing; a header is
            // dropped when the next slot is another header or the end. For example, with [null, A,
            // null, B] and B deleted, the list becomes [null, A, null]; index 2 is dropped because
            // it is last, and index 0 stays because A follows it.
            if (notifications.get(i) == null && (i + 1 >= notifications.size() || notifications.get(i + 1) == null)) {
                notifications.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void switchSelectedState(int position) {
        // The base class toggles the position and decides the mode; these casts require the
        // fragment to be a NotificationInboxFragment.
        super.switchSelectedState(position);
        if (isMultiSelectMode()) {
            ((NotificationInboxFragment) fragment).showOrUpdateActionMode(getSelectedItemCount());
        } else {
            ((NotificationInboxFragment) fragment).hideActionMode();
        }
    }

    public void deleteSelected() {
        // Local notifications are removed from the default store, while remote ones are written to
        // the store named ArchivedNotifications instead of being removed.
        NotificationSharedPreferences notificationSharedPreferences = new NotificationSharedPreferences(fragment.getActivity());
        NotificationSharedPreferences archivedSharedPreferences = new NotificationSharedPreferences(fragment.getActivity(), "ArchivedNotifications");
        for (Notification notification : notificationsToBeRemoved) {
            if (notification instanceof LocalNotification) {
                notificationSharedPreferences.removeNotification(notification.getId());
            } else if (notification instanceof RemoteNotification) {
                archivedSharedPreferences.storeArchivedNotification(notification);
            }
        }
    }

    private class NotificationRowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        int position;
        View containerLayout;
        TextView title;
        TextView text;
        ImageView image;

        NotificationRowViewHolder(View view) {
            super(view);
            this.containerLayout = view.findViewById(R.id.containerLayout);
            this.title = (TextView) view.findViewById(R.id.title);
            this.text = (TextView) view.findViewById(R.id.text);
            this.image = (ImageView) view.findViewById(R.id.image);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Outside multi-select mode a click opens the row through the fragment, which must
            // implement NotificationRowListener.
            if (isMultiSelectMode()) {
                switchSelectedState(position);
            } else {
                ((NotificationRowListener) fragment).onRowClicked(position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // A long click always toggles selection, which can start multi-select mode; returning
            // true consumes the event.
            switchSelectedState(position);
            return true;
        }
    }

    private class DateRowViewHolder extends RecyclerView.ViewHolder {
        int position;
        TextView dateText;

        DateRowViewHolder(View view) {
            super(view);
            this.dateText = (TextView) view.findViewById(R.id.dateText);
        }
    }

    /**
     * Implemented by the hosting fragment to receive the position of a row clicked outside
     * multi-select mode.
     */
    public interface NotificationRowListener {
        void onRowClicked(int position);
    }
}
