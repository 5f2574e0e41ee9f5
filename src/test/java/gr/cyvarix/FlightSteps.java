package gr.cyvarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;

import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.selectors.CalendarActivity;
import gr.cyvarix.activities.selectors.DestinationSelectorActivity;
import gr.cyvarix.fragments.FlightSearchFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Test support for the flight screens: the steps a user takes on the search form, each through
 * the screens the form starts (destination selector, calendar), with their results handed back to
 * the main screen as Android does.
 */
public final class FlightSteps {

    private FlightSteps() {
    }

    /** The flight search form, opened with the home screen's Flights button when the main screen shows home. */
    public static FlightSearchFragment form(MainActivity main) {
        if (!(main.getSupportFragmentManager().findFragmentById(R.id.main_layout_fragment_container) instanceof FlightSearchFragment)) {
            View button = homeButton(main.findViewById(R.id.main_layout_fragment_container), main.getString(R.string.flights));
            assertNotNull("The home screen has a Flights button", button);
            button.findViewById(R.id.iv_button).performClick();
            TravelApp.idle();
        }
        Object form = main.getSupportFragmentManager().findFragmentById(R.id.main_layout_fragment_container);
        assertTrue("The main screen shows the flight search form", form instanceof FlightSearchFragment);
        return (FlightSearchFragment) form;
    }

    private static View homeButton(View view, String name) {
        TextView label = view.findViewById(R.id.tv_button);
        if (label != null && label.getParent() == view && name.contentEquals(label.getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = homeButton(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity of that type the given one started for a result, taken through its lifecycle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, Class<T> type, ShadowActivity.IntentForResult[] request) {
        ShadowActivity.IntentForResult started = nextScreen(from);
        while (started != null && !type.getName().equals(started.intent.getComponent().getClassName())) {
            started = nextScreen(from);
        }
        assertNotNull(type.getSimpleName() + " was started for a result", started);
        request[0] = started;
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** The next screen of the app the given activity started for a result (permission requests skipped), or null. */
    public static ShadowActivity.IntentForResult nextScreen(Activity from) {
        TravelApp.idle();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        while (started != null && started.intent.getComponent() == null) {
            started = shadowOf(from).getNextStartedActivityForResult();
        }
        return started;
    }

    /** Hands a finished activity's result back to the one that started it. */
    public static void answer(Activity from, ShadowActivity.IntentForResult request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        TravelApp.idle();
    }

    /** Waits for the selector's search results and returns the row of the airport with that code. */
    public static View row(LinearLayout list, String code) {
        View[] found = new View[1];
        TravelApp.waitFor("the airport " + code + " in the list", () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView c = list.getChildAt(i).findViewById(R.id.airportCode);
                if (c != null && code.contentEquals(c.getText())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps an airport field, types the term into the selector and picks the airport with that code. */
    public static void pickAirport(MainActivity main, View field, String term, String code) {
        field.performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        DestinationSelectorActivity selector = open(main, DestinationSelectorActivity.class, request);
        ((EditText) selector.findViewById(R.id.topBarEditText)).setText(term);
        row(selector.findViewById(R.id.destinationList), code).performClick();
        answer(main, request[0], selector);
    }

    /** Taps the outbound date, then the outbound day and the return day (none: one way) in the calendar. */
    public static void pickDates(MainActivity main, View field, LocalDate out, LocalDate back) {
        field.performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        CalendarActivity calendar = open(main, CalendarActivity.class, request);
        tapDay(calendar, out);
        if (back != null) {
            tapDay(calendar, back);
        }
        View done = calendar.findViewById(R.id.topBarButton);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        answer(main, request[0], calendar);
    }

    /** Taps a day in the calendar's month list, scrolled to its month. */
    public static void tapDay(CalendarActivity calendar, LocalDate day) {
        DayPickerView picker = calendar.findViewById(R.id.pickerView);
        int month = Months.monthsBetween(new LocalDate().withDayOfMonth(1), day.withDayOfMonth(1)).getMonths();
        picker.scrollToPosition(month);
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 1080, 4000);
        SimpleMonthAdapter.CalendarDay wanted =
                new SimpleMonthAdapter.CalendarDay(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        View cell = find(picker, wanted);
        assertNotNull("The calendar shows " + day, cell);
        cell.performClick();
        TravelApp.idle();
    }

    private static View find(View view, Object tag) {
        if (tag.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Fills the form from the start: airports through the selector, dates through the calendar. */
    public static FlightSearchFragment fill(MainActivity main, String fromTerm, String from, String toTerm, String to,
                                            LocalDate out, LocalDate back) {
        FlightSearchFragment form = form(main);
        pickAirport(main, form.getView().findViewById(R.id.obAirportTextView), fromTerm, from);
        pickAirport(main, form.getView().findViewById(R.id.ibAirportTextView), toTerm, to);
        pickDates(main, form.getView().findViewById(R.id.obDateTextView), out, back);
        return form;
    }

    /** Taps Search and returns the results screen it starts, set up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T search(FragmentActivity main, FlightSearchFragment form, Class<T> screen,
                                                ShadowActivity.IntentForResult[] request) {
        form.getView().findViewById(R.id.searchButton).performClick();
        T opened = open(main, screen, request);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        TravelApp.idle();
        return opened;
    }

    /** Leaves a screen with Back and returns to the activity under it, which resumes. */
    public static void back(Activity to, ShadowActivity.IntentForResult request, Activity from) {
        from.onBackPressed();
        TravelApp.idle();
        answer(to, request, from);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(to);
        TravelApp.idle();
    }
}
