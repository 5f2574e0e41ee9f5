/*
 * Declares the notification inbox module: id 9, name and key "notifications", and tag
 * "Notification Inbox". It uses a MenuItemWithNotification and creates a new
 * NotificationInboxFragment on each getFragment call. It overrides the event hooks so that
 * shouldTag always returns true, and events use the tag "Notifications" and the action "Viewed".
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.brivelix.models.common.MenuItemWithNotification;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.notification.NotificationInboxFragment;

public class NotificationsModule extends gr.cyvarix.configurations.modules.base.Module {

    public NotificationsModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        leftSidebarName = R.string.notificationInbox;
    }

    @Override
    public int getUniqueId() {
        return 9;
    }

    @Override
    public final String getName() {
        return "notifications";
    }

    @Override
    public final String getTag() {
        return "Notification Inbox";
    }

    @Override
    public String getTagForEvent() {
        return "Notifications";
    }

    @Override
    public boolean shouldTag() {
        return true;
    }

    @Override
    public String getActionForEvent() {
        return "Viewed";
    }

    @Override
    public void makeMenuItem(Context context) {
        mItem = new MenuItemWithNotification(context.getString(R.string.notificationInbox), getTag(), "notifications", true);
    }

    @Override
    public final Fragment getFragment() {
        return new NotificationInboxFragment();
    }

    @Override
    public final String getFragmentTag() {
        return "notificationInbox";
    }

    @Override
    public final Class getActivity() {
        return null;
    }

}
