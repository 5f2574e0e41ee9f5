/*
 * Runs the periodic background refresh from end to end. Launching the app schedules a persisted,
 * periodic job for MultiPriceAlertService. A stored alert is seeded with an older, higher price,
 * and the service is started with the parameters of that scheduled job. Once the job reports
 * finished, the alert is read back from the store. The test checks the fetch counter and date, the
 * appended lower price, the cheapest trip, the viewed flag and the single notification.
 * platformParameters builds the JobParameters the system would pass by reflection over its public
 * constructors.
 */
package gr.cyvarix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.IBinder;
import android.os.PersistableBundle;

import gr.cyvarix.AlertsTestSupport;
import gr.cyvarix.TravelApp;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.io.realm.dao.PriceAlertDao;
import gr.cyvarix.models.PriceAlert;

import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PriceAlertRefreshJobTest {

    @Before
    public void emptyStores() {
        // Each test clears the stores first, so the alert seeded below is the one the job finds
        // and refreshes.
        AlertsTestSupport.clearStores();
    }

    @Test
    public void theScheduledJobRepeatsAnAlertsSearchStoresThePriceAndNotifiesOfTheDrop() throws Exception {
        TravelApp.launch();
        Context context = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        JobInfo job = null;
        // Keeps the pending job whose service is MultiPriceAlertService; if several matched, the
        // last one in the list would be used.
        for (JobInfo pending : scheduler.getAllPendingJobs()) {
            if (pending.getService().getClassName().equals(MultiPriceAlertService.class.getName())) job = pending;
        }
        assertNotNull("The main screen schedules the background refresh", job);
        assertTrue(job.isPeriodic());
        assertTrue(job.isPersisted());

        // An alert last refreshed 13 hours ago at a higher price than the server now has.
        PriceAlert alert = new PriceAlert();
        alert.setId("refresh-1");
        // Created two days before now.
        alert.setCreated(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)));
        Date outbound = AlertsTestSupport.daysAhead(40);
        alert.setSearchQuery(AlertsTestSupport.oneWay("ATH", "Athens", "LHR", "London", outbound));
        // As the add screen stores it: the alert runs until the outbound date.
        alert.setExpiryDate(outbound);
        alert.setPriceAlertType("pushOnly");
        alert.setMaxPrice("2000");
        alert.setCurrencySymbol(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());
        RealmList<Float> prices = new RealmList<>();
        prices.add(1500f);
        alert.setLastAvailablePrices(prices);
        // Starts as viewed, so the later check that a new price is unviewed sees a real change.
        alert.setViewed(true);
        // Four earlier runs, so this run should bring the counter to 5.
        alert.setBackgroundFetchCounter(4);
        // Thirteen hours back, unlike the eleven hours MultiPriceAlertServiceTest expects to be
        // skipped, so this alert is due for a search.
        alert.setLastBackgroundFetchDate(new Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(13)));
        PriceAlertDao dao = AlertsTestSupport.alertDao();
        // Writes the alert and closes the DAO before the service starts.
        dao.addOrUpdate(alert);
        dao.close();

        // The system runs the job.
        MultiPriceAlertService service = Robolectric.buildService(MultiPriceAlertService.class).create().get();
        // A true result means the work continues after onStartJob returns, so the test then polls
        // the shadow until jobFinished has been called.
        assertTrue("The work goes on after onStartJob", service.onStartJob(platformParameters(job)));
        AlertsTestSupport.waitFor("the job to finish", () -> shadowOf(service).getIsJobFinished());
        // The job finished without asking to be rescheduled.
        assertFalse(shadowOf(service).getIsRescheduleNeeded());

        PriceAlert refreshed = AlertsTestSupport.storedAlert("refresh-1");
        assertEquals(5, refreshed.getBackgroundFetchCounter());
        // A fetch date within the last five minutes can only have been set by this run.
        assertTrue(refreshed.getLastBackgroundFetchDate().getTime() > System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(5));
        List<Float> stored = refreshed.getLastAvailablePrices();
        // The old 1500 stays at index 0 and the server's price is appended at index 1.
        assertEquals(2, stored.size());
        assertTrue("The server's price is lower: " + stored, stored.get(1) < 1500f);
        // The new price is also the total of the trip the alert now holds as its cheapest, within
        // 0.001.
        assertEquals(stored.get(1), refreshed.getCheapestTrip().getTotalPrice(), 0.001f);
        assertFalse("A new price is unviewed", refreshed.isViewed());
        assertFalse(refreshed.isCurrentlyRefreshing());

        List<Notification> notifications = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, notifications.size());
        // It names the alert's city and the new price.
        String title = String.valueOf(notifications.get(0).extras.getCharSequence(Notification.EXTRA_TITLE));
        String text = String.valueOf(notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT));
        assertTrue(title, title.contains("London"));
        // The text carries the new price rounded to a whole number; for example, 1234.6 would
        // appear as 1235.
        assertTrue(text, text.contains(String.valueOf(Math.round(stored.get(1)))));
    }

    /** The platform's parameters for a scheduled job, as the system hands them to the service. */
    static android.app.job.JobParameters platformParameters(JobInfo job) throws Exception {
        // Takes the first public constructor whose first parameter is an IBinder and fills its
        // arguments by type.
        for (Constructor<?> constructor : android.app.job.JobParameters.class.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 0 || types[0] != IBinder.class) continue;
            Object[] args = new Object[types.length];
            boolean idSet = false;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == int.class) {
                    // The first int parameter gets the job id; any later int gets 0.
                    args[i] = idSet ? 0 : job.getId();
                    idSet = true;
                } else if (types[i] == boolean.class) {
                    args[i] = false;
                } else if (types[i] == PersistableBundle.class) {
                    args[i] = job.getExtras();
                }
            }
            // The IBinder and any parameter of an unhandled type stay null.
            return (android.app.job.JobParameters) constructor.newInstance(args);
        }
        throw new AssertionError("No JobParameters constructor");
    }
}
