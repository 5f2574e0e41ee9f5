/*
 * Shows a stored local notification when a broadcast carrying its id arrives. The notification is
 * looked up by the NotificationId extra, marked as shown and saved back, then built and posted
 * through NotificationHelper. A null lookup result posts nothing.
 */
package gr.cyvarix.services;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivelix.models.notification.Notification;
import com.brivelix.models.notification.exception.NotificationException;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.helpers.NotificationHelper;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;

public class NotificationService extends BroadcastReceiver implements Constants {
 
    @Override
    public void onReceive(final Context context, final Intent intent) {

        final NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        final String notificationId = intent.getStringExtra("NotificationId");

        final NotificationSharedPreferences notificationSharedPreferences = new NotificationSharedPreferences(context);
        final Notification notification = notificationSharedPreferences.retrieveNotification(notificationId);

        if (notification != null) {
            try {
                notification.setShowed(true);
                // The shown flag is saved before the notification is built, so it stays saved even
                // if building throws.
                notificationSharedPreferences.storeNotification(notification);

                // The channel is set up before notify, because Android 8 and later drop
                // notifications posted to a channel that does not exist.
                new NotificationHelper(context).initChannel(context, notificationManager);
                // hashCode serves as the system id, so a later notify with the same hash replaces
                // this notification instead of adding a second one.
                notificationManager.notify(notification.hashCode(), new NotificationHelper(context).createNotification(notification));

            }
            catch (final NotificationException e) {
                Utils.error(this, e.getMessage(), e);
            }
        }
    }
}
