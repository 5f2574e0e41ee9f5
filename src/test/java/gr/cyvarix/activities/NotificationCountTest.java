/*
 * Checks how the main screen counts stored local notifications for the drawer's inbox item. The
 * helper stored writes notifications with chosen shown, read and expiry states into
 * NotificationSharedPreferences before launch. The test then launches through TravelApp, waits for
 * the inbox item's unread mark and reads the counts MainActivity keeps in static fields. It then
 * marks every shown notification read and reopens the inbox to see the unread count drop.
 */
package gr.cyvarix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brivelix.models.common.MenuItemWithNotification;
import com.brivelix.models.flight.gson.OnlineCheckin;
import com.brivelix.models.notification.Notification;

import gr.cyvarix.TravelApp;
import gr.cyvarix.builders.LocalNotificationBuilder;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NotificationCountTest {

    /**
     * Counter behind the ids n1, n2 and so on, so each stored notification has its own id, which
     * retrieveNotification later looks up.
     */
    private static int id;

    /**
     * Builds a hotel notification from a one-way check-in for booking TP1001, then overrides its
     * id, flags and expiry before storing it. expiresIn counts milliseconds from now and is
     * negative for one already expired.
     */
    private static Notification stored(Application app, boolean showed, boolean read, long expiresIn) {
        OnlineCheckin checkin = new OnlineCheckin();
        checkin.setBookingId("TP1001");
        checkin.setObArrivalAirport("LHR");
        checkin.setObArrivalCity("London");
        // Departure one day (86,400,000 ms) ahead of now.
        checkin.setObDepartureDate(new Date(System.currentTimeMillis() + 86_400_000L));
        checkin.setRoundTrip(false);
        Notification notification = new LocalNotificationBuilder().buildHotelNotification(app, checkin);
        notification.setId("n" + (++id));
        notification.setShowed(showed);
        notification.setRead(read);
        notification.setExpireDate(new Date(System.currentTimeMillis() + expiresIn));
        new NotificationSharedPreferences(app).storeNotification(notification);
        return notification;
    }

    @Test
    public void theDrawerCountsTheShownUnexpiredNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        // Of the five stored, the expired one is dropped and the unshown one stays scheduled. That
        // leaves 3 shown, of which one is read, so 2 are unread.
        stored(app, true, false, 3_600_000);
        stored(app, true, false, 3_600_000);
        stored(app, true, true, 3_600_000);
        Notification expired = stored(app, true, false, -1_000);
        // Scheduled but not posted yet: not in the inbox, not counted.
        stored(app, false, false, 3_600_000);

        MainActivity main = (MainActivity) TravelApp.launch();
        MenuItemWithNotification inbox = (MenuItemWithNotification) ApplicationConfiguration.getModuleConfig()
                .getSidebarModuleByTag("Notification Inbox").getMenuItem();
        // The unread mark is set once the app has counted, which can come after launch returns.
        TravelApp.waitFor("the unread mark", inbox::isUnreadNotification);
        assertEquals(2, MainActivity.numberOfUnreadNotifications);
        assertEquals(3, MainActivity.totalNumberOfNotifications);
        assertEquals(3, MainActivity.totalNumberOfLocalNotifications);
        // After launch the expired notification is gone from storage, and the unshown one is the
        // only scheduled one.
        assertNull(new NotificationSharedPreferences(app).retrieveNotification(expired.getId()));
        assertEquals(1, new NotificationSharedPreferences(app).retrieveAllScheduledNotifications().size());

        // Once all are read, opening a screen counts again and the mark goes.
        for (Notification notification : new NotificationSharedPreferences(app).retrieveAllShownNotifications()) {
            // Marking is written straight to storage; the counts are checked only after the inbox
            // click has made the app count again.
            new NotificationSharedPreferences(app).markAsRead(notification.getId());
        }
        main.retrieveLeftSideListView().performItemClick(null,
                main.retrieveLeftSideMenuAdapter().getPositionByTag("Notification Inbox"), 0);
        TravelApp.waitFor("the unread mark to go", () -> !inbox.isUnreadNotification());
        assertEquals(0, MainActivity.numberOfUnreadNotifications);
        // Read notifications still count toward the total, so it stays at 3.
        assertEquals(3, MainActivity.totalNumberOfNotifications);
        assertTrue(new NotificationSharedPreferences(app).retrieveAllShownNotifications().get(0).isRead());
        assertFalse(main.isFinishing());
    }
}
