/*
 * Robolectric tests of the documents screen: filling, validating and returning travel documents,
 * and the upload the booking screen does with them. openTripDocuments walks the app as a user
 * would, from launch and the demo sign-in through the dashboard and flight bookings to booking
 * TP1001 and its documents call to action. It takes each started activity with TravelApp.follow
 * and builds the documents screen from the intent recorded for it. The first test fills the
 * passenger's passport, hands the screen's result back to the booking screen and reads the stored
 * document from the server through required. The second opens the screen directly to check the
 * per-type date rules and the refused requests.
 */
package gr.cyvarix.activities.docs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivelix.models.config.Country;
import com.brivelix.models.docs.gson.DocsRequirementRequest;
import com.brivelix.models.user.enums.DocumentType;

import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.user.FlightBookingDetailsActivity;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.adapters.docs.models.UserDocument;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.docs.DocsApiManager;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.helpers.docs.DocsHelper;
import gr.cyvarix.models.booking.Booking;
import gr.cyvarix.models.user.Document;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DocumentActivityTest {

    /** Requirements of the booking, mapped to the rows the documents screen edits. */
    private static List<UserDocument> required(DocsApiManager docs) {
        // Set by the subscription when the mapped rows arrive and null until then, which is what
        // the wait tests.
        AtomicReference<List<UserDocument>> rows = new AtomicReference<>();
        // Asks the server for TP1001's requirements under the demo user's email and maps them to
        // passenger rows with DocsHelper's transformer.
        docs.docsRequired(new DocsRequirementRequest("TP1001", null, "demo@example.com"))
                .compose(DocsHelper.applyPassengerMapping())
                .subscribe(rows::set);
        TravelApp.waitFor("the document requirements", () -> rows.get() != null);
        return rows.get();
    }

    /**
     * Signs in as the demo traveller, opens booking TP1001 (A3, which takes a passport or an ID)
     * from the dashboard's flight bookings and taps its documents call to action, which the
     * server's requirements turn on: the booking screen and the documents screen it started.
     */
    public static Pair<Activity, DocumentActivity> openTripDocuments() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        Activity main = TravelApp.launch();
        // Signs in and asks for the bookings; the fetch ends later, hence the wait for the user's
        // flight bookings.
        TravelApp.signInAsDemo(main, true);
        TravelApp.waitFor("the bookings", () -> UserManager.getUser().getFlightBookings() != null);
        // The profile area starts the dashboard, which follow builds and returns; the booking row
        // then does the same for the bookings screen.
        main.findViewById(R.id.profileArea).performClick();
        Activity dashboard = TravelApp.follow(main);
        dashboard.findViewById(R.id.flightBookingRow).performClick();
        Activity bookings = TravelApp.follow(dashboard);
        ViewPager pager = bookings.findViewById(R.id.viewpager);
        TravelApp.waitFor("the booking tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // Selects the first tab without animation and runs the looper so its fragment is attached
        // before instantiateItem hands it back.
        pager.setCurrentItem(0, false);
        TravelApp.idle();
        Fragment upcoming = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView list = upcoming.getView().findViewById(R.id.bookingResults);
        // position stays -1 until the adapter exists and holds TP1001, so this waits for the list
        // to load.
        TravelApp.waitFor("booking TP1001", () -> position(list, "TP1001") >= 0);
        // row lays the list out first, so the booking's view holder exists to be clicked.
        row(list, position(list, "TP1001")).performClick();
        Activity details = TravelApp.follow(bookings);
        assertTrue(details instanceof FlightBookingDetailsActivity);

        RecyclerView trip = details.findViewById(R.id.tripRecyclerView);
        // Each poll lays the list out again, so isShown sees the call to action once the server's
        // requirements turn it on.
        TravelApp.waitFor("the documents call to action", () -> row(trip, 0).findViewById(R.id.tv_cta).isShown());
        row(trip, 0).findViewById(R.id.tv_cta).performClick();
        TravelApp.idle();
        // The documents screen is started for result; Robolectric only records the intent, which
        // the test reads and builds itself.
        Intent documents = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(DocumentActivity.class.getName(), documents.getComponent().getClassName());
        return Pair.create(details, Robolectric.buildActivity(DocumentActivity.class, documents).setup().get());
    }

    @Test
    public void theTripsDocumentsAreFilledCheckedAndUploaded() {
        Pair<Activity, DocumentActivity> opened = openTripDocuments();
        Activity details = opened.first;
        DocumentActivity screen = opened.second;
        RecyclerView rows = screen.findViewById(R.id.rv_identity);
        TravelApp.idle();
        // Booking TP1001 carries one passenger, hence one row.
        assertEquals(1, rows.getChildCount());
        assertEquals("1. Demo Traveller", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_passenger)).getText().toString());

        // Dates are written in the market's date format, the form the date field reads; the same
        // format compares the stored date at the end.
        SimpleDateFormat format = new SimpleDateFormat(ApplicationConfiguration.getConfiguration().getMarketDateFormatter());
        Calendar future = Calendar.getInstance();
        future.add(Calendar.YEAR, 5);
        Calendar past = Calendar.getInstance();
        past.add(Calendar.YEAR, -2);

        // An expired passport is refused: saving keeps the screen open with a warning.
        fill(rows.getChildAt(0), "AE1111111", format.format(past.getTime()));
        // Saving runs the check, whose outcome the wait sees through the toast.
        screen.findViewById(R.id.topBarButton).performClick();
        TravelApp.waitFor("the check", () -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.documentErrorInvalidDocuments), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // The same passport with an expiry five years ahead passes.
        fill(rows.getChildAt(0), "AE1111111", format.format(future.getTime()));
        screen.findViewById(R.id.topBarButton).performClick();
        TravelApp.waitFor("the documents to be accepted", screen::isFinishing);
        // Acceptance finishes the screen with result code 21, which is passed on below.
        assertEquals(21, shadowOf(screen).getResultCode());

        // Back on the booking, the documents are uploaded; the server keeps them.
        shadowOf(details).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The dialog opens as the upload is subscribed, before the main looper runs its answer.
        Dialog uploading = ShadowDialog.getLatestDialog();
        // The uploading dialog is showing right after the result is delivered, and its closing
        // marks the end of the upload.
        assertTrue(uploading.isShowing());
        TravelApp.waitFor("the upload", () -> !uploading.isShowing());
        // Reads the requirements back through the app's own DocsApiManager; the server now returns
        // the uploaded passport.
        List<UserDocument> stored = required(MainApplication.get(screen).getAppComponent().docsApiManager());
        assertEquals(DocumentType.Passport, stored.get(0).getDocument().getType());
        assertEquals("AE1111111", stored.get(0).getDocument().getNumber());
        // GR comes from the country spinner's default, which fill checks but never changes.
        assertEquals("GR", stored.get(0).getDocument().getCountryCode());
        assertEquals(format.format(future.getTime()), format.format(stored.get(0).getDocument().getDate()));
    }

    /**
     * Adapter position of the booking with the given id, or -1 when the adapter is missing or
     * lacks it; each item is cast to Booking.
     */
    private static int position(RecyclerView bookings, String id) {
        RecyclerViewAdapter<?, ?> adapter = (RecyclerViewAdapter<?, ?>) bookings.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (id.equals(((Booking) adapter.getItem(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** The view of a list row, laid out. */
    private static View row(RecyclerView list, int position) {
        // Measures the list 1080 pixels wide and up to 20000 tall, then lays it out, so its rows
        // are bound and findViewHolderForAdapterPosition can find them. A position outside the
        // laid-out rows gives no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Types a number and a date into a document row and checks that its country spinner has GR
     * selected; the date string must be in the market's format.
     */
    private static void fill(View row, String number, String date) {
        ((EditText) row.findViewById(R.id.et_doc_num)).setText(number);
        ((EditText) row.findViewById(R.id.et_date)).setText(date);
        Spinner countries = row.findViewById(R.id.sp_doc_country);
        assertEquals("GR", ((Country) countries.getSelectedItem()).getCode());
    }

    @Test
    public void theDocumentRulesHoldPerType() {
        // Launched to have an activity from which the documents screen's intents are built.
        Activity main = TravelApp.launch();
        SimpleDateFormat format = new SimpleDateFormat(ApplicationConfiguration.getConfiguration().getMarketDateFormatter());
        Calendar future = Calendar.getInstance();
        future.add(Calendar.MONTH, 1);
        Calendar past = Calendar.getInstance();
        past.add(Calendar.MONTH, -1);

        // A national ID, as the passenger screen opens it: its date is the issue date, so it
        // must lie in the past, while a passport's expiry must lie ahead.
        Document id = new Document();
        // An ID document with no number or date yet, as a new row would be.
        id.setType(DocumentType.Identity);
        ArrayList<UserDocument> ids = new ArrayList<>();
        ids.add(new UserDocument(id));
        // Built with the update title and subtitle and the identity argument; the top bar then
        // shows the national ID title.
        DocumentActivity screen = Robolectric.buildActivity(DocumentActivity.class, DocumentActivity.getIntent(main,
                DocumentActivity.TITLE_UPDATE, DocumentActivity.SUBTITLE_UPDATE, "identity", ids, false)).setup().get();
        assertEquals(screen.getString(R.string.nationalID), ((TextView) screen.findViewById(R.id.topBarWithButtonTextView)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_identity);
        View row = list.getChildAt(0);
        // The date field's layout, whose error flag shows the date rule's outcome.
        TextInputLayout date = row.findViewById(R.id.til_date);
        // A date a month ahead on an ID is marked wrong: the row's input does not count as
        // successful and the screen stays open.
        fill(row, "AB123456", format.format(future.getTime()));
        assertTrue(date.isErrorEnabled());
        assertFalse(ids.get(0).isSuccessfulInput() || screen.isFinishing());
        // A date a month back clears the date error, while the empty number now sets the number
        // field's error.
        fill(row, "", format.format(past.getTime()));
        assertFalse(date.isErrorEnabled());
        assertTrue(((TextInputLayout) row.findViewById(R.id.til_doc)).isErrorEnabled());
        fill(row, "AB123456", format.format(past.getTime()));
        // With both fields valid, saving finishes the screen and returns the edited rows under
        // DOCUMENTS_RESULT.
        screen.findViewById(R.id.topBarButton).performClick();
        TravelApp.waitFor("the ID to be accepted", screen::isFinishing);
        UserDocument saved = (UserDocument) shadowOf(screen).getResultIntent()
                .getParcelableArrayListExtra(DocumentActivity.DOCUMENTS_RESULT).get(0);
        assertEquals("AB123456", saved.getDocument().getNumber());
        // The saved date matches the typed one when both are formatted in the market's format.
        assertEquals(format.format(past.getTime()), format.format(saved.getDocument().getDate()));

        // A document without a type (DocumentValidator) or no documents at all: the screen
        // refuses the request and closes.
        ArrayList<UserDocument> untyped = new ArrayList<>();
        untyped.add(new UserDocument(new Document()));
        // The overload taking only the list; a document without a type makes the screen finish at
        // creation with the invalid-intent toast.
        DocumentActivity refused = Robolectric.buildActivity(DocumentActivity.class,
                DocumentActivity.getIntent(main, untyped, false)).setup().get();
        assertTrue(refused.isFinishing());
        assertEquals(refused.getString(R.string.documentErrorInvalidIntent), ShadowToast.getTextOfLatestToast());
        // An empty list is refused the same way; the toast is not checked here.
        refused = Robolectric.buildActivity(DocumentActivity.class,
                DocumentActivity.getIntent(main, new ArrayList<>(), false)).setup().get();
        assertTrue(refused.isFinishing());
    }
}
