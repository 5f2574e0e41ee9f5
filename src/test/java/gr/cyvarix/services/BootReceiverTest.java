/*
 * Launches the app and checks the background work after a reboot, a clean-up run and an install
 * referrer. The boot broadcast must re-create notification alarms and re-schedule jobs. Then
 * CleanUpService is started directly to drop expired flight status requests, and a referrer
 * broadcast must reach the analytics log.
 */
package gr.cyvarix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.util.Log;

import com.brivelix.models.notification.Notification;
import com.brivelix.persistence.dao.FlightStatsRequestDao;
import com.brivelix.persistence.model.flightstats.FlightStatsRequest;
import com.brivelix.persistence.model.flightstats.FlightStatsRequestType;

import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.notification.NotificationInboxFragmentTest;
import gr.cyvarix.builders.LocalNotificationBuilder;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    /**
     * Builds a hotel notification from the inbox test's London check-in, gives it an id and an
     * expiry relative to now, stores it and returns it.
     */
    private static Notification hotel(Application app, String id, long expiresIn) {
        Notification notification = new LocalNotificationBuilder().buildHotelNotification(app, NotificationInboxFragmentTest.londonCheckin());
        notification.setId(id);
        notification.setExpireDate(new Date(System.currentTimeMillis() + expiresIn));
        new NotificationSharedPreferences(app).storeNotification(notification);
        return notification;
    }

    /**
     * A departure status request for a flight, with an expiry relative to now; a negative value
     * makes it already expired.
     */
    private static FlightStatsRequest request(long expiresIn) {
        FlightStatsRequest request = new FlightStatsRequest();
        request.setRequestType(FlightStatsRequestType.DEP);
        request.setAirportCode("ATH");
        request.setFlightCarrier("A3");
        request.setFlightNumber("600");
        request.setCreationDate(new Date());
        request.setScheduleDate(new Date());
        request.setExpireDate(new Date(System.currentTimeMillis() + expiresIn));
        return request;
    }

    @Test
    public void bootCleanUpAndReferrerDoTheirBackgroundWork() {
        TravelApp.launch();
        Application app = RuntimeEnvironment.getApplication();
        // Expires one day from now and has not been shown, so it needs its alarm back.
        Notification pending = hotel(app, "pending", 86_400_000L);
        // Posted already, and over: dropped.
        Notification expired = hotel(app, "expired", -1_000L);
        expired.setShowed(true);
        // Stored again because the shown flag was set after the helper had already stored it.
        new NotificationSharedPreferences(app).storeNotification(expired);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // Clears pending jobs so any job found after the broadcast was scheduled by the receiver.
        jobs.cancelAll();

        // After a reboot the alarms and jobs are gone: the receiver sets them again.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TravelApp.idle();
        List<String> scheduled = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent fires = shadowOf(alarm.operation).getSavedIntent();
            // Keeps only alarms that start NotificationService, recorded as notification id and
            // trigger time.
            if (NotificationService.class.getName().equals(fires.getComponent().getClassName())) {
                scheduled.add(fires.getStringExtra("NotificationId") + "@" + alarm.getTriggerAtMs());
            }
        }
        // Only the pending notification gets an alarm, and at its own schedule time.
        assertEquals(Collections.singletonList("pending@" + pending.getScheduleDate().getTime()), scheduled);
        assertNull(new NotificationSharedPreferences(app).retrieveNotification("expired"));
        List<String> services = new ArrayList<>();
        for (JobInfo job : jobs.getAllPendingJobs()) {
            services.add(job.getService().getClassName());
        }
        assertTrue(services.toString(), services.contains(MultiPriceAlertService.class.getName()));
        assertTrue(services.toString(), services.contains(CleanUpService.class.getName()));

        // The clean-up job removes the flight status requests whose time is over.
        FlightStatsRequestDao requests = MainApplication.get(app).getAppComponent().appDatabase().flightStatsRequestDao();
        // One request expired a minute ago, the other expires in an hour.
        requests.insertAll(request(-60_000L), request(3_600_000L));
        CleanUpService cleanUp = Robolectric.buildService(CleanUpService.class).create().get();
        // The cast gives the null argument a type, which picks the JobParameters form of
        // onStartJob.
        cleanUp.onStartJob((android.app.job.JobParameters) null);
        assertEquals(1, requests.getAll().size());
        // The one left is the request that has not yet expired.
        assertTrue(requests.getAll().get(0).getExpireDate().after(new Date()));

        // The store's install referrer goes to analytics.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=partner&utm_campaign=summer"));
        TravelApp.idle();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalytics")) {
            // Any logged entry under the tag with the campaign line counts, whatever comes before
            // or after it.
            logged |= item.msg.equals("Campaign: utm_source=partner&utm_campaign=summer");
        }
        assertTrue(logged);
    }
}
