/*
 * Exercises the signed-in bookings screens end to end. Each test starts from the main screen once
 * the demo sign-in has loaded both booking lists, opens the dashboard and a bookings screen, then
 * checks list contents, detail rows, modals, the e-ticket resend, import by reference, and the
 * offer to import bookings found after sign-in. The helpers lay out a RecyclerView on demand
 * (row), flatten view trees to text (text) so assertions can search for values, and read booking
 * IDs from adapters (ids). The tests rely on fixed booking references and values, and on
 * TravelApp.follow to turn each started intent into the next screen.
 */
package gr.cyvarix.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.fragments.popups.AlertModal;
import gr.cyvarix.fragments.popups.BookingDetailsModal;
import gr.cyvarix.fragments.popups.BookingPaymentDetailsModal;
import gr.cyvarix.models.booking.Booking;
import gr.cyvarix.models.booking.FlightBooking;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookings jobs from the app's start, signed in as the server's demo user: flight bookings and
 * their details, ferry bookings, and importing.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingsTest {

    /**
     * The launched main screen, set anew before each test and used by openFromDashboard and the
     * orphan-import test.
     */
    private Activity main;

    /**
     * Order matters: permissions are granted before any details screen opens, the static user is
     * reset before launch, and both lists must be non-null before a test opens the dashboard.
     */
    @Before
    public void startSignedIn() {
        // The details screen checks the calendar for the trip; the user has allowed that before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        // a new process: no user kept in memory from an earlier test
        UserManager.setUser(new gr.cyvarix.models.user.User());
        UserManager.setLoggedIn(false);
        main = TravelApp.launch();
        TravelApp.signInAsDemo(main, true);
        // the main screen fetches the bookings when it hears of the sign-in
        TravelApp.waitFor("the bookings", () -> UserManager.getUser().getFlightBookings() != null
                && UserManager.getUser().getFerryBookings() != null);
    }

    /**
     * Checks both tabs, then one upcoming booking's legs, passenger modal and its parcel round
     * trip, add-ons, payment and contact modals, and the e-ticket resend.
     */
    @Test
    public void flightBookingsListUpcomingAndPastAndOpenWithAddOnsPaymentAndETicketResend() {
        Activity bookings = openFromDashboard(R.id.flightBookingRow);
        assertTrue(bookings instanceof FlightBookingActivity);
        ViewPager pager = bookings.findViewById(R.id.viewpager);
        // The pager's page count is waited on until it reaches 2: index 0 is upcoming, index 1
        // past.
        TravelApp.waitFor("the tabs", () -> pager.getAdapter().getCount() == 2);
        assertEquals(bookings.getString(R.string.upcomingBookings), pager.getAdapter().getPageTitle(0));
        assertEquals(bookings.getString(R.string.pastBookings), pager.getAdapter().getPageTitle(1));
        assertTrue(ids(list(bookings, 0)).contains("TP1001"));
        assertTrue(ids(list(bookings, 1)).contains("TP0990"));

        RecyclerView upcoming = list(bookings, 0);
        // indexOf gives the adapter position of the reference; a missing one gives -1, and row
        // then fails on a null holder.
        row(upcoming, ids(upcoming).indexOf("TP1001")).performClick();
        Activity details = TravelApp.follow(bookings);
        assertTrue(details instanceof FlightBookingDetailsActivity);
        RecyclerView trip = details.findViewById(R.id.tripRecyclerView);
        // header, outbound and return legs, footer
        assertEquals(4, trip.getAdapter().getItemCount());
        // Rows 1 and 2 are joined, so each flight number may be found in either leg.
        String legs = text(row(trip, 1)) + text(row(trip, 2));
        assertTrue(legs, legs.contains("A3 600") && legs.contains("A3 601"));
        View footer = row(trip, 3);
        assertTrue(text(footer), text(footer).contains("Demo Traveller"));

        RecyclerView passengers = footer.findViewById(R.id.rvBooking);
        row(passengers, 0).performClick();
        TravelApp.idle();
        Fragment passengerModal = ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("PassengerDetails");
        String passenger = text(passengerModal.getView());
        assertTrue(passenger, passenger.contains("Demo Traveller") && passenger.contains("Athens"));
        // The modal's passenger, with the baggage and seat of each leg, comes back whole once its
        // arguments are written out, as when the app is stopped and restored.
        Parcel parcel = Parcel.obtain();
        // The arguments are written, the parcel is rewound to 0 and read back with the test's
        // class loader so the model classes resolve.
        passengerModal.getArguments().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        // The deserialized model is a new object, so this passes only if the model's equals
        // compares contents.
        assertEquals(passengerModal.getArguments().getSerializable(BookingDetailsModal.ARG_MODEL),
                restored.getSerializable(BookingDetailsModal.ARG_MODEL));
        ((android.support.v4.app.DialogFragment) passengerModal).dismiss();
        TravelApp.idle();

        RecyclerView addons = footer.findViewById(R.id.rvAddons);
        assertEquals(View.VISIBLE, addons.getVisibility());
        String extras = text(addons);
        // Each label and amount need only appear somewhere in the flattened add-on text; order and
        // pairing are not checked.
        for (String addon : new String[]{"Travel insurance", "19.90", "Baggage insurance", "Airport parking, 7 days", "42.00",
                "Online check-in service", "Premium service package", "14.90"}) {
            assertTrue(extras, extras.contains(addon));
        }

        RecyclerView payment = footer.findViewById(R.id.rvPayment);
        row(payment, 0).performClick();
        TravelApp.idle();
        // Found by type rather than by tag.
        BookingPaymentDetailsModal paymentModal = fragment(details, BookingPaymentDetailsModal.class);
        // The expected total comes from the booking in the modal's "selectedBooking" argument, so
        // the view must show that value verbatim.
        String total = ((FlightBooking) paymentModal.getArguments().getSerializable("selectedBooking")).getPricingDetails().getTotalPrice();
        assertEquals(total, ((TextView) paymentModal.getView().findViewById(R.id.totalValue)).getText().toString());
        paymentModal.dismiss();
        TravelApp.idle();
        // The second payment row opens the contact details under the same "PassengerDetails" tag
        // as a passenger.
        row(payment, 1).performClick();
        TravelApp.idle();
        Fragment contact = ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("PassengerDetails");
        assertTrue(text(contact.getView()), text(contact.getView()).contains("demo@example.com"));
        ((android.support.v4.app.DialogFragment) contact).dismiss();
        TravelApp.idle();

        // The ⋮ in the bar offers the resends.
        assertTrue(details.findViewById(R.id.shareButton).getGlobalVisibleRect(new Rect()));
        details.findViewById(R.id.shareButton).performClick();
        TravelApp.idle();
        // The menu is the latest dialog; tapping resend opens another, which then becomes the
        // latest.
        ShadowDialog.getLatestDialog().findViewById(R.id.resendETicket).performClick();
        TravelApp.idle();
        Dialog resend = ShadowDialog.getLatestDialog();
        ((EditText) resend.findViewById(R.id.emailField)).setText("demo@example.com");
        resend.findViewById(R.id.sendButton).performClick();
        // The toast text is polled until it contains the message naming the booking and address.
        TravelApp.waitFor("the e-ticket message", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("e-ticket of booking TP1001 was sent to demo@example.com"));
    }

    /**
     * Checks the single upcoming ferry booking's list row, both sailings, passengers, fare and
     * vehicle modal.
     */
    @Test
    public void ferryBookingOpensWithSailingsPassengersVehiclesAndFare() {
        Activity bookings = openFromDashboard(R.id.ferryBookingRow);
        assertTrue(bookings instanceof FerryBookingActivity);
        RecyclerView upcoming = list(bookings, 0);
        assertEquals(1, upcoming.getAdapter().getItemCount());
        String id = ids(upcoming).get(0);
        // The destination text is compared exactly, leading space included.
        assertEquals(" JMK", ((TextView) row(upcoming, 0).findViewById(R.id.tripDestination)).getText().toString());
        row(upcoming, 0).performClick();
        Activity details = TravelApp.follow(bookings);
        assertTrue(details instanceof FerryBookingDetailsActivity);
        RecyclerView trip = details.findViewById(R.id.tripRecyclerView);
        assertEquals(4, trip.getAdapter().getItemCount());
        String sailings = text(row(trip, 1)) + "|" + text(row(trip, 2));
        // (?s) lets . match newlines; PIR must precede JMK in the first sailing and JMK precede
        // PIR after the "|", so swapped sailings fail.
        assertTrue(sailings, sailings.matches("(?s).*PIR.*JMK.*\\|.*JMK.*PIR.*") && sailings.contains("Blue Star Ferries"));
        View footer = row(trip, 3);
        String booking = text(footer.findViewById(R.id.rvBooking));
        assertTrue(booking, booking.contains("Passenger (male)") && booking.contains("Passenger (female)"));
        // The fare is read from the first stored ferry booking; the id check below confirms it is
        // the booking listed.
        String fare = ((gr.cyvarix.models.booking.FerryBooking) UserManager.getUser().getFerryBookings().get(0)).getPricingDetails().getTotalPrice();
        assertTrue(text(footer), text(footer.findViewById(R.id.rvPayment)).contains(fare));
        assertEquals(id, ((Booking) UserManager.getUser().getFerryBookings().get(0)).getId());

        // the vehicles row (the last of the booking rows) opens the vehicle with its plate
        RecyclerView rows = footer.findViewById(R.id.rvBooking);
        // The last booking row is at itemCount - 1.
        row(rows, rows.getAdapter().getItemCount() - 1).performClick();
        TravelApp.idle();
        Fragment modal = ((FragmentActivity) details).getSupportFragmentManager().findFragmentByTag("PassengerDetails");
        assertTrue(text(modal.getView()), text(modal.getView()).contains("IKA-1234"));
    }

    @Test
    public void aBookingImportedByReferenceAndEmailJoinsTheList() {
        Activity bookings = openFromDashboard(R.id.flightBookingRow);
        bookings.findViewById(R.id.addBooking).performClick();
        // peek leaves the intent queued for follow to consume, and keeps it to pass back as the
        // request intent below.
        Intent importIntent = shadowOf(bookings).peekNextStartedActivity();
        Activity importer = TravelApp.follow(bookings);
        assertTrue(importer instanceof ImportFlightBookingActivity);
        // a wrong code shows the server's message and keeps the screen
        ((EditText) importer.findViewById(R.id.bookingIdField)).setText("TP7777");
        ((EditText) importer.findViewById(R.id.emailField)).setText("maria@example.com");
        importer.findViewById(R.id.topBarButton).performClick();
        // A rejected reference leaves the importer open, so the retry changes only the reference.
        TravelApp.waitFor("the server's message", () -> "Unknown booking TP7777".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) importer.findViewById(R.id.bookingIdField)).setText("TP1003");
        importer.findViewById(R.id.topBarButton).performClick();
        TravelApp.waitFor("the import", importer::isFinishing);
        // The importer's result code and intent are handed back to the bookings screen, after
        // which the upcoming list must contain the new reference.
        shadowOf(bookings).receiveResult(importIntent, shadowOf(importer).getResultCode(), shadowOf(importer).getResultIntent());
        TravelApp.idle();
        assertTrue(ids(list(bookings, 0)).contains("TP1003"));
    }

    @Test
    public void orphanBookingsFoundAfterSignInAreOfferedAndImported() {
        // The offer is shown on the main screen after the sign-in in the setup, so the test waits
        // for an AlertModal under that tag.
        AlertModal offer = waitForFragment(main, "alertModalFragment", AlertModal.class);
        assertEquals(main.getString(R.string.automaticImportBooking),
                ((TextView) offer.getView().findViewById(R.id.alertModalMessage)).getText().toString());
        offer.getView().findViewById(R.id.approveButton).performClick();
        // Approving the offer must add the booking to the user's flight bookings before the list
        // is opened.
        TravelApp.waitFor("the imported booking", () -> UserManager.getUser().getFlightBookingById("TP1002") != null);
        Activity bookings = openFromDashboard(R.id.flightBookingRow);
        assertTrue(ids(list(bookings, 0)).contains("TP1002"));
    }

    // region helpers

    private Activity openFromDashboard(int row) {
        // With a signed-in user the profile area opens the dashboard, which the instanceof check
        // confirms.
        main.findViewById(R.id.profileArea).performClick();
        Activity dashboard = TravelApp.follow(main);
        assertTrue(dashboard instanceof UserDashboardActivity);
        dashboard.findViewById(row).performClick();
        Activity bookings = TravelApp.follow(dashboard);
        TravelApp.idle();
        return bookings;
    }

    /** The booking list of a tab. */
    private static RecyclerView list(Activity bookings, int tab) {
        // Switches tabs without scrolling, idles so the page exists, then asks the pager's adapter
        // for that page's fragment and reads its bookingResults list.
        ViewPager pager = bookings.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab, false);
        TravelApp.idle();
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        return page.getView().findViewById(R.id.bookingResults);
    }

    /**
     * A list with no adapter gives an empty list; every item is cast to Booking.
     */
    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        RecyclerViewAdapter<?, ?> adapter = (RecyclerViewAdapter<?, ?>) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            ids.add(((Booking) adapter.getItem(i)).getId());
        }
        return ids;
    }

    /** The view of a list row, laid out. */
    private static View row(RecyclerView list, int position) {
        // The AT_MOST height of 20000 lets the list size to its content and bind its rows;
        // measuring on each call binds rows added since, and a position with no holder causes a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A RecyclerView is expanded through row so each of its items is included; other TextViews add
     * their text and a space, and other groups recurse depth first.
     */
    private static String text(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            StringBuilder all = new StringBuilder();
            if (list.getAdapter() == null) return "";
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) all.append(text(row(list, i))).append(' ');
            return all.toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * Returns the first fragment of that type in the manager, or throws AssertionError if none is
     * shown.
     */
    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("No " + type.getSimpleName() + " shown");
    }

    /**
     * Waits until the tag holds a fragment of the type, then looks it up again to return it.
     */
    private static <T extends Fragment> T waitForFragment(Activity activity, String tag, Class<T> type) {
        TravelApp.waitFor(tag, () -> type.isInstance(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag)));
        return type.cast(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag));
    }
    // endregion
}
