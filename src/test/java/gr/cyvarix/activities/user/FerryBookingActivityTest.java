/*
 * Robolectric tests that build ferry bookings from JSON shaped like the user API's answer and turn
 * them into the app's models with UserBuilder. They place the bookings on the user held by
 * UserManager, then check two screens. One is how FerryBookingActivity splits the bookings into an
 * upcoming tab and a past tab. The other is how FerryBookingDetailsActivity shows a round trip's
 * two days in its top bar. Each test calls TravelApp.server() before it parses any JSON.
 */
package gr.cyvarix.activities.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.typeAdapters.DateTypeAdapterForFlightResults;
import com.brivelix.models.user.gson.bookings.ferry.RetrieveFerryBookingsResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.R;
import gr.cyvarix.builders.UserBuilder;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.models.booking.FerryBooking;
import gr.cyvarix.models.user.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** How the ferry bookings screen sorts bookings into its upcoming and past tabs. */
@RunWith(RobolectricTestRunner.class)
public class FerryBookingActivityTest {

    @After
    public void forgetTheUser() {
        // The user set through UserManager outlives a single test, so it is swapped for an empty
        // one and no booking carries over to the next test.
        UserManager.setUser(new User());
    }

    @Test
    public void upcomingAndPastFerryBookingsFillTheirTabs() {
        TravelApp.server();
        // Date fields in the booking JSON are read through DateTypeAdapterForFlightResults, built
        // with the market's date format from the application configuration.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,
                new DateTypeAdapterForFlightResults(ApplicationConfiguration.getConfiguration().getMarketDateFormatter())).create();
        List<RetrieveFerryBookingsResult> results = new ArrayList<>();
        // Booking 1 sails out in 5 days and back in 8, so both fares lie ahead and it belongs to
        // the upcoming tab.
        results.add(gson.fromJson(booking("1", 5, 8), RetrieveFerryBookingsResult.class));
        // Booking 2 is one-way and sailed 10 days ago, so it belongs to the past tab.
        results.add(gson.fromJson(booking("2", -10, null), RetrieveFerryBookingsResult.class));
        User user = new User();
        UserBuilder.updateUserWithFerryBookings(user, results);
        UserManager.setUser(user);

        Activity screen = Robolectric.buildActivity(FerryBookingActivity.class).setup().get();
        TravelApp.idle();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Two tabs are expected, upcoming at index 0 and past at index 1; the page titles are
        // checked against the string resources.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(screen.getString(R.string.upcomingBookings), pager.getAdapter().getPageTitle(0));
        assertEquals(List.of("1"), ids(pager, 0));
        assertEquals(screen.getString(R.string.pastBookings), pager.getAdapter().getPageTitle(1));
        assertEquals(List.of("2"), ids(pager, 1));
    }

    @Test
    public void aRoundTripBookingShowsItsOutwardAndReturnDaysInTheTopBar() {
        TravelApp.server();
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,
                new DateTypeAdapterForFlightResults(ApplicationConfiguration.getConfiguration().getMarketDateFormatter())).create();
        User user = new User();
        UserBuilder.updateUserWithFerryBookings(user, List.of(gson.fromJson(booking("1", 5, 8), RetrieveFerryBookingsResult.class)));
        // The model that UserBuilder produced is taken back out of the user so it can travel in
        // the Intent, as the bookings list passes it.
        FerryBooking booking = user.getFerryBookings().get(0);

        // As the bookings list opens a booking it is tapped on.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FerryBookingDetailsActivity.class);
        // The extra key has to be the one FerryBookingDetailsActivity reads, or the screen opens
        // without a booking.
        open.putExtra("selectedBooking", booking);
        Activity details = Robolectric.buildActivity(FerryBookingDetailsActivity.class, open).setup().get();
        TravelApp.idle();
        String days = ((TextView) details.findViewById(R.id.topBarItineraryDates)).getText().toString();
        // The expected text is the outward fare's take-off day and the return fare's take-off day,
        // each in DD MMM form, joined by " - ". For booking("1", 5, 8) those are two days three
        // apart.
        assertEquals(DateUtils.formatDateToDD_MMM(booking.getFerry().getDepartureFerryFare().getTakeOffTime()) + " - "
                + DateUtils.formatDateToDD_MMM(booking.getFerry().getArrivalFerryFare().getTakeOffTime()), days);
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(ViewPager pager, int tab) {
        // instantiateItem hands back the tab's fragment, and its arguments carry the list under
        // "selectedBookings".
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        List<String> ids = new ArrayList<>();
        // Ids are collected in list order, so the callers' List.of comparisons check the order of
        // a tab as well as its contents.
        for (FerryBooking b : (List<FerryBooking>) page.getArguments().getSerializable("selectedBookings")) ids.add(b.getId());
        return ids;
    }

    /** A ferry booking as the user API answers it, sailing at noon (UTC) that many days from today. */
    private static String booking(String id, int outDays, Integer backDays) {
        // Always one fare PIR to JMK; a second fare JMK to PIR is appended only when backDays is
        // not null, which makes the booking a round trip.
        String fares = fare("PIR", "JMK", outDays) + (backDays == null ? "" : "," + fare("JMK", "PIR", backDays));
        // One passenger block per fare is added below, so a round trip lists the passenger twice.
        String passengers = "{\"passengers\":[{\"fullName\":\"Demo Traveller\",\"classAbbr\":\"ECO\",\"price\":\"49.00\"}],\"vehicles\":[]}";
        return "{\"bookingID\":\"" + id + "\",\"status\":\"TicketingIssued\",\"paymentType\":\"CreditCard\","
                + "\"ferryDetails\":{\"fares\":[" + fares + "]},"
                + "\"passengerDetails\":{\"fares\":[" + passengers + (backDays == null ? "" : "," + passengers) + "]},"
                + "\"profileDetails\":{\"email\":\"demo@example.com\",\"companyAddress\":false},"
                + "\"pricingDetails\":{\"totalPrice\":\"98.00\",\"discount\":\"0.00\",\"delivery\":\"0.00\",\"brandName\":\"cyvarix\"},"
                + "\"values\":{\"pricingDetails\":{\"totalPrice\":98}}}";
    }

    private static String fare(String from, String to, int days) {
        // The departure is given in epoch seconds at noon UTC, and noon keeps the calendar day the
        // same in any zone within 12 hours of UTC.
        long departure = LocalDate.now(ZoneOffset.UTC).plusDays(days).atTime(12, 0).toEpochSecond(ZoneOffset.UTC);
        // Arrival is departure plus 19800 seconds, that is 5.5 hours later on the same day.
        return "{\"companyCode\":\"BS\",\"companyName\":\"Blue Star Ferries\",\"departurePortCode\":\"" + from + "\","
                + "\"arrivalPortCode\":\"" + to + "\",\"departureDate\":\"" + departure + "\",\"arrivalDate\":\"" + (departure + 19800) + "\"}";
    }
}
