/*
 * Shows flight results as a horizontally scrolling calendar grid with a column of outbound dates
 * beside it and a preview area for the tapped cell. Tapping a cell highlights the matching side
 * date, writes the chosen dates into the shared flightSearchQuery and rebuilds the preview from
 * the selected flight. Tapping the preview opens CalendarTripDetailsActivity, and long-pressing it
 * toggles the flight as a favourite. The "see more" control runs onSearch with the updated query.
 * selectedFlight and detailsActivityIntent carry state from one cell tap to the later preview
 * clicks and to onResume.
 */
package gr.cyvarix.activities.flights;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.activities.listeners.HidingHorizontalScrollListener;
import gr.cyvarix.activities.listeners.ScrollVIewListener;
import gr.cyvarix.adapters.flights.FlightResultsCalendarAdapter;
import gr.cyvarix.adapters.interfaces.FlightResultAdapter;
import gr.cyvarix.helpers.FlavorFlightResultsHelper;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.injection.annotations.realm.FavoritesRealmConfig;
import gr.cyvarix.io.realm.dao.FavoriteDao;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightResultsCalendarAttributes;
import gr.cyvarix.tools.tags.modular.events.flights.FlightResultsCalendarEvent;
import gr.cyvarix.views.trips.FlavorResultItemViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.realm.RealmConfiguration;

import java.text.MessageFormat;
import java.util.Date;

import javax.inject.Inject;

/**
 * Activity to display flight results in a calendar grid
 */
public class FlightResultCalendarActivity extends FlightResultActivity implements FlightResultsCalendarAdapter.FlightResultViewHolder.FlightCalendarResultListener {
    /**
     * Name returned by getActivityName.
     */
    public static final String FLIGHT_RESULTS_VIEW = "Flight ResultsCalendar";
    /**
     * Height of the inbound dates row, added in dp to the side dates' top padding so they start
     * below that row.
     */
    public static final int INBOUND_DATES_HEIGHT_IN_DP = 68;
    /**
     * Span count of the grid; with HORIZONTAL orientation the spans run down the screen and each
     * item takes 2 or 3 of them.
     */
    public static final int NO_OF_SPAN = 18;
    /**
     * Passed to the adapter, and also used in onCreate to scroll to position 3 * 8 = 24.
     */
    public static final int NO_OF_ROWS = 8;

    /**
     * Set on every cell tap and may be null; onResume rebuilds the preview from it.
     */
    private Flight selectedFlight;
    /**
     * Null until the first non-null preview is shown; the preview click handler reads it when the
     * click arrives, so it always opens the latest preview.
     */
    private Intent detailsActivityIntent;

    //views
    private RelativeLayout resultPreviewLayout;
    private LinearLayout sideDates;
    private TextView seeMore;
    private LinearLayout seeMoreLayout;
    private ScrollView calendarScroll;
    private View moreFlightsSeparator;

    //injections
    @Inject
    @FavoritesRealmConfig
    RealmConfiguration favoritesRealmConfig;

    @Override
    public String getActivityName() {
        return FLIGHT_RESULTS_VIEW;
    }

    @Override
    protected void logView() {
        new FlightResultsCalendarEvent(this, "Viewed").logAll();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        resultPreviewLayout = (RelativeLayout) findViewById(R.id.resultPreviewLayout);
        sideDates = (LinearLayout) findViewById(R.id.sideDates);
        seeMore = (TextView) findViewById(R.id.seeMore);
        seeMoreLayout = (LinearLayout) findViewById(R.id.seeMoreLayout);
        calendarScroll = (ScrollView) findViewById(R.id.calendarScroll);
        moreFlightsSeparator = findViewById(R.id.moreFlightsSeparator);
    }

    @Override
    protected void initializeListeners() {
        super.initializeListeners();
        // Routes the "see more" tap to onClick in this activity.
        seeMoreLayout.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // favoritesRealmConfig is null until this injection runs, so toggleFavourite depends on it
        // having happened.
        activityComponent().inject(this);

        sortButton.setVisibility(View.GONE); //sort from top results is disabled
        calendarSearchButton.setVisibility(View.GONE);
        // Stays hidden until showFlightPreview has a flight to show.
        moreFlightsSeparator.setVisibility(View.GONE);

        /* scroll towards the middle of the results, 3 rows before..
         */
        flightResultRecyclerView.scrollToPosition(3 * NO_OF_ROWS);
    }

    @Override
    protected void setUpTopActionBarItinerary() {
        FlavorFlightResultsHelper.setUpTopActionBarItinerary(this, flightSearchQuery, true);
    }

    /**
     * Fills the side dates column with the adapter's outbound dates
     */
    private void setupSideDates() {

        // Adds one row per outbound date, in the adapter's order, so child i lines up with
        // calendar row i + 1 as used in onFlightCalendarResultClick. The cast holds because
        // fetchAdapterBasedOnResultsType builds a FlightResultsCalendarAdapter.
        for (Date insertedDate : ((FlightResultsCalendarAdapter) flightResultAdapter).getOutboundDates()) {

            // Inflated with attachToRoot false so that the row is attached only by the addView
            // call below.
            final View flightResultCalendarRowForSideDates = getLayoutInflater().inflate(R.layout.flight_result_calendar_outbound_date_row_for_sidedates, sideDates, false);
            final TextView dateForSideDates = (TextView) flightResultCalendarRowForSideDates.findViewById(R.id.date);
            final TextView dayForSideDates = (TextView) flightResultCalendarRowForSideDates.findViewById(R.id.day);

            dateForSideDates.setText(DateUtils.formatDateToDD_MM(insertedDate));
            dayForSideDates.setText(DateUtils.formatDateToEEE(insertedDate));

            // Gives the same value on each pass, so an empty date list leaves the padding
            // unchanged.
            fixTopPaddingForSideDates();

            sideDates.addView(flightResultCalendarRowForSideDates);
        }


    }

    /**
     * Applies a top padding to the side dates so that they line up with the calendar rows:
     * action bar height, plus half the status bar height before Lollipop, plus the inbound dates row height.
     */
    private void fixTopPaddingForSideDates() {
        // resolveAttribute may fail; then the action bar part stays 0.
        TypedValue tv = new TypedValue();
        int topPadding = 0;

        // get length from theme actionBarSize attribute
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            topPadding = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // below Lollipop, add half of the status bar height
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            topPadding += getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android")) / 2;

        // Example at density 2: an action bar of 56 dp gives 112 px and 68 dp gives 136 px, so the
        // top padding is 248 px from Lollipop on. Below Lollipop, a 50 px status bar adds 25 more.
        sideDates.setPadding(0, topPadding + UiUxUtils.convertDpUnitsToPixels(this, INBOUND_DATES_HEIGHT_IN_DP), 0, 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.flights_result_calendar_layout);
    }

    /**
     * Sets up the horizontal grid layout and creates the calendar results adapter
     */
    @Override
    protected FlightResultAdapter fetchAdapterBasedOnResultsType() {
        // Passed to the adapter so it knows whether an inbound date applies.
        Boolean isRoundTrip = flightSearchQuery.getFlightSearchRequest().getRoundTrip();

        // With this orientation, items fill one column of spans before moving to the next.
        GridLayoutManager gm = new GridLayoutManager(this, NO_OF_SPAN, GridLayoutManager.HORIZONTAL, false);

        gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 and items of view type 3 take 3 spans; every other item takes 2.
                if (position == 0)
                    return 3;

                // Runs during layout, after creation, so it reads the adapter through the
                // flightResultAdapter field rather than the object returned below.
                if (((FlightResultsCalendarAdapter) flightResultAdapter).getItemViewType(position) == 3)
                    return 3;

                return 2;
            }
        });

        flightResultRecyclerView.setLayoutManager(gm);

        // The grid is built around the query's current outbound and inbound dates.
        return new FlightResultsCalendarAdapter(this, isRoundTrip, true, NO_OF_ROWS, flightSearchQuery.getFlightSearchRequest().getOutboundDate(), flightSearchQuery.getFlightSearchRequest().getInboundDate());
    }

    /**
     * Notifies the adapter that its data has changed
     *
     * @param v       clicked view
     * @param details result's details
     */
    @Override
    public void onFlightResultClick(View v, final String details) {
        // A plain result click only refreshes the adapter; cell selection comes through
        // onFlightCalendarResultClick.
        flightResultAdapter.notifyAdapterThatDataHasChanged();
    }

    @Override
    protected void initListView() {
        super.initListView();
        // Skips the scroll listener and side-date setup if the activity is already finishing.
        if (isFinishing())
            return;

        // onHide slides the side dates out and onShow slides them back as the grid scrolls
        // sideways.
        flightResultRecyclerView.addOnScrollListener(new HidingHorizontalScrollListener(8) {
            @Override
            public void onHide() {
                hideSideDates();
            }

            @Override
            public void onShow() {
                showSideDates();
            }
        });

        // Fills the side dates from the adapter created in fetchAdapterBasedOnResultsType.
        setupSideDates();

        setupScrollView();

        // Removes the over-scroll effect at the grid's edges.
        flightResultRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void setupScrollView() {
        // Scrolling the calendar down hides the top bar and scrolling up shows it again.
        calendarScroll.getViewTreeObserver().addOnScrollChangedListener(new ScrollVIewListener(calendarScroll, resultsToolBar) {
            @Override
            public void onScrolledDown() {
                toggleTopBarVisibility(false);
            }

            @Override
            public void onScrolledUp() {
                toggleTopBarVisibility(true);
            }
        });
    }

    private void showSideDates() {
        // Slides the side dates back to their resting place, slowing down at the end.
        sideDates.animate().translationX(0)
                .setInterpolator(new DecelerateInterpolator(2));
    }

    private void hideSideDates() {
        // Slides the side dates left by their full width, speeding up as they go, so they end up
        // fully off screen.
        sideDates.animate().translationX(-sideDates.getWidth())
                .setInterpolator(new AccelerateInterpolator(2));
    }

    @Override
    public void onFlightCalendarResultClick(String flightKey, int positionSelected, Date selectedOBDate, Date selectedIBDate) {
        {
            //highlight the selected side date
            for (int i = 0; i < sideDates.getChildCount(); i++) {
                // positionSelected counts from 1 against the side-date children; for example, 3
                // highlights child 2. Every other child is reset to gray, normal weight on each
                // tap.
                if (i + 1 == positionSelected)
                    FlavorFlightResultsHelper.highlightSideDates(sideDates.getChildAt(i),
                            ContextCompat.getColor(this, R.color.mainBlurBrandColor),
                            Typeface.defaultFromStyle(Typeface.BOLD));
                else
                    FlavorFlightResultsHelper.highlightSideDates(sideDates.getChildAt(i),
                            ContextCompat.getColor(this, R.color.gray_999999),
                            Typeface.defaultFromStyle(Typeface.NORMAL));

            }

            //set pertinent trip to bottom rl
            fillResultPreviewArea(flightKey, selectedOBDate, selectedIBDate);

        }
    }

    @Override
    public void onCalendarRowDoubleClick() {
        // A double tap on a row acts like tapping the preview, which opens the details activity if
        // a preview exists.
        resultPreviewLayout.performClick();
    }

    /**
     * Used to set new view (clicked flight result view) to bottomResultPreviewLayout
     *
     * @param flightKey the hashKey of the clicked flight
     */
    private void fillResultPreviewArea(String flightKey, Date selectedOBDate, Date selectedIBDate) {

        // Clears the previous preview or placeholder so that only one is ever shown.
        resultPreviewLayout.removeAllViews();

        // May return null, in which case showFlightPreview draws nothing.
        selectedFlight = findSelectedFlight(flightKey);

        // Brings the side dates back in case scrolling had hidden them.
        showSideDates();

        // For an empty cell, the stored dates and the query are left unchanged and only the
        // placeholder is shown.
        if (StringUtils.isEmpty(flightKey)) {
            //clicked on empty item
            showNoFlightsPlaceholder();
        } else {
            this.selectedOBDate = selectedOBDate;
            this.selectedIBDate = selectedIBDate;

            updateShowMoreText(this.selectedOBDate, this.selectedIBDate);

            // Runs before showFlightPreview, so the query placed in the details bundle and later
            // used by onSearch carries the tapped cell's dates.
            updateFlightSearchQuery(flightSearchQuery, this.selectedOBDate, this.selectedIBDate);

            showFlightPreview(selectedFlight);
        }

    }

    private void updateShowMoreText(Date selectedOBDate, Date selectedIBDate) {
        // A round trip shows both dates with the year; a one-way trip shows only the outbound
        // date.
        String moreTripsText = MessageFormat.format(getResources().getString(R.string.calendarResultsSeeMore), (flightSearchQuery.getFlightSearchRequest().getRoundTrip() ?
                DateUtils.formatDepArrDateToNiceViewMinimumWithYear(selectedOBDate, selectedIBDate) :
                DateUtils.formatDateToNiceViewMinimumWithoutWeekday(selectedOBDate)));
        seeMore.setText(moreTripsText);
    }

    private void showFlightPreview(Flight selectedFlight) {
        // For a null flight the preview area stays empty and the "see more" visibility is left as
        // it was.
        if (selectedFlight != null) {
            // Sized for the two extras put below.
            Bundle resultPreviewBundle = new Bundle(2);
            resultPreviewBundle.putSerializable("selectedFlight", selectedFlight);
            resultPreviewBundle.putSerializable("searchQuery", flightSearchQuery);

            detailsActivityIntent = new Intent(getCurrentActivity(), CalendarTripDetailsActivity.class);
            detailsActivityIntent.putExtras(resultPreviewBundle);

            //click action on calendar's result will open the same trip-details activity
            PublishSubject<Trip> resultPreviewClickSubject = PublishSubject.create();

            //handle favorites on long click
            PublishSubject<Trip> resultPreviewLongClickSubject = PublishSubject.create();

            // Draws the flight into resultPreviewLayout and reports taps and long presses through
            // the two subjects.
            FlavorResultItemViewHolder resultPreviewItem = new FlavorResultItemViewHolder(resultPreviewLayout, this, resultPreviewClickSubject, resultPreviewLongClickSubject, false, true);
            resultPreviewItem.loadItem(selectedFlight, TripSortEnum.sortByPrice);
            // Fresh subjects are created on each rebuild, so every preview gets its own
            // subscriptions.
            subscribeOnClick(resultPreviewClickSubject);

            subscribeOnLongClick(selectedFlight, resultPreviewLongClickSubject);

            seeMoreLayout.setVisibility(View.VISIBLE);
            moreFlightsSeparator.setVisibility(View.VISIBLE);
        }
    }

    private void subscribeOnLongClick(Flight selectedFlight, PublishSubject<Trip> resultPreviewLongClickSubject) {
        // Each long press toggles the favourite, redraws the preview so the new state shows, and
        // logs the event on the main thread.
        resultPreviewLongClickSubject
                .compose(RXUtil.applyDefaultSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(trip -> {

                    // Ignores events that arrive after the activity has begun finishing.
                    if (isFinishing()) return;

                    toggleFavourite(selectedFlight, flightSearchQuery);

                    resultPreviewLayout.removeAllViews();

                    showFlightPreview(selectedFlight);

                    new FlightResultsCalendarEvent(this, "Selected", new FlightResultsCalendarAttributes("LongClickFavorite")).logAll();
                })
                .subscribe();
    }

    /**
     * Removes the trip by id if it is a favourite. Otherwise it adds the trip with the query,
     * unless the DAO reports the maximum, in which case it shows a toast with the number 25 in it.
     * The DAO is closed after every branch.
     */
    public void toggleFavourite(Trip trip, FlightSearchQuery searchQuery) {
        FavoriteDao favoriteDao = FavoriteDao.getInstance(favoritesRealmConfig);
        if (trip.isFavorite()) {
            trip.setFavorite(false);
            favoriteDao.removeByTripId(trip.getId());
        } else {
            if (!favoriteDao.isMax()) {
                trip.setFavorite(true);
                favoriteDao.addOrUpdate(trip, searchQuery);
            } else {
                UiUxUtils.showToast(this, MessageFormat.format(getString(R.string.favouritesReachedLimit), 25), true);
            }
        }
        favoriteDao.close();
    }

    private void subscribeOnClick(PublishSubject<Trip> resultPreviewClickSubject) {
        // Logs the selection and opens the details activity for the latest preview; nothing
        // happens if no intent has been built yet.
        resultPreviewClickSubject
                .compose(RXUtil.applyDefaultSchedulers())
                .observeOn(AndroidSchedulers.mainThread())

                .doOnNext(trip -> {

                    if (isFinishing()) return;

                    if (detailsActivityIntent != null) {
                        new FlightResultsCalendarEvent(this, "Selected", new FlightResultsCalendarAttributes("FlightResultDetails-Preview")).logAll();

                        startActivity(detailsActivityIntent);
                    }
                })
                .subscribe();

    }

    private void showNoFlightsPlaceholder() {
        View noFlightsPlaceholder = FlavorFlightResultsHelper.createPlaceholderResult(this, resultPreviewLayout);
        // The placeholder does not respond to taps.
        noFlightsPlaceholder.setOnClickListener(null);
        // Hides "see more" because there is no flight to base a search on.
        seeMoreLayout.setVisibility(View.GONE);
        moreFlightsSeparator.setVisibility(View.GONE);
    }

    private void updateFlightSearchQuery(FlightSearchQuery fsq, Date selectedOBDate, Date selectedIBDate) {
        FlightSearchRequest fsr = fsq.getFlightSearchRequest();
        // Pins the search to the exact tapped dates. For example, a one-way query gets only the
        // outbound date, and its inbound date is left as it was.
        fsr.setExtendedDates(false);  //no extended dates

        fsr.setOutboundDate(selectedOBDate);
        if (fsr.getRoundTrip())
            fsr.setInboundDate(selectedIBDate);

    }

    @Override
    protected void onResume() {
        // Rebuilds the preview when the activity returns to the foreground, for example after the
        // details activity is closed.
        resultPreviewLayout.removeAllViews();
        showFlightPreview(selectedFlight);

        super.onResume();
    }


    private void cancelSubscriptions() {
        // Clears the inherited disposables so that a cancelled search stops its pending work.
        if (rxDisposables != null) rxDisposables.clear();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.seeMoreLayout: {
                // If the query cannot be cloned, the user gets a toast, is sent home with
                // CLEAR_TOP, and this activity finishes without searching.
                if (FlavorFlightResultsHelper.createFlightSearchQueryClone(flightSearchQuery) == null) {
                    UiUxUtils.showToast(this, getString(R.string.connectionLost), true);
                    NavigationHelper.redirectToHomeFragment(this, "Flights", Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    return;
                }

                // A cancellable, indeterminate dialog; cancelling it clears the subscriptions.
                progressDialog = ProgressDialog.show(this, getString(R.string.pleaseWait), getString(R.string.splashScreenSearchText), true, true,
                        (dialog) -> {
                            cancelSubscriptions();
                        });

                new FlightResultsCalendarEvent(this, "Selected", new FlightResultsCalendarAttributes("FlightResultsList")).logAll();

                // Searches with the query that updateFlightSearchQuery set to the tapped dates.
                onSearch();
                break;
            }
            default: {
                // All other views are handled by the parent activity.
                super.onClick(view);
                break;
            }
        }
    }

    @Override
    public void onFlightResultLongClick(View v, final String details) {
        //disabled
    }


    /**
     * Exposes the side dates column for code outside this activity.
     */
    public LinearLayout getSideDates() {
        return sideDates;
    }


}
