/*
 * Drives the notification inbox end to end from a launched MainActivity. Notifications come from
 * two sources: a hotel notification scheduled through AlarmManager and posted when the alarm's
 * broadcast is replayed, and flight status requests stored through the DAO, which become gate,
 * terminal and baggage notifications once the inbox is opened from the drawer. The tests then
 * compare what NotificationSharedPreferences holds with the inbox's RecyclerView rows, read marks,
 * deletions and month headers. Every test starts with TravelApp.launch(). TravelApp.idle and
 * TravelApp.waitFor drain or poll the main looper between steps, so asynchronous work has landed
 * before each assertion.
 */
package gr.cyvarix.activities.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.widget.TextView;

import com.brivelix.models.common.MenuItemWithNotification;
import com.brivelix.models.flight.gson.OnlineCheckin;
import com.brivelix.models.flightstats.gson.FlightStatus;
import com.brivelix.models.notification.FlightStatsBaggageNotification;
import com.brivelix.models.notification.Notification;
import com.brivelix.persistence.dao.FlightStatsRequestDao;
import com.brivelix.persistence.model.flightstats.FlightStatsRequest;
import com.brivelix.persistence.model.flightstats.FlightStatsRequestType;

import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.NotificationListAdapter;
import gr.cyvarix.builders.LocalNotificationBuilder;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.flight.FlightStatsManager;
import gr.cyvarix.injection.components.ApplicationComponent;
import gr.cyvarix.tools.notification.NotificationScheduler;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NotificationInboxFragmentTest {

    /** A request as checkout stores it for A3 600 (Athens to London), its window open now. */
    static FlightStatsRequest request(FlightStatsRequestType type, String airport) {
        // Shared by the tests here; the third test overwrites the day fields to ask for another
        // date.
        FlightStatsRequest request = new FlightStatsRequest();
        request.setRequestType(type);
        LocalDate today = new LocalDate();
        // The flight date is stored as three separate fields, split from today's Joda LocalDate.
        request.setFlightDay(today.getDayOfMonth());
        request.setFlightMonth(today.getMonthOfYear());
        request.setFlightYear(today.getYear());
        request.setAirportCode(airport);
        request.setArrivalAirportCode("LHR");
        request.setArrivalAirportCity("London");
        request.setFlightCarrier("A3");
        request.setFlightNumber("600");
        request.setCreationDate(new Date());
        // The schedule date is one hour before now and the expiry one hour after (3_600_000 ms is
        // one hour), so the current time falls inside the request's window.
        request.setScheduleDate(new Date(System.currentTimeMillis() - 3_600_000));
        request.setExpireDate(new Date(System.currentTimeMillis() + 3_600_000));
        return request;
    }

    @Test
    public void notificationsArePostedListedReadAndDeleted() {
        // launch() returns the started activity; the cast assumes it is the main screen.
        MainActivity main = (MainActivity) TravelApp.launch();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager posted = app.getSystemService(NotificationManager.class);

        // Checkout builds a hotel notification and schedules it; when its alarm goes off,
        // NotificationService posts it.
        OnlineCheckin checkin = londonCheckin();
        Notification hotel = new LocalNotificationBuilder().buildHotelNotification(main, checkin);
        NotificationScheduler.scheduleNotification(main, hotel);
        // The next scheduled alarm is the one scheduleNotification just set, and its trigger time
        // must equal the notification's own schedule date.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(hotel.getScheduleDate().getTime(), alarm.getTriggerAtMs());
        // Rather than advancing the clock, the PendingIntent's saved intent is broadcast directly,
        // which is what the alarm would deliver.
        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        TravelApp.idle();
        // Exactly one notification is posted: the hotel one.
        assertEquals(1, shadowOf(posted).size());
        assertEquals("Find a hotel in London for your stay",
                shadowOf(shadowOf(posted).getAllNotifications().get(0)).getContentText().toString());

        // Checkout stored the flight's status requests; the inbox, opened from the drawer, asks
        // the server for them and posts the gate, terminal and baggage notifications.
        FlightStatsRequestDao requests = MainApplication.get(main).getAppComponent().appDatabase().flightStatsRequestDao();
        // Two requests for the same flight, one for departure from ATH and one for arrival at LHR.
        requests.insertAll(request(FlightStatsRequestType.DEP, "ATH"), request(FlightStatsRequestType.ARR, "LHR"));
        openInbox(main);
        // Four posted in all: the hotel notification plus the three flight status ones (gate,
        // terminal, baggage).
        TravelApp.waitFor("the flight status notifications", () -> shadowOf(posted).size() == 4);
        // Every stored request must be flagged as sent once the inbox has handled it.
        for (FlightStatsRequest request : requests.getAll()) {
            assertTrue(request.isRequestSent());
        }
        // The stored shown list also includes the hotel notification, so it likewise holds four.
        List<Notification> shown = new NotificationSharedPreferences(app).retrieveAllShownNotifications();
        assertEquals(4, shown.size());
        List<String> texts = new ArrayList<>();
        for (Notification notification : shown) {
            texts.add(notification.getText());
            if (notification instanceof FlightStatsBaggageNotification) {
                assertEquals("Your baggage in London arrives at belt 5", notification.getText());
            }
        }
        // texts.toString() is the failure message, so a mismatch prints every stored text.
        assertTrue(texts.toString(), texts.contains("Your flight to London (LHR) departs from gate A12, terminal M"));
        assertTrue(texts.toString(), texts.contains("Your flight to London (LHR) arrives at gate B34, terminal 2"));

        NotificationInboxFragment inbox = (NotificationInboxFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.main_layout_fragment_container);
        RecyclerView list = inbox.getView().findViewById(R.id.notificationRecyclerView);
        // rows() counts notification items only, so the month headers don't count toward the four.
        TravelApp.waitFor("the inbox rows", () -> rows(list) == 4);
        MenuItemWithNotification drawerItem = (MenuItemWithNotification) ApplicationConfiguration.getModuleConfig()
                .getSidebarModuleByTag("Notification Inbox").getMenuItem();
        // Polls until the drawer's inbox item carries its unread mark.
        TravelApp.waitFor("the drawer's unread mark", drawerItem::isUnreadNotification);

        // A flight status row is marked read when opened.
        int gate = -1;
        // Looks for the row whose title reads the gate-information string. Holders can be null for
        // views not laid out, and header rows have no title view, hence both null checks.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(R.id.title) != null
                    && inbox.getString(R.string.flightGateInformation).equals(((TextView) holder.itemView.findViewById(R.id.title)).getText().toString())) {
                gate = i;
                break;
            }
        }
        // A value of -1 means no row matched; the check also rejects position 0.
        assertTrue(gate > 0);
        list.findViewHolderForAdapterPosition(gate).itemView.performClick();
        TravelApp.idle();
        int read = 0;
        for (Notification notification : new NotificationSharedPreferences(app).retrieveAllShownNotifications()) {
            read += notification.isRead() ? 1 : 0;
        }
        // Only the opened row becomes read; the other three stay unread.
        assertEquals(1, read);

        // A long press selects the row; delete, and once the undo bar times out it is gone.
        list.findViewHolderForAdapterPosition(gate).itemView.performLongClick();
        // actionMode is a private field, so it is read by reflection; the long press must have
        // started it.
        ActionMode mode = ReflectionHelpers.getField(inbox, "actionMode");
        assertNotNull(mode);
        // Runs the contextual menu's delete action as a tap on it would.
        mode.getMenu().performIdentifierAction(R.id.delete_item, 0);
        TravelApp.idle();
        // The row leaves the list at once, while the undo bar is still showing.
        assertEquals(3, rows(list));
        // Advancing the main looper five seconds lets the undo bar's timeout run, and only after
        // that is the deletion committed to storage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, new NotificationSharedPreferences(app).retrieveAllShownNotifications().size());
        for (Notification notification : new NotificationSharedPreferences(app).retrieveAllShownNotifications()) {
            // The deleted row was the only read one, so every remaining notification is unread.
            assertFalse(notification.isRead());
        }
        // The action mode has ended and the field is cleared.
        assertNull(ReflectionHelpers.getField(inbox, "actionMode"));
    }

    @Test
    public void eachPostedNotificationOpensItsOwnDetails() {
        MainActivity main = (MainActivity) TravelApp.launch();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager posted = app.getSystemService(NotificationManager.class);
        MainApplication.get(main).getAppComponent().appDatabase().flightStatsRequestDao()
                .insertAll(request(FlightStatsRequestType.DEP, "ATH"), request(FlightStatsRequestType.ARR, "LHR"));
        openInbox(main);
        // No hotel notification is scheduled in this test, so only the three flight status
        // notifications are posted.
        TravelApp.waitFor("the flight status notifications", () -> shadowOf(posted).size() == 3);

        // The gate, terminal and baggage notifications all open the main screen; a tap on each
        // carries that notification's own id.
        Set<String> shown = new HashSet<>();
        for (Notification notification : new NotificationSharedPreferences(app).retrieveAllShownNotifications()) {
            shown.add(notification.getId());
        }
        Set<String> opened = new HashSet<>();
        for (android.app.Notification notification : shadowOf(posted).getAllNotifications()) {
            // Each posted notification's content intent carries a "NotificationId" extra. Three
            // shown ids equal to the set of opened ids means each tap target is a different stored
            // notification.
            opened.add(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("NotificationId"));
        }
        assertEquals(3, shown.size());
        assertEquals(shown, opened);
    }

    @Test
    public void theFlightStatusIsThatOfTheDayAsked() {
        TravelApp.launch();
        ApplicationComponent component = MainApplication.get(RuntimeEnvironment.getApplication()).getAppComponent();
        // The manager is built directly from the component's API and auth manager, so the inbox
        // and its screen play no part here.
        FlightStatsManager manager = new FlightStatsManager(component.extrasApi(), component.authManager());
        FlightStatsRequest nextWeek = request(FlightStatsRequestType.DEP, "ATH");
        LocalDate day = new LocalDate().plusWeeks(1);
        nextWeek.setFlightDay(day.getDayOfMonth());
        nextWeek.setFlightMonth(day.getMonthOfYear());
        nextWeek.setFlightYear(day.getYear());
        // The two requests are identical except for the flight date: today and one week ahead.
        List<FlightStatsRequest> asked = List.of(request(FlightStatsRequestType.DEP, "ATH"), nextWeek);
        FlightStatus[] answers = new FlightStatus[2];
        for (int i = 0; i < 2; i++) {
            // The lambda needs an effectively final copy of the loop index.
            int n = i;
            // Each answer is written into its own slot as the event arrives, keeping the first
            // flight status of the result.
            manager.retrieveFlightStats(asked.get(n).getFlightNumber(), asked.get(n))
                    .subscribe(event -> answers[n] = event.get().getFlightStatsResult().getFlightStatuses().get(0));
        }
        TravelApp.waitFor("both answers", () -> answers[0] != null && answers[1] != null);
        // Today's flight has its gate; next week's has none assigned yet.
        assertEquals("A12", answers[0].getAirportResources().getDepartureGate());
        // The status for next week carries no airport resources at all, not merely an empty gate.
        assertNull(answers[1].getAirportResources());
    }

    @Test
    public void deletingAMonthsOnlyNotificationDropsItsMonthHeader() {
        MainActivity main = (MainActivity) TravelApp.launch();
        Application app = RuntimeEnvironment.getApplication();
        // Two shown hotel notifications, one made this month and one two months ago.
        OnlineCheckin checkin = londonCheckin();
        NotificationSharedPreferences stored = new NotificationSharedPreferences(app);
        // Gives two notifications with distinct ids, "hotel-0" and "hotel-2", created this month
        // and two months back, so the inbox groups them under two month headers.
        for (int monthsAgo : new int[] {0, 2}) {
            Notification hotel = new LocalNotificationBuilder().buildHotelNotification(main, checkin);
            hotel.setId("hotel-" + monthsAgo);
            hotel.setDateCreated(new LocalDate().minusMonths(monthsAgo).toDate());
            // Marked as already shown, which is what the shown list that the inbox reads returns.
            hotel.setShowed(true);
            stored.storeNotification(hotel);
        }
        openInbox(main);
        TravelApp.idle();
        NotificationInboxFragment inbox = (NotificationInboxFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.main_layout_fragment_container);
        RecyclerView list = inbox.getView().findViewById(R.id.notificationRecyclerView);
        TravelApp.waitFor("the inbox rows", () -> rows(list) == 2);
        // Four items: two notification rows, each under its own month header.
        assertEquals(4, list.getAdapter().getItemCount());

        // This month's only notification is deleted: its month header goes with it.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ActionMode mode = ReflectionHelpers.getField(inbox, "actionMode");
        mode.getMenu().performIdentifierAction(R.id.delete_item, 0);
        TravelApp.idle();
        assertEquals(1, rows(list));
        // One row and one header remain, and position 0 is still a header.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(NotificationListAdapter.DATE_TYPE, list.getAdapter().getItemViewType(0));
    }

    /** A one-way booking's check-in, arriving in London in two days. */
    public static OnlineCheckin londonCheckin() {
        OnlineCheckin checkin = new OnlineCheckin();
        checkin.setBookingId("TP1001");
        checkin.setObArrivalAirport("LHR");
        checkin.setObArrivalCity("London");
        // The departure is two days ahead, in milliseconds (2 × 86,400,000); the long literal
        // keeps the arithmetic in long.
        checkin.setObDepartureDate(new Date(System.currentTimeMillis() + 2 * 86_400_000L));
        checkin.setRoundTrip(false);
        return checkin;
    }

    /** Opens the notification inbox from the drawer. */
    private static void openInbox(MainActivity main) {
        // Clicks the drawer entry tagged "Notification Inbox" at its adapter position, with no
        // view and an id of 0.
        main.retrieveLeftSideListView().performItemClick(null,
                main.retrieveLeftSideMenuAdapter().getPositionByTag("Notification Inbox"), 0);
    }

    /** The notification rows (the others are month headers). */
    private static int rows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Counts only NOTIFICATION_TYPE items; month headers have another view type.
            rows += list.getAdapter().getItemViewType(i) == NotificationListAdapter.NOTIFICATION_TYPE ? 1 : 0;
        }
        return rows;
    }
}
