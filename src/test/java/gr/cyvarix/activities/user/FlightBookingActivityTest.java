/*
 * Robolectric tests that give the user flight bookings whose legs leave a set number of days from
 * today. They then check how FlightBookingActivity places them into current, upcoming and past
 * tabs. Each booking is written as JSON shaped like the user API's answer, parsed with Gson, and
 * converted by UserBuilder.createFlightBooking. The list goes straight onto a User, which is set
 * on UserManager before the screen is built. The shared user is reset after every test.
 */
package gr.cyvarix.activities.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brivelix.models.typeAdapters.DocumentDateTypeAdapter;
import com.brivelix.models.user.gson.bookings.flight.RetrieveFlightBookingsResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.R;
import gr.cyvarix.builders.UserBuilder;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.models.user.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** How the flight bookings screen sorts bookings into its current, upcoming and past tabs. */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingActivityTest {

    @After
    public void forgetTheUser() {
        // UserManager's user outlives a test, so an empty user replaces it and no booking leaks
        // into the next test.
        UserManager.setUser(new User());
    }

    @Test
    public void bookingsGoToCurrentUpcomingOrPastByTheDaysOfTheirLegs() {
        TravelApp.server();
        List<FlightBooking> bookings = new ArrayList<>();
        // Both legs are over (out 3 days ago, back yesterday), so this booking is expected in the
        // past tab.
        bookings.add(booking("BACK-YESTERDAY", -3, -1));
        // The trip left 2 days ago and returns in 2, so it is under way and expected in the
        // current tab.
        bookings.add(booking("AWAY-NOW", -2, 2));
        // A one-way flight that left yesterday is expected in the past tab.
        bookings.add(booking("ONE-WAY-YESTERDAY", -1, null));
        // A one-way flight leaving today at noon UTC is expected in the current tab, not in
        // upcoming.
        bookings.add(booking("TODAY", 0, null));
        // Both legs lie ahead (7 and 9 days), so this one is expected in upcoming.
        bookings.add(booking("NEXT-WEEK", 7, 9));
        User user = new User();
        // Bookings are set directly on the user, with no ferry bookings and no UserBuilder update
        // step.
        user.setFlightBookings(bookings);
        UserManager.setUser(user);

        Activity screen = Robolectric.buildActivity(FlightBookingActivity.class).setup().get();
        TravelApp.idle();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(screen.getString(R.string.currentBookings), pager.getAdapter().getPageTitle(0));
        // Inside each tab, bookings keep the order in which they were added to the list.
        assertEquals(List.of("AWAY-NOW", "TODAY"), ids(pager, 0));
        assertEquals(screen.getString(R.string.upcomingBookings), pager.getAdapter().getPageTitle(1));
        assertEquals(List.of("NEXT-WEEK"), ids(pager, 1));
        assertEquals(screen.getString(R.string.pastBookings), pager.getAdapter().getPageTitle(2));
        assertEquals(List.of("BACK-YESTERDAY", "ONE-WAY-YESTERDAY"), ids(pager, 2));
        // With more than one tab the tab strip is shown; the next test checks the case of a single
        // tab.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tabs).getVisibility());
    }

    @Test
    public void onlyUpcomingBookingsShowOneTabWithoutTheTabStrip() {
        TravelApp.server();
        User user = new User();
        // A single upcoming booking leaves the current and past tabs empty.
        user.setFlightBookings(new ArrayList<>(List.of(booking("NEXT-WEEK", 7, null))));
        UserManager.setUser(user);

        Activity screen = Robolectric.buildActivity(FlightBookingActivity.class).setup().get();
        TravelApp.idle();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // With only the upcoming list filled, the pager has one page and the tab strip is GONE.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(List.of("NEXT-WEEK"), ids(pager, 0));
        assertEquals(View.GONE, screen.findViewById(R.id.tabs).getVisibility());
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(ViewPager pager, int tab) {
        // instantiateItem returns the tab's fragment, whose arguments carry its bookings under
        // "selectedBookings".
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        List<String> ids = new ArrayList<>();
        // Ids are collected in list order, so the callers' assertions check order as well as
        // contents.
        for (FlightBooking b : (List<FlightBooking>) page.getArguments().getSerializable("selectedBookings")) ids.add(b.getId());
        return ids;
    }

    /** A booking as the user API answers it, its legs leaving at noon (UTC) that many days from today. */
    private static FlightBooking booking(String id, int outDays, Integer backDays) {
        // The outbound leg ATH to LHR is always present; an inbound leg LHR to ATH is added only
        // when backDays is not null.
        StringBuilder legs = new StringBuilder(leg("OB", "ATH", "LHR", outDays));
        if (backDays != null) legs.append(',').append(leg("IB", "LHR", "ATH", backDays));
        // The reservation date is set 10 days back, and passenger details list only the OB leg
        // even for a round trip.
        String json = "{\"bookingID\":\"" + id + "\",\"status\":\"TicketingIssued\",\"paymentType\":\"CreditCard\",\"isConfirmationEmailAvailable\":true,\"isETicketEmailAvailable\":true,\"hash\":\"h\",\"wingInformation\":{\"name\":\"Greece\"},"
                + "\"deviceSource\":\"mobile-android\",\"reservationDate\":\"" + noon(-10) + "\","
                + "\"flightDetails\":{\"legs\":[" + legs + "]},"
                + "\"passengerDetails\":{\"legs\":[{\"type\":\"OB\",\"passengers\":[{\"type\":\"ADT\",\"gender\":\"Male\",\"firstName\":\"Demo\",\"lastName\":\"Traveller\"}]}]},"
                + "\"pricingDetails\":{\"totalPrice\":\"100.00\"},"
                + "\"values\":{\"pricingDetails\":{\"totalPrice\":100},\"paymentDetails\":{\"ADT\":{\"count\":1,\"price\":80,\"tax\":15,\"serviceFee\":5,\"discount\":0,\"total\":100}}},"
                + "\"profileDetails\":{\"email\":\"demo@example.com\",\"companyAddress\":false}}";
        // Dates are parsed with DocumentDateTypeAdapter before UserBuilder turns the parsed result
        // into a FlightBooking.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DocumentDateTypeAdapter()).create();
        return UserBuilder.createFlightBooking(gson.fromJson(json, RetrieveFlightBookingsResult.class));
    }

    private static String leg(String type, String from, String to, int days) {
        return "{\"type\":\"" + type + "\",\"flightDuration\":7200,\"stopsCount\":0,\"segments\":[{"
                + "\"airlineCode\":\"ZZ\",\"airlineName\":\"Test Air\",\"flightNumber\":\"1\",\"cabinClass\":\"Y\","
                + "\"departureAirportCode\":\"" + from + "\",\"departureAirportNameWithCountry\":\"" + from + "\",\"departureCity\":\"" + from + "\","
                + "\"arrivalAirportCode\":\"" + to + "\",\"arrivalAirportNameWithCountry\":\"" + to + "\",\"arrivalCity\":\"" + to + "\","
                + "\"departureDate\":\"" + noon(days) + "\",\"arrivalDate\":\"" + (noon(days) + 7200) + "\"}]}";
    }

    private static long noon(int days) {
        // Epoch seconds at noon UTC, days from today; noon keeps the calendar day unchanged in any
        // zone within 12 hours of UTC.
        return LocalDate.now(ZoneOffset.UTC).plusDays(days).atTime(12, 0).toEpochSecond(ZoneOffset.UTC);
    }
}
