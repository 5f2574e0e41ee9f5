/*
 * Lets the user pick dates on a scrolling month calendar and hands them back to the launching
 * activity. onCreate reads the dates, the request code and a range flag from the intent, sets up
 * the DayPickerView with this activity as its controller, scrolls to the month of interest and
 * sets the title. The picker calls back onDayOfMonthSelected and onDateRangeSelected. These update
 * obDate and ibDate, reorder them through fixObIbDates and refresh the title. A date result leaves
 * only through the top bar button's click handler, which the code also clicks itself in
 * single-date mode and from the snackbar action; back returns BACK_PRESSED instead.
 */
package gr.cyvarix.activities.selectors;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.activities.interfaces.DoNotCloseActivityOnNetworkIssue;
import gr.cyvarix.helpers.FlightSearchFragmentViewInstanceHelper;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.LocalDate;

public class CalendarActivity extends ChildActivity implements DatePickerController, DoNotCloseActivityOnNetworkIssue {

    /**
     * Selected dates; either may be null. Both are written back under the same extra keys they
     * were read from.
     */
    private Date ibDate;
    private Date obDate;
    private DayPickerView dayPickerView;
    private boolean isRangeSelectionEnable;
    /**
     * True once the snackbar has been shown for the current range selection. It also keeps the
     * scroll listener from being added twice, and it is reset in onDateRangeSelected together with
     * the listener removal.
     */
    private boolean snackbarShowed = false;
    /**
     * Read from the intent; it decides which date a single-date pick sets, and it is reused as the
     * result code in setResult.
     */
    private int requestCode;
    private Snackbar snackBar;
    private Button topBarButton;
    private TextView topBarWithButtonTextView;

    public static final String CALENDAR_VIEW = "Calendar";
    /**
     * Highest zero-based Calendar.MONTH value, used when the month offset wraps into the next
     * year.
     */
    public static final int MAX_MONTHS_IN_YEAR = 11;
    public static final int PLUS_ONE_FOR_MONTH = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar);

        obDate = (Date) getIntent().getExtras().get("selectedObDate");
        ibDate = (Date) getIntent().getExtras().get("selectedIbDate");
        requestCode = getIntent().getIntExtra("requestCode", 0);
        isRangeSelectionEnable = getIntent().getBooleanExtra("rangeSelection", false);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.top_bar_action_layout_child_with_button);
        findViewById(R.id.navBackIcon).setOnClickListener(v -> onBackPressed());

        topBarButton = (Button) findViewById(R.id.topBarButton);
        // Hidden until a date is picked in range mode; in single-date mode it stays hidden and is
        // only clicked from code.
        topBarButton.setVisibility(View.INVISIBLE);

        // Reuses the launching intent, so the caller gets back its own extras plus the updated
        // dates; requestCode doubles as the result code.
        topBarButton.setOnClickListener(v -> {
            Intent intent = getIntent();
            intent.putExtra("selectedObDate", obDate);
            intent.putExtra("selectedIbDate", ibDate);

            FlightSearchFragmentViewInstanceHelper.fillFragmentViewInstanceWithDates(obDate, ibDate);
            setResult(requestCode, intent);

            finish();
        });

        topBarWithButtonTextView = (TextView) findViewById(R.id.topBarWithButtonTextView);

        dayPickerView = (DayPickerView) findViewById(R.id.pickerView);
        dayPickerView.setController(this, obDate, ibDate, isRangeSelectionEnable, requestCode);
        dayPickerView.init(this);

        scrollToPosition();
        setTextView();
        createOneWaySnackBar();

        // With a preselected obDate, the first tap in range mode neither shows the snackbar nor
        // adds the scroll listener until a full range has been chosen.
        if (obDate != null) {
            snackbarShowed = true;
        }
    }

    private void addScrollListenerToDayPicker() {
        dayPickerView.addOnScrollListener(dayPickerOnScrollListener);
    }

    /**
     * Range mode and codes OB_DATE_PICKER/OB_DATE_PICKER_ONEWAY centre on obDate, and code
     * IB_DATE_PICKER on ibDate. Any other code, or a null date, stays at position 0.
     */
    private void scrollToPosition() {
        int position = 0;
        if (isRangeSelectionEnable) {
            position = calculatePosition(obDate);
        } else {
            switch (requestCode) {
                case RequestCodes.OB_DATE_PICKER:
                case RequestCodes.OB_DATE_PICKER_ONEWAY:
                    position = calculatePosition(obDate);
                    break;
                case RequestCodes.IB_DATE_PICKER:
                    position = calculatePosition(ibDate);
                    break;
            }
        }
        dayPickerView.getLayoutManager().scrollToPosition(position);
    }

    /**
     * Returns how many months keyDate lies after the current month, wrapping past December; only
     * MONTH is read, so the year plays no part. Example: today in October (9) and keyDate in March
     * (2) give 11 - 9 = 2, then 2 + 2 + 1 = 5, five months ahead. A null key gives 0.
     */
    private int calculatePosition(Date keyDate) {
        int position = 0;
        if (keyDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(keyDate);
            int obDate = calendar.get(Calendar.MONTH);
            int today = Calendar.getInstance().get(Calendar.MONTH);
            if (obDate >= today) {
                position = obDate - today;
            } else {
                int numberOfRemainingMonths = MAX_MONTHS_IN_YEAR - today;
                position = numberOfRemainingMonths + obDate + PLUS_ONE_FOR_MONTH;
            }
        }
        return position;
    }

    /**
     * Range mode asks for dates until obDate is set, then asks for the second date with a trailing
     * question mark, and goes back to the general prompt once both are set. Codes outside the
     * switch leave the text as it was.
     */
    private void setTextView() {
        if (isRangeSelectionEnable) {
            if (obDate == null) {
                topBarWithButtonTextView.setText(getResources().getString(R.string.chooseDates));
            } else if (ibDate == null) {
                topBarWithButtonTextView.setText(getResources().getString(R.string.ibDatePicker).concat(" ").concat("?"));
            } else {
                topBarWithButtonTextView.setText(getResources().getString(R.string.chooseDates));
            }
        } else {
            switch (requestCode) {
                case RequestCodes.OB_DATE_PICKER:
                case RequestCodes.OB_DATE_PICKER_ONEWAY:
                    topBarWithButtonTextView.setText(getResources().getString(R.string.obDatePicker));
                    break;
                case RequestCodes.IB_DATE_PICKER:
                    topBarWithButtonTextView.setText(getResources().getString(R.string.ibDatePicker));
                    break;
            }
        }
    }

    @Override
    public int getMaxYear() {
        // Computed from the device clock on each call: the current year plus one.
        return Calendar.getInstance().get(Calendar.YEAR) + 1;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // Starts from now and overwrites year, month and day, so the stored Date keeps the current
        // time of day; month goes straight into Calendar.MONTH, which is zero-based.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, month);
        selectedDate.set(Calendar.DAY_OF_MONTH, day);

        // In range mode a single tap is the first end of a range: it replaces obDate, clears
        // ibDate and shows the button so the user can confirm a one-way choice.
        if (isRangeSelectionEnable) {
            // First tap only: the snackbar offers the one-way shortcut, and the scroll listener
            // hides or shows it again as the list scrolls.
            if (!snackbarShowed) {
                addScrollListenerToDayPicker();
                showOneWayToast();
                snackbarShowed = true;
            }
            obDate = selectedDate.getTime();
            ibDate = null;
            topBarButton.setVisibility(View.VISIBLE);
        } else {
            switch (requestCode) {
                case RequestCodes.OB_DATE_PICKER:
                case RequestCodes.OB_DATE_PICKER_ONEWAY:
                    obDate = selectedDate.getTime();
                    break;
                case RequestCodes.IB_DATE_PICKER:
                    ibDate = selectedDate.getTime();
                    break;
            }

            // null is enough here because fixObIbDates reads selectedDays only in range mode.
            fixObIbDates(null);
            // Single-date mode returns at once through the button's handler.
            topBarButton.callOnClick();
        }
        setTextView();
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        // First and last are taken as given; fixObIbDates then reorders them if obDate ends up
        // later.
        obDate = selectedDays.getFirst().getDate();
        ibDate = selectedDays.getLast().getDate();

        fixObIbDates(selectedDays);

        setTextView();
        hideOneWayToast();
        // Drops the listener so scrolling no longer brings the dismissed snackbar back; resetting
        // snackbarShowed lets the next single tap show it again.
        dayPickerView.clearOnScrollListeners();
        snackbarShowed = false;

        if (isRangeSelectionEnable) {
            topBarButton.setVisibility(View.VISIBLE);
        } else {
            topBarButton.callOnClick();
        }
    }

    /**
     * Acts only when both dates are set and obDate is after ibDate. Range mode swaps them using
     * the selection's ends. Code OB_DATE_PICKER moves ibDate to the day after obDate. Every other
     * code moves obDate back to ibDate's day.
     */
    private void fixObIbDates(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        if (obDate == null || ibDate == null) {
            return;
        }
        // The LocalDate conversions drop the time of day; only the non-range branches use them.
        LocalDate localOb = new LocalDate(obDate);
        LocalDate localIb = new LocalDate(ibDate);

        if (obDate.after(ibDate)) {
            if (isRangeSelectionEnable) {
                ibDate = selectedDays.getFirst().getDate();
                obDate = selectedDays.getLast().getDate();
            } else if (requestCode == RequestCodes.OB_DATE_PICKER) {
                ibDate = localOb.plusDays(1).toDate();
            } else {
                // Reached by OB_DATE_PICKER_ONEWAY, IB_DATE_PICKER and any other code.
                checkDatesNotBeforeToday(localIb);
            }
        }
    }

    /**
     * Moves obDate to the day before ibDate, unless that day starts before now; then both dates
     * become the start of ibDate's day. Example: at noon on the 10th with ibDate on the 11th,
     * midnight of the 10th is past, so both become the 11th. With ibDate on the 20th, obDate
     * becomes the 19th and ibDate is left as it was.
     */
    private void checkDatesNotBeforeToday(LocalDate localIbDate) {
        LocalDate dateMinusOneDay = localIbDate.minusDays(1);
        Date dateMinusOneDayDate = dateMinusOneDay.toDate();
        Date today = new Date();
        if (dateMinusOneDayDate.before(today)) {
            LocalDate localObDate = dateMinusOneDay.plusDays(1);
            obDate = new LocalDate(localObDate).toDate();
            ibDate = localObDate.toDate();
        } else {
            obDate = dateMinusOneDay.toDate();
        }
    }

    private void showOneWayToast() {
        if (snackBar != null) {
            snackBar.show();
        }
    }

    private void createOneWaySnackBar() {
        // Indefinite, so it stays up until a downward scroll, a completed range or its own action
        // dismisses it; the message is HTML-formatted.
        snackBar = Snackbar.make(findViewById(android.R.id.content), Html.fromHtml(getString(R.string.calendarSnackbarIntroReturnIsPicked)), Snackbar.LENGTH_INDEFINITE);
        // The action returns at once with the current obDate and a null ibDate.
        snackBar.setAction(getString(R.string.calendarSnackbarOneway).toUpperCase(), v -> topBarButton.callOnClick())
                .setActionTextColor(ContextCompat.getColor(CalendarActivity.this, R.color.pink_e086d8));
    }

    private void hideOneWayToast() {
        if (snackBar != null) {
            snackBar.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super finishes the activity, so the caller sees BACK_PRESSED rather than a
        // date result.
        setResult(ResultCodes.BACK_PRESSED);
        super.onBackPressed();
    }

    /**
     * Scrolling down (positive dy) hides the snackbar and scrolling up shows it again; zero dy
     * changes nothing.
     */
    private RecyclerView.OnScrollListener dayPickerOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                hideOneWayToast();
            }
            if (dy < 0) {
                showOneWayToast();
            }
        }
    };

    @Override
    public String getActivityName() {
        return CALENDAR_VIEW;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected boolean isSendTrackingViewedEvent() {
        return false;
    }
}
