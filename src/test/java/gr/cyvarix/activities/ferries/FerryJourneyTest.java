/*
 * Drives the ferries feature end to end under Robolectric, from launching the app and opening the
 * ferry search in the drawer through results, seating, checkout, recent searches and the pickup
 * reminder. Robolectric only records the intents an activity starts, so each helper reads the
 * recorded intent, builds the next activity from it, and passes results back with receiveResult.
 * Almost every action is followed by TravelApp.idle or TravelApp.waitFor, so looper tasks and
 * server answers settle before anything is asserted. Lists are measured and laid out at a fixed
 * phone size so their rows are bound and readable. The http helper submits or fetches pages
 * directly, doing the loading the web view itself does not.
 */
package gr.cyvarix.activities.ferries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.brivelix.models.common.gson.Destination;
import com.brivelix.persistence.model.ferries.FerryRecentSearch;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.Gson;

import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.notification.FerryTicketPickupDetailActivity;
import gr.cyvarix.activities.selectors.CalendarActivity;
import gr.cyvarix.activities.selectors.DestinationSelectorActivity;
import gr.cyvarix.fragments.FerryRecentsFragment;
import gr.cyvarix.fragments.FerrySearchFragment;
import gr.cyvarix.fragments.WorkaroundMapFragment;
import gr.cyvarix.fragments.popups.AlertModal;
import gr.cyvarix.services.NotificationService;
import gr.cyvarix.webview.FerryCheckoutWebViewClient;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The ferries module as the user goes through it, from the app's start against the replacement
 * server: search, results and seating, checkout, recent searches and ticket pickup.
 */
@RunWith(RobolectricTestRunner.class)
public class FerryJourneyTest {

    /**
     * Computed once when the class loads, relative to today. Seven and ten days ahead keep both
     * dates in the future, and tapDay scrolls the calendar to their month from the current one.
     */
    private static final LocalDate OUTBOUND = LocalDate.now().plusDays(7);
    private static final LocalDate RETURN = LocalDate.now().plusDays(10);

    // region the search form

    /** Starts the app and opens the ferries module from the drawer. */
    private static MainActivity openFerries() {
        // The drawer entry is found by its tag, not a fixed index, so reordering the drawer does
        // not break the lookup.
        MainActivity main = (MainActivity) TravelApp.launch();
        int position = main.retrieveLeftSideMenuAdapter().getPositionByTag("Ferries");
        assertTrue("The drawer lists the ferries module", position >= 0);
        ListView drawer = main.retrieveLeftSideListView();
        // performItemClick needs the row view, so the adapter builds a fresh one (null
        // convertView). The position doubles as the item id.
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        // Lets the fragment transaction started by the drawer commit before search(main) looks the
        // fragment up.
        TravelApp.idle();
        assertNotNull("The ferry search is shown", search(main));
        return main;
    }

    private static FerrySearchFragment search(MainActivity main) {
        // Returns null rather than failing a cast when the container holds another fragment, so
        // callers can assert with their own message.
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.main_layout_fragment_container);
        return fragment instanceof FerrySearchFragment ? (FerrySearchFragment) fragment : null;
    }

    /** Taps a port field, types in the port selector and picks the port with the given code. */
    private static void pickPort(MainActivity main, View field, String typed, String code) {
        click(field);
        // Consumes the selector's intent, so later checks for newly started activities do not see
        // it again.
        ShadowActivity.IntentForResult opened = opened(main);
        assertEquals(DestinationSelectorActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Built from the same intent the search fragment started, so the selector receives
        // whatever extras the field put on it.
        DestinationSelectorActivity selector = Robolectric.buildActivity(DestinationSelectorActivity.class, opened.intent).setup().get();
        ((EditText) selector.findViewById(R.id.topBarEditText)).setText(typed);
        LinearLayout list = selector.findViewById(R.id.destinationList);
        // Matching ports arrive from the server after the typing, so this polls until a row tagged
        // with the wanted code exists.
        TravelApp.waitFor("ports matching " + typed, () -> row(list, code) != null);
        click(row(list, code));
        // Picking a row must finish the selector. Its result code and intent are then ready to
        // hand back.
        assertTrue(selector.isFinishing());
        // Nothing delivers the selector's result on its own, so it is passed to the main activity
        // here. Without this the search form never learns the chosen port.
        shadowOf(main).receiveResult(opened.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        TravelApp.idle();
    }

    /** How a port field shows a chosen port: its code and (Greek) city. */
    private static String portText(Context context, String code, String city) {
        // Formats the placeholder resource with the code as the first argument and the city as the
        // second. The expected text therefore follows the resource wording rather than a fixed
        // layout.
        return java.text.MessageFormat.format(context.getString(R.string.destinationPlaceholder), code, city);
    }

    /** The activity the main screen started for a result (also taken off its started list). */
    private static ShadowActivity.IntentForResult opened(MainActivity main) {
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(opened);
        // startActivityForResult is recorded both as a for-result start and as a plain start.
        // Popping both keeps peekNextStartedActivity checks, such as the one in
        // searchAndOpenResults, from seeing the selector's intent.
        assertEquals(opened.intent, shadowOf(main).getNextStartedActivity());
        return opened;
    }

    /**
     * Scans the list's direct children and returns the first one whose Destination tag has the
     * given code. It returns null when none matches yet, which is what waitFor keeps polling on.
     * code.equals avoids a failure on a tag with no code.
     */
    private static View row(LinearLayout list, String code) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            if (tag instanceof Destination && code.equals(((Destination) tag).getCode())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the outbound date and picks the days in the calendar (one day: a one-way trip). */
    private static void pickDates(MainActivity main, FerrySearchFragment search, LocalDate outbound, LocalDate inbound) {
        click(search.getView().findViewById(R.id.obDateTextView));
        ShadowActivity.IntentForResult opened = opened(main);
        // Built from the intent the date field started, so the calendar opens with whatever range
        // settings the fragment passed.
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, opened.intent).setup().get();
        RecyclerView days = calendar.findViewById(R.id.pickerView);
        // A second tap on another day selects a range. With inbound null only one day is chosen,
        // which the search treats as one-way.
        tapDay(days, outbound);
        if (inbound != null) {
            tapDay(days, inbound);
        }
        // The top bar button confirms the selection and sets the calendar's result, which is then
        // handed to the main activity as for the ports.
        click(calendar.findViewById(R.id.topBarButton));
        shadowOf(main).receiveResult(opened.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        TravelApp.idle();
    }

    private static void tapDay(RecyclerView days, LocalDate date) {
        // The scroll treats each adapter position as one month counted from the current month. For
        // example, with today in November and the date in January of the next year: 1*12 + 1 - 11
        // = 2.
        int months = (date.getYear() - LocalDate.now().getYear()) * 12 + date.getMonthOfYear() - LocalDate.now().getMonthOfYear();
        days.scrollToPosition(months);
        // Rows for the scrolled-to month are only bound once the list is laid out again.
        layOut(days);
        // Matches by calendar day: the tag's date is turned into a Joda LocalDate, so the time of
        // day does not matter.
        View day = find(days, v -> v.getTag() instanceof SimpleMonthAdapter.CalendarDay
                && new LocalDate(((SimpleMonthAdapter.CalendarDay) v.getTag()).getDate()).equals(date));
        assertNotNull("The calendar shows " + date, day);
        click(day);
        TravelApp.idle();
    }

    /** Fills in the search: ports, dates, passengers and vehicles. */
    private static FerrySearchFragment fillSearch(MainActivity main, String fromTyped, String from, String toTyped, String to,
                                                  LocalDate inbound, int passengers, int vehicles) {
        FerrySearchFragment search = search(main);
        pickPort(main, search.obAirportTextView, fromTyped, from);
        pickPort(main, search.ibAirportTextView, toTyped, to);
        // The outbound date is always OUTBOUND. Only the return date varies, and null makes the
        // trip one-way.
        pickDates(main, search, OUTBOUND, inbound);
        // Starts at 1 because the form begins with one passenger. The first test clicks plus twice
        // and reads 3. Vehicles begin at 0.
        for (int i = 1; i < passengers; i++) {
            click(search.plusPassengerIcon);
        }
        for (int i = 0; i < vehicles; i++) {
            click(search.plusVehicleIcon);
        }
        return search;
    }

    /** Taps search and follows to the results screen once the server has answered. */
    private static FerryResultsActivity searchAndOpenResults(MainActivity main, FerrySearchFragment search) {
        click(search.searchButton);
        // The search first waits for the server, so this polls with peek, which leaves the intent
        // in place.
        TravelApp.waitFor("the ferry results", () -> shadowOf(main).peekNextStartedActivity() != null);
        // Consuming the intent means a later search, as in the recent-searches test, waits for its
        // own new results screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FerryResultsActivity.class.getName(), next.getComponent().getClassName());
        FerryResultsActivity results = Robolectric.buildActivity(FerryResultsActivity.class, next).setup().get();
        TravelApp.idle();
        return results;
    }
    // endregion

    // region results and seating

    private static RecyclerView fares(FerryResultsActivity results, int panel) {
        // Each panel, outbound or return, holds its own list under the same id R.id.results, so
        // the list is looked up inside the given panel.
        return results.findViewById(panel).findViewById(R.id.results);
    }

    private static List<String> texts(RecyclerView list, int id) {
        // Only rows attached after laying out at 1080x1920 are read, so the result lists the bound
        // rows, not the adapter's whole count.
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static FerrySeatingActivity continueToSeating(FerryResultsActivity results) {
        // The started intent is read right after the click, so Continue must start the seating
        // screen without waiting on the server.
        click(results.findViewById(R.id.continueButton));
        Intent next = shadowOf(results).getNextStartedActivity();
        assertEquals(FerrySeatingActivity.class.getName(), next.getComponent().getClassName());
        FerrySeatingActivity seating = Robolectric.buildActivity(FerrySeatingActivity.class, next).setup().get();
        TravelApp.idle();
        return seating;
    }

    /** The row of the n-th passenger or vehicle on the seating screen. */
    private static View item(FerrySeatingActivity seating, int position) {
        // Rows hold the passengers first, then the vehicles. In seatedFromPiraeus, positions 0 and
        // 1 are passengers and 2 is the car.
        RecyclerView list = seating.findViewById(R.id.passengerAndVehicles);
        layOut(list);
        // findViewHolderForAdapterPosition gives null for a row that is not bound, so the list is
        // laid out just before.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("Seating row " + position, holder);
        return holder.itemView;
    }

    /** Taps a field of a row, then the choice with the given label in the bottom sheet. */
    private static void choose(FerrySeatingActivity seating, int position, int section, int field, String label) {
        // Each row has a departure and an arrival section with the same field ids inside, so the
        // section id picks the sailing.
        click(item(seating, position).findViewById(section).findViewById(field));
        // The tapped field opens a dialog, and the newest one is taken as its choice sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView choices = sheet.findViewById(R.id.itemsRecyclerView);
        layOut(choices);
        // The choice is found by its visible label text, not by its position in the sheet.
        View choice = find(choices, v -> v.getId() == R.id.ticketLayout
                && label.equals(((TextView) v.findViewById(R.id.ticketLabel)).getText().toString()));
        assertNotNull("The sheet offers " + label, choice);
        click(choice);
        TravelApp.idle();
        // Picking a choice must close the sheet. A sheet left open would take later taps meant for
        // the screen.
        assertFalse(sheet.isShowing());
    }

    private static void gender(FerrySeatingActivity seating, int position, int choice) {
        // The choice is an index into the spinner's entries; every test here uses index 1.
        Spinner spinner = item(seating, position).findViewById(R.id.genderField);
        spinner.setSelection(choice);
        // An AdapterView reports a changed selection to its listener during layout, so the spinner
        // is laid out after setSelection.
        layOut(spinner);
        TravelApp.idle();
    }

    private static void plate(FerrySeatingActivity seating, int position, String plate) {
        ((EditText) item(seating, position).findViewById(R.id.plateText)).setText(plate);
        TravelApp.idle();
    }

    private static String checkAvailability(FerrySeatingActivity seating) {
        // Clearing toasts first means a non-null latest toast below can only come from this check.
        ShadowToast.reset();
        TextView button = seating.findViewById(R.id.continueButton);
        String before = button.getText().toString();
        click(button);
        // Waits for either outcome. A priced check changes the button's text (to one ending in the
        // total), and a rejected one leaves the text as it was and shows a toast.
        TravelApp.waitFor("the availability check", () -> !button.getText().toString().equals(before)
                || ShadowToast.getTextOfLatestToast() != null);
        // On a rejected check this is the unchanged text, which the seating test compares against
        // the text captured before.
        return button.getText().toString();
    }

    /** The price shown on a row's section ("12.50€"), as a number; 0 when none is shown. */
    private static double price(FerrySeatingActivity seating, int position, int section) {
        TextView price = item(seating, position).findViewById(section).findViewById(R.id.price);
        // Prices are hidden until a check succeeds and again after any change, so a hidden price
        // reads as 0.
        if (price.getVisibility() != View.VISIBLE) {
            return 0;
        }
        // Keeps only digits, dots and commas, then turns a comma into a dot. For example "12,50€"
        // becomes "12,50", then "12.50", then 12.5.
        return Double.parseDouble(price.getText().toString().replaceAll("[^0-9.,]", "").replace(',', '.'));
    }

    private static double sumOfPrices(FerrySeatingActivity seating, int items) {
        // Adds both sailings for rows 0 to items - 1. On a one-way trip the arrival section shows
        // no price and adds 0.
        double sum = 0;
        for (int position = 0; position < items; position++) {
            sum += price(seating, position, R.id.departure) + price(seating, position, R.id.arrival);
        }
        return sum;
    }

    private static int total(String buyText) {
        // Takes the digits at the very end of the trimmed text, so "Pay 87" gives 87. Text that
        // does not end in digits fails the assert. The result is a whole number, which is why
        // tests compare it to summed prices with a tolerance of 1.
        Matcher m = Pattern.compile("(\\d+)$").matcher(buyText.trim());
        assertTrue("A total in " + buyText, m.find());
        return Integer.parseInt(m.group(1));
    }

    /** A search for two passengers and a car from Piraeus, seated: returns the seating screen. */
    private static FerrySeatingActivity seatedFromPiraeus(MainActivity main, String toTyped, String to) {
        // A one-way search (null return date) for two passengers and one vehicle, so only
        // departure sections are filled in below.
        FerrySearchFragment search = fillSearch(main, "Pira", "PIR", toTyped, to, null, 2, 1);
        FerryResultsActivity results = searchAndOpenResults(main, search);
        FerrySeatingActivity seating = continueToSeating(results);
        for (int passenger = 0; passenger < 2; passenger++) {
            gender(seating, passenger, 1);
            choose(seating, passenger, R.id.departure, R.id.ticketTypeView, "Adult");
            choose(seating, passenger, R.id.departure, R.id.classView, "Deck seat");
        }
        // The plate is filled in before the vehicle type. The seating test shows that a check
        // without a plate is rejected.
        plate(seating, 2, "IKA-1234");
        choose(seating, 2, R.id.departure, R.id.type, "Car up to 4.25 m");
        return seating;
    }
    // endregion

    // region checkout

    /** Buys the priced seats: the checkout screen, with its payment page loaded. */
    private static FerryCheckoutWebViewActivity buy(FerrySeatingActivity seating) {
        // The same Continue button first runs the availability check. total only asserts that the
        // check priced the seats, and its value is unused. The second click below then proceeds to
        // checkout.
        total(checkAvailability(seating));
        click(seating.findViewById(R.id.continueButton));
        Intent next = shadowOf(seating).getNextStartedActivity();
        assertEquals(FerryCheckoutWebViewActivity.class.getName(), next.getComponent().getClassName());
        FerryCheckoutWebViewActivity checkout = Robolectric.buildActivity(FerryCheckoutWebViewActivity.class, next).setup().get();
        TravelApp.idle();
        return checkout;
    }

    private static WebView webView(Activity activity) {
        // Depth-first search of the whole window for the first WebView, since the helper assumes
        // no fixed id for it.
        return (WebView) find(activity.getWindow().getDecorView(), v -> v instanceof WebView);
    }

    /**
     * Pays on the loaded payment page, as its form does, then lets the web view finish the paid
     * page: the client asks the page for the purchase, which the page gives as JSON text.
     */
    private static void payAndFinishPage(FerryCheckoutWebViewActivity checkout, String bookingId) throws Exception {
        WebView webView = webView(checkout);
        // Robolectric's web view loads nothing, so the form the payment page would submit is
        // posted here directly to the loaded URL.
        String paid = http("POST", shadowOf(webView).getLastLoadedUrl(), "bookingID=" + bookingId + "&email=demo%40example.com");
        // The paid page embeds the purchase as JSON inside a script tag. The reluctant group stops
        // at the first closing tag, and without DOTALL the JSON must be on one line.
        Matcher ltv = Pattern.compile("<script id=\"ferryLtv\" type=\"application/json\">(.*?)</script>").matcher(paid);
        assertTrue("The paid page reports the purchase", ltv.find());

        // the web view has loaded the paid page (the form's answer)
        String url = shadowOf(webView).getLastLoadedUrl();
        // The shadow web view never calls its client, so the start and finish of the paid page are
        // reported to the client by hand, in the order a real load would.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // The client delays the confirmation script. Advancing the main looper by exactly that
        // timeout runs it.
        ShadowLooper.idleMainLooper(FerryCheckoutWebViewClient.FERRY_CONFIRMATION_TRIGGER_TIMEOUT, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(FerryCheckoutWebViewClient.FERRY_CONFIRMATION_TRIGGER, shadowOf(webView).getLastEvaluatedJavascript());
        // evaluateJavascript hands back the page's string as a JSON string literal
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(ltv.group(1)));
    }

    private static String bookingId(FerryCheckoutWebViewActivity checkout) {
        // The seating step put the booking id on the intent that opened checkout.
        return checkout.getIntent().getStringExtra("ferryBookingId");
    }
    // endregion

    // region helpers

    /** Taps a view; the main looper then runs (click listeners ignore a second tap until it has). */
    private static void click(View view) {
        // performClick returns true only when a click listener ran, so the assert fails a tap on a
        // view with no listener.
        assertTrue(view.performClick());
        TravelApp.idle();
    }

    /**
     * A one-method interface, so find can take lambdas.
     */
    private interface Match {
        boolean test(View view);
    }

    /**
     * Pre-order, depth-first: the root is tested before its children, and the first match in child
     * order wins. It returns null when nothing matches.
     */
    private static View find(View root, Match match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Measures and lays out a view at phone size, so lists bind their rows. */
    private static void layOut(View view) {
        // Measures from the root so parents constrain the view as they would on screen, with an
        // exact 1080 by 1920 size.
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Lets binding or selection work posted during layout run before rows are read.
        TravelApp.idle();
    }

    private static String http(String method, String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // A null form sends a request with no body. A form is sent URL-encoded, with the content
        // type the server needs to read its fields.
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Asserts 200 first, with the URL as the message. getInputStream would throw on an error
        // status, hiding which request failed.
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Copies the whole body, then decodes it as UTF-8.
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
    // endregion

    @Test
    public void aSearchWithPortsDatesPassengersAndVehiclesGetsItsResults() {
        MainActivity main = openFerries();
        FerrySearchFragment search = search(main);

        // a wrong entry: the validator's message, and no search
        pickPort(main, search.obAirportTextView, "Pira", "PIR");
        pickPort(main, search.ibAirportTextView, "Pira", "PIR");
        pickDates(main, search, OUTBOUND, RETURN);
        click(search.searchButton);
        TravelApp.idle();
        assertEquals(main.getString(R.string.ferriesErrorDepArrSame), ShadowToast.getTextOfLatestToast());
        // Nothing started: no results screen. This only holds because opened() consumed the
        // selectors' intents.
        assertNull(shadowOf(main).peekNextStartedActivity());

        pickPort(main, search.ibAirportTextView, "Myko", "JMK");
        // The presenter's query changes along with the field's text.
        assertEquals("JMK", search.ferrySearchFragmentPresenter.getFerrySearchQuery().getArrivalPort());
        assertEquals(portText(main, "JMK", "\u039c\u03cd\u03ba\u03bf\u03bd\u03bf\u03c2"), search.ibAirportTextView.getText().toString());
        click(search.plusPassengerIcon);
        click(search.plusPassengerIcon);
        click(search.plusVehicleIcon);
        // Three from the starting one plus two taps, and one vehicle from zero.
        assertEquals("3", search.passengerCount.getText().toString());
        assertEquals("1", search.vehicleCount.getText().toString());
        // A return date was picked, so the button shows the round-trip label.
        assertEquals(main.getString(R.string.flightSearchRoundTrip), search.searchButton.getText().toString());

        FerryResultsActivity results = searchAndOpenResults(main, search);
        // the server's sailings for the search id, outbound and return
        assertEquals(List.of("Piraeus"), texts(fares(results, R.id.outboundResults), R.id.depLeg));
        assertEquals(List.of("Mykonos"), texts(fares(results, R.id.outboundResults), R.id.arrLeg));
        assertEquals(List.of("Mykonos"), texts(fares(results, R.id.inboundResults), R.id.depLeg));
        assertEquals(List.of("Blue Star Ferries"), texts(fares(results, R.id.inboundResults), R.id.ferryCompanyName));
        // the header shows the two ports side by side
        View header = results.findViewById(R.id.outboundResults).findViewById(R.id.header);
        layOut(header);
        View dep = header.findViewById(R.id.depPort), arr = header.findViewById(R.id.arrPort);
        // The departure port has a width and ends left of the arrival port's start, so the two do
        // not overlap.
        assertTrue(dep.getWidth() > 0 && dep.getRight() <= arr.getLeft());
        // The top bar starts with the passenger count followed by a space.
        assertTrue(((TextView) results.findViewById(R.id.topBarItineraryPax)).getText().toString().startsWith("3 "));
        assertTrue(results.findViewById(R.id.continueButton).isEnabled());
    }

    @Test
    public void resultsAndSeatingPriceTheChosenSailingsClassesAndExtras() {
        MainActivity main = openFerries();
        FerrySearchFragment search = fillSearch(main, "Pira", "PIR", "Sant", "JTR", RETURN, 2, 1);
        FerryResultsActivity results = searchAndOpenResults(main, search);

        // two outbound sailings (the earlier first) and one back; the second outbound is chosen
        RecyclerView outbound = fares(results, R.id.outboundResults);
        assertEquals(List.of("Seajets", "Blue Star Ferries"), texts(outbound, R.id.ferryCompanyName));
        assertEquals(List.of("Blue Star Ferries"), texts(fares(results, R.id.inboundResults), R.id.ferryCompanyName));
        // Tapping the second outbound row selects that sailing, which the seating header then
        // names.
        click(outbound.getChildAt(1));
        TravelApp.idle();
        FerrySeatingActivity seating = continueToSeating(results);
        assertEquals("Blue Star Ferries, Blue Star Delos",
                ((TextView) seating.findViewById(R.id.departureSeating).findViewById(R.id.companyAndBoat)).getText().toString());
        // A return date was given, so the return sailing's seating panel is shown.
        assertEquals(View.VISIBLE, seating.findViewById(R.id.arrivalSeating).getVisibility());

        // each passenger and the vehicle choose on both sailings; the vehicle's plate is missing
        for (int passenger = 0; passenger < 2; passenger++) {
            gender(seating, passenger, 1);
            for (int leg : new int[]{R.id.departure, R.id.arrival}) {
                // Passenger 0 travels as an adult and passenger 1 as a child on both sailings.
                choose(seating, passenger, leg, R.id.ticketTypeView, passenger == 0 ? "Adult" : "Child 5-10");
                choose(seating, passenger, leg, R.id.classView, "Deck seat");
            }
        }
        choose(seating, 2, R.id.departure, R.id.type, "Car up to 4.25 m");
        choose(seating, 2, R.id.arrival, R.id.type, "Car up to 4.25 m");
        // The button's text before any check, used to recognise a rejected check.
        String checkText = ((TextView) seating.findViewById(R.id.continueButton)).getText().toString();
        assertEquals(checkText, checkAvailability(seating));
        assertEquals(seating.getString(R.string.anErrorHasOccurredPleaseCheckFields), ShadowToast.getTextOfLatestToast());
        // The missing plate is also flagged on the vehicle row's plate input.
        assertNotNull(((android.support.design.widget.TextInputLayout) item(seating, 2).findViewById(R.id.plate)).getError());

        // with the plate the server prices every passenger and vehicle on both sailings
        plate(seating, 2, "IKA-1234");
        int childFare = total(checkAvailability(seating));
        // Integer total against the decimal sum of all three rows on both sailings, within 1.
        assertEquals(sumOfPrices(seating, 3), childFare, 1);
        // The child's departure fare is half the adult's, to the cent.
        assertEquals(price(seating, 0, R.id.departure) / 2, price(seating, 1, R.id.departure), 0.01);

        // another choice drops the prices; the new total follows it
        choose(seating, 1, R.id.departure, R.id.ticketTypeView, "Adult");
        // Any change resets the button to its check text and hides every price. Even passenger 0,
        // who was not changed, reads 0.
        assertEquals(checkText, ((TextView) seating.findViewById(R.id.continueButton)).getText().toString());
        assertEquals(0, price(seating, 0, R.id.departure), 0);
        int adultFare = total(checkAvailability(seating));
        assertEquals(price(seating, 0, R.id.departure), price(seating, 1, R.id.departure), 0.01);
        assertEquals(sumOfPrices(seating, 3), adultFare, 1);
        // Two adult fares cost more than an adult and a child.
        assertTrue(adultFare > childFare);

        // children may not travel alone
        choose(seating, 0, R.id.arrival, R.id.ticketTypeView, "Infant 0-4");
        choose(seating, 1, R.id.arrival, R.id.ticketTypeView, "Child 5-10");
        checkAvailability(seating);
        assertEquals(seating.getString(R.string.childrenAlone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkoutCreatesTheBookingAndOpensItsPaymentPage() throws Exception {
        // The flag is static, so it is cleared first and the final assertion reflects this test's
        // purchase only.
        FerryCheckoutWebViewClient.ferryLtvHasBeenSent = false;
        MainActivity main = openFerries();
        FerryCheckoutWebViewActivity checkout = buy(seatedFromPiraeus(main, "Myko", "JMK"));

        // the booking the seating step created on the server, and its payment page
        String bookingId = bookingId(checkout);
        // The seating step created the booking on the server, and its id is all digits.
        assertTrue(bookingId.matches("\\d+"));
        String url = shadowOf(webView(checkout)).getLastLoadedUrl();
        // The payment page is addressed by booking id on the test server's host, with the
        // nativeApp flag.
        assertEquals("https://" + TravelApp.host() + "/ferries/payment?bookingID=" + bookingId + "&nativeApp", url);
        String page = http("GET", url, null);
        assertTrue(page.contains("Ferry booking " + bookingId));
        // The page describes the booking just made: two passengers and the car from
        // seatedFromPiraeus.
        assertTrue(page.contains("2 passengers, 1 vehicles"));

        // paying ends the flow: the purchase is reported, the ticket pickup is requested and,
        // as there is one, location access is asked for
        payAndFinishPage(checkout, bookingId);
        // The question appears only after the purchase is handled, so this polls for the modal's
        // tag.
        TravelApp.waitFor("the location question", () -> checkout.getSupportFragmentManager().findFragmentByTag("alertModalFragment") != null);
        AlertModal question = (AlertModal) checkout.getSupportFragmentManager().findFragmentByTag("alertModalFragment");
        assertTrue(find(question.getView(), v -> v instanceof TextView
                && checkout.getString(R.string.locationAccessRationale).equals(((TextView) v).getText().toString())) != null);
        // Approving the modal is what requests fine location.
        checkout.approveAction();
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(checkout).getLastRequestedPermission().requestedPermissions[0]);
        // Set by the client once the purchase JSON has been handled.
        assertTrue(FerryCheckoutWebViewClient.ferryLtvHasBeenSent);
    }

    @Test
    public void eachSearchIsKeptAndARecentOneSearchesAgain() {
        MainActivity main = openFerries();
        // One passenger, no vehicles and a one-way trip, so the later re-run shows a passenger
        // count of 1.
        FerrySearchFragment search = fillSearch(main, "Pira", "PIR", "Myko", "JMK", null, 1, 0);
        searchAndOpenResults(main, search);
        // Only the departure port changes, making a second, distinct search.
        pickPort(main, search.obAirportTextView, "Rafi", "RAF");
        searchAndOpenResults(main, search);

        List<FerryRecentSearch> stored = MainApplication.get(main).getAppComponent().appDatabase().ferryRecentsDao().getAll();
        // One stored entry per distinct search, the newest first.
        assertEquals(2, stored.size());
        assertEquals("RAF", stored.get(0).getDestinations().get(0).getCode());
        assertEquals("PIR", stored.get(1).getDestinations().get(0).getCode());

        // the recent searches drawer lists both, newest first; the older one is chosen
        FerryRecentsFragment recents = (FerryRecentsFragment) main.getSupportFragmentManager().findFragmentByTag("ferryRecentSearchesFragment");
        assertTrue(recents.shouldShow());
        ListView list = recents.getView().findViewById(R.id.lv_recent_searches);
        layOut(list);
        assertEquals(2, list.getAdapter().getCount());
        // The second row of the drawer list is the older search.
        View older = list.getChildAt(1);
        assertEquals("PIR", ((TextView) older.findViewById(R.id.recent_searches_row_depCode)).getText().toString());
        // Tapping a recent search fills the form back in with its ports and counts.
        click(older);
        TravelApp.idle();

        assertEquals("PIR", search.ferrySearchFragmentPresenter.getFerrySearchQuery().getDeparturePort());
        assertEquals(portText(main, "PIR", "\u03a0\u03b5\u03b9\u03c1\u03b1\u03b9\u03ac\u03c2"), search.obAirportTextView.getText().toString());
        assertEquals("1", search.passengerCount.getText().toString());
        FerryResultsActivity results = searchAndOpenResults(main, search);
        assertEquals(List.of("Piraeus"), texts(fares(results, R.id.outboundResults), R.id.depLeg));
        // Running a stored search again leaves the store at two entries, not three.
        assertEquals(2, MainApplication.get(main).getAppComponent().appDatabase().ferryRecentsDao().getAll().size());
    }

    @Test
    public void theTicketPickupNotificationOpensThePickupDetails() throws Exception {
        // Cleared for the same reason as in the checkout test: the flag is static.
        FerryCheckoutWebViewClient.ferryLtvHasBeenSent = false;
        MainActivity main = openFerries();
        FerryCheckoutWebViewActivity checkout = buy(seatedFromPiraeus(main, "Myko", "JMK"));
        String bookingId = bookingId(checkout);
        payAndFinishPage(checkout, bookingId);
        // Waits until the purchase has been handled, which is also when the reminder is set.
        TravelApp.waitFor("the pickup details", () -> checkout.getSupportFragmentManager().findFragmentByTag("alertModalFragment") != null);

        // the pickup reminder is scheduled; when it goes off, the notification is shown
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> reminders = new ArrayList<>();
        // Keeps only the alarms whose PendingIntent targets NotificationService. Alarms without an
        // operation, or without a component, are skipped.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent fired = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (fired != null && fired.getComponent() != null
                    && fired.getComponent().getClassName().equals(NotificationService.class.getName())) {
                reminders.add(alarm);
            }
        }
        assertEquals(1, reminders.size());
        // Fires the one reminder now, rather than at its scheduled time.
        alarms.fireAlarm(reminders.get(0));
        TravelApp.idle();
        List<android.app.Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.receiveTicketsFromOffices), shown.get(0).extras.getString(android.app.Notification.EXTRA_TITLE));

        // the notification opens the pickup details
        Intent opened = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(FerryTicketPickupDetailActivity.class.getName(), opened.getComponent().getClassName());
        FerryTicketPickupDetailActivity details = Robolectric.buildActivity(FerryTicketPickupDetailActivity.class, opened).setup().get();
        TravelApp.idle();
        // Both reservation codes are built around the booking id, with the prefixes and suffixes
        // the server uses.
        assertEquals("CRS" + bookingId + "OB", ((TextView) details.findViewById(R.id.crsReservationCode)).getText().toString());
        assertEquals("BS" + bookingId + "1", ((TextView) details.findViewById(R.id.companyReservationCode)).getText().toString());
        LinearLayout agencies = details.findViewById(R.id.agencyList);
        assertEquals(1, agencies.getChildCount());
        View agency = agencies.getChildAt(0);
        assertEquals("Blue Star Ferries Piraeus office", ((TextView) agency.findViewById(R.id.agencyName)).getText().toString());
        assertEquals("Akti Kondyli 26, Piraeus, 18545", ((TextView) agency.findViewById(R.id.agencyAddress)).getText().toString());
        // Only checks that some opening hours are shown, not their text.
        assertFalse(((TextView) agency.findViewById(R.id.weekHours)).getText().toString().isEmpty());

        // the map stand-in centres on the agency's marker
        WorkaroundMapFragment map = (WorkaroundMapFragment) details.getSupportFragmentManager().findFragmentById(R.id.pickupMap);
        AtomicReference<GoogleMap> google = new AtomicReference<>();
        // The callback may run later, on the looper, so the map is stored in an AtomicReference, a
        // holder the lambda can set.
        map.getMapAsync(google::set);
        TravelApp.idle();
        // The camera centre is compared with a tolerance of 1e-6 degrees against the agency's
        // coordinates.
        assertEquals(37.9422, google.get().getCameraPosition().target.latitude, 1e-6);
        assertEquals(23.6432, google.get().getCameraPosition().target.longitude, 1e-6);

        // the agency row is a navigation link to it, opened by a browser
        android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "org.example.browser.Browser");
        // Registers an activity that handles https VIEW intents, so the package manager can
        // resolve the link the agency row starts.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        android.content.IntentFilter web = new android.content.IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        click(agency);
        Intent link = shadowOf(details).getNextStartedActivity();
        assertNotNull(link);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link ends with the navigate path, carrying the same coordinates the map centres on.
        assertTrue(link.getDataString(), link.getDataString().endsWith("/navigate?to=37.9422,23.6432"));
        // The server answers the link with a page that mentions those coordinates.
        assertTrue(http("GET", link.getDataString(), null).contains("37.9422,23.6432"));
    }
}
