/*
 * Builds, schedules and shows local notifications from the model type, and keeps them in
 * NotificationSharedPreferences. scheduleNotification stores the notification and sets a wake-up
 * alarm whose broadcast carries only the id, addressed to NotificationService. showNotification
 * creates the channel, builds the notification with createNotification and posts it.
 * createNotification picks the tap target through getResultsIntent. The notification's hashCode
 * serves as the alarm request code, the notify id and the tap pending-intent code, so all three
 * stay tied to one notification. All work uses the context passed to the constructor.
 */
package gr.cyvarix.helpers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.google.gson.GsonBuilder;
import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.ferry.gson.FerryTravelAgency;
import com.brivelix.models.notification.FlightStatsNotification;
import com.brivelix.models.notification.HotelNotification;
import com.brivelix.models.notification.OfficeFerryTicketPickupNotificationNotification;
import com.brivelix.models.notification.PortFerryTicketPickupNotificationNotification;
import com.brivelix.models.notification.PriceAlertNotification;
import com.brivelix.models.notification.exception.NotificationException;

import gr.cyvarix.activities.FlavorMainActivity;
import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.SplashActivity;
import gr.cyvarix.activities.notification.FerryTicketPickupDetailActivity;
import gr.cyvarix.activities.user.FlightBookingDetailsWebViewActivity;
import gr.cyvarix.activities.webviews.FlightCheckInActivity;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.geofence.GoogleMapsHelper;
import gr.cyvarix.notification.OnlineCheckinNotification;
import gr.cyvarix.services.NotificationService;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class NotificationHelper implements Constants {

    public static final String NOTIFICATION_GROUP = "notification_group";
    /**
     * Context used for resources, system services, preferences and intent targets.
     */
    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * A null notification is rejected with NotificationException before anything is built.
     */
    public Notification createNotification(com.brivelix.models.notification.Notification notification)
            throws NotificationException {
        if (notification == null)
            throw new NotificationException();

        // Channel id "1" must match the channel created in initChannel. Defaults of -1 is
        // DEFAULT_ALL, so sound, vibration and lights all use system defaults. Each notification
        // is marked as the summary of the same group.
        android.support.v4.app.NotificationCompat.Builder b = new android.support.v4.app.NotificationCompat.Builder(context, "1")
                .setSmallIcon(R.drawable.ic_notification)
                .setTicker(notification.getTitle())
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getText())
                .setDefaults(-1)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle().bigText(notification.getText()))
                .setGroup(NOTIFICATION_GROUP)
                .setGroupSummary(true)
                .setAutoCancel(notification.isAutoCancel());

        // The large icon is looked up by drawable name in this package, so the model can name any
        // drawable resource.
        if (StringUtils.isNotEmpty(notification.getIconResource())) {
            Resources r = context.getResources();
            b.setLargeIcon(BitmapFactory.decodeResource(r,
                    r.getIdentifier(notification.getIconResource(), "drawable", context.getPackageName())));
        }

        if (notification instanceof PortFerryTicketPickupNotificationNotification) {
            PortFerryTicketPickupNotificationNotification portFerryTicketPickupNotificationNotification = (PortFerryTicketPickupNotificationNotification) notification;
            List<FerryTravelAgency> ferryTravelAgencies = portFerryTicketPickupNotificationNotification.getFerryTravelAgencies();
            // A directions action is added only when exactly one travel agency is listed, since it
            // navigates to that single agency.
            if (CollectionUtils.isNotEmpty(ferryTravelAgencies) && ferryTravelAgencies.size() == 1) {
                Intent navigateIntent = GoogleMapsHelper.createNavigateIntent(((PortFerryTicketPickupNotificationNotification) notification).getFerryTravelAgencies().get(0));
                // Request code 5 is fixed, so directions intents that match share one pending
                // intent, and FLAG_UPDATE_CURRENT lets the newest extras win.
                PendingIntent navigatePendingIntent = PendingIntent.getActivity(context, 5, navigateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Action navigateAction = new NotificationCompat.Action.Builder(R.drawable.notification_map_icon, context.getString(R.string.directions), navigatePendingIntent).build();
                b.addAction(navigateAction);
            }
        }

        Intent notificationIntent = getResultsIntent(notification);

        // The request code is hashCode, the same id the notification is shown with, so each shown
        // notification keeps its own pending intent. FLAG_UPDATE_CURRENT only rewrites the extras
        // of an earlier pending intent for the same notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notification.hashCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        b.setContentIntent(pendingIntent);

        return b.build();
    }

    /**
     * Every intent carries "notificationTriggered", the id and the attributes map as Gson JSON.
     * The concrete notification type then picks the target screen plus any extra. Unmatched types
     * open SplashActivity.
     */
    @NonNull
    public Intent getResultsIntent(com.brivelix.models.notification.Notification notification) {
        Intent notificationIntent = new Intent();
        notificationIntent.putExtra("notificationTriggered", true);
        notificationIntent.putExtra("NotificationId", notification.getId());
        notificationIntent.putExtra("attributeMap", new GsonBuilder().create().toJson(notification.getAttributesMap()));
        if (notification instanceof OnlineCheckinNotification) {
            notificationIntent.setClass(context, FlightCheckInActivity.class);
            notificationIntent.putExtra("url", ((OnlineCheckinNotification) notification).getFlightCheckIn().getCheckinUrl());
        } else if (notification instanceof HotelNotification) {
            notificationIntent.setClass(context, FlightBookingDetailsWebViewActivity.class);
            String url = ApplicationConfiguration.getConfiguration().createHotelResultsUrl();
            HotelNotification hotelNotification = (HotelNotification) notification;
            // The hotel URL template's placeholders are filled in order: market, language, city
            // code, check-in day and year-month, the fixed values 1 and 0, and check-out day and
            // year-month.
            url = MessageFormat.format(url, ApplicationConfiguration.getConfiguration().getCurrentMarketCode(),
                    ApplicationConfiguration.getConfiguration().getCurrentLanguage(), hotelNotification.getCityCode(),
                    DateUtils.formatDateToDD(hotelNotification.getCheckinDate()),
                    DateUtils.formatDateToYYYY_MM(hotelNotification.getCheckinDate()),
                    1,
                    0,
                    DateUtils.formatDateToDD(hotelNotification.getCheckoutDate()),
                    DateUtils.formatDateToYYYY_MM(hotelNotification.getCheckoutDate()));
            notificationIntent.putExtra("url", url);
        } else if (notification instanceof PriceAlertNotification) {
            // Price alerts and flight stats both open the main activity and differ only in the
            // "HomeRedirect" value it receives.
            notificationIntent.setClass(context, FlavorMainActivity.class);
            notificationIntent.putExtra("HomeRedirect", "priceAlert");
        } else if (notification instanceof OfficeFerryTicketPickupNotificationNotification
                || notification instanceof PortFerryTicketPickupNotificationNotification) {
            notificationIntent.setClass(context, FerryTicketPickupDetailActivity.class);
        } else if (notification instanceof FlightStatsNotification) {
            notificationIntent.setClass(context, FlavorMainActivity.class);
            notificationIntent.putExtra("HomeRedirect", "notificationInbox");
        } else {
            notificationIntent.setClass(context, SplashActivity.class);
        }
        return notificationIntent;
    }

    /**
     * Always returns true; a failure here surfaces as an exception rather than false.
     */
    public boolean scheduleNotification(com.brivelix.models.notification.Notification notification, boolean isNotificationPopup) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent notificationIntent = new Intent(context, NotificationService.class);

        // Stored before the alarm is set because the broadcast carries only the id, so the full
        // notification has to be recoverable from preferences when the alarm fires.
        new NotificationSharedPreferences(context).storeNotification(notification);

        Bundle bundle = new Bundle(1);
        bundle.putString("NotificationId", notification.getId());
        notificationIntent.putExtras(bundle);

        // FLAG_CANCEL_CURRENT replaces any pending intent with the same hashCode and intent, so
        // rescheduling the same notification drops the earlier alarm's intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notification.hashCode(), notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // set is inexact on newer API levels, so the system may deliver later than
        // getScheduleDate. RTC_WAKEUP wakes the device at that wall-clock time.
        alarmManager.set(AlarmManager.RTC_WAKEUP, notification.getScheduleDate().getTime(), pendingIntent);

        // Popup notifications are scheduled without recording the Scheduled analytics event.
        if (!isNotificationPopup) {
            TagManager.sendActionEvent("Local Notification - " + notification.getType(), TagActions.Scheduled,
                    notification.getAttributesMap(), (MainApplication)context.getApplicationContext());
        }

        return true;
    }

    /**
     * Notification channels exist only from Android O, so older versions return without doing
     * anything.
     */
    public void initChannel(Context c, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // Both the name and the description use the app name. Creating a channel that already
        // exists with this id does not duplicate it, so calling this before every notify is
        // harmless.
        String channelID = "1";
        CharSequence name = c.getString(com.brivelix.api.R.string.app_name);
        String description = c.getString(com.brivelix.api.R.string.app_name);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel mChannel = new NotificationChannel(channelID, name, importance);
        mChannel.setDescription(description);
        mChannel.enableLights(true);
        mChannel.setLightColor(c.getColor(R.color.mainBrandColor));
        mChannel.enableVibration(true);
        // The vibration pattern alternates off and on durations in milliseconds, starting with a
        // delay.
        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        notificationManager.createNotificationChannel(mChannel);
    }


    /**
     * Returns false instead of throwing. Any failure, including a null notification reaching
     * hashCode, is logged.
     */
    public boolean showNotification(com.brivelix.models.notification.Notification notification) {
        NotificationManager notificationManager =
                (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            initChannel(context, notificationManager);

            // Posting with hashCode as the id replaces an already shown notification with an equal
            // hash instead of adding a second one.
            notificationManager.notify(notification.hashCode(), new NotificationHelper(context).createNotification(notification));

            // Records the same Scheduled action that scheduleNotification uses, here after the
            // notification is actually shown.
            TagManager.sendActionEvent("Local Notification - " + notification.getType(), TagActions.Scheduled,
                    notification.getAttributesMap(), (MainApplication)context.getApplicationContext());
            return true;
        } catch (Throwable t) {
            Timber.w(t, "Could not show notification");
            return false;
        }
    }

    /**
     * Always returns true once the id has been passed to the preferences store.
     */
    public boolean markNotificationAsRead(String notificationId) {
        new NotificationSharedPreferences(context).markAsRead(notificationId);
        return true;
    }

    /**
     * Only notifications already shown are checked. One is removed when its expire date is
     * strictly before the current time; an expire date equal to now is kept.
     */
    public void removeExpiredNotifications() {
        NotificationSharedPreferences notificationSharedPreferences = new NotificationSharedPreferences(context);
        List<com.brivelix.models.notification.Notification> notifications = notificationSharedPreferences.retrieveAllShownNotifications();
        for (com.brivelix.models.notification.Notification notification : notifications) {
            if (notification.getExpireDate().compareTo(new Date(System.currentTimeMillis())) == -1) {
                notificationSharedPreferences.removeNotification(notification.getId());
            }
        }
    }

    /**
     * Archived notification ids live in a separate preference store named "ArchivedNotifications".
     * A NullPointerException while reading is logged and yields an empty list instead of null.
     */
    public List<String> getArchivedRemoteNotifications() {
        try {
            NotificationSharedPreferences nsp = new NotificationSharedPreferences(context, "ArchivedNotifications");
            return nsp.retrieveArchivedNotifications();
        } catch (NullPointerException npe) {
            Timber.w(npe);
            return new ArrayList<>();
        }
    }
}
