/*
 * Restores scheduled work after the device restarts. On the boot-completed broadcast it re-arms
 * stored local notifications, starts the price alert service through the application's component,
 * and registers a recurring daily clean-up job with the Firebase job dispatcher. Other broadcast
 * actions are ignored.
 */
package gr.cyvarix.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.VisibleForTesting;

import com.brivelix.models.notification.Notification;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.helpers.NotificationHelper;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;

public class BootReceiver extends BroadcastReceiver implements Constants {

    /**
     * 86400 seconds. The clean-up window below opens after this delay and closes 3600 seconds (one
     * hour) later.
     */
    private static final int ONE_DAY_IN_SECONDS = 24 * 3600;

    /**
     * Re-schedules the stored notifications, the price alerts and the daily clean-up after the
     * device boots.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Utils.debug(this, "BootReceiver Start");
            scheduleNotifications(context);
            schedulePriceAlerts(context);
            scheduleCleanUp(context);
            Utils.debug(this, "BootReceiver End");
        }
    }

    @VisibleForTesting
    public void schedulePriceAlerts(final Context context) {
        MainApplication.get(context).getAppComponent().priceAlertManager().initializePriceAlertService();
    }

    private void scheduleNotifications(final Context context) {
        // Expired notifications are removed before the stored list is read, so the loop works on
        // what remains after that pass.
        new NotificationHelper(context).removeExpiredNotifications();

        for (final Notification notification : new NotificationSharedPreferences(context).retrieveAllScheduledNotifications()) {
            new NotificationHelper(context).scheduleNotification(notification, true);
        }
    }

    /**
     * CleanUpService removes the expired flight status requests once a day; the fixed tag
     * replaces an earlier schedule.
     */
    private void scheduleCleanUp(final Context context) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        // The window runs from 86400 to 90000 seconds, so each run falls between 24 and 25 hours
        // after scheduling. mustSchedule throws instead of returning a failure code when the
        // dispatcher cannot schedule the job.
        dispatcher.mustSchedule(dispatcher.newJobBuilder().setService(CleanUpService.class)
                .setTag("CleanUpService")
                .setRecurring(true)
                .setLifetime(Lifetime.FOREVER)
                .setTrigger(Trigger.executionWindow(ONE_DAY_IN_SECONDS, ONE_DAY_IN_SECONDS + 3600))
                .setReplaceCurrent(true)
                .build());
    }
}
