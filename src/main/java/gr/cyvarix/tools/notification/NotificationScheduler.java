/*
 * Hands a notification to a new NotificationHelper built from the given context, passing false as
 * the second argument, so callers need no helper of their own.
 */
package gr.cyvarix.tools.notification;

import android.content.Context;

import com.brivelix.models.notification.Notification;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.helpers.NotificationHelper;

public class NotificationScheduler implements Constants {

    public static void scheduleNotification(Context context, Notification notification) {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        notificationHelper.scheduleNotification(notification, false);
    }

}
