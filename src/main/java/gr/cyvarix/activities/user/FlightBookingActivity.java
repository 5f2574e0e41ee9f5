/*
 * Shows the logged-in user's flight bookings in up to three tabs (current, upcoming, past), each a
 * TripBookingFragment held by a pager adapter. onCreate sorts the user's bookings by take-off date
 * and builds the tabs. For upcoming and current bookings it asks the flight API for each leg's
 * check-in rules, and rebuilds the tabs when a leg's e-check-in window is open. If the bookings
 * have not been fetched yet, an AsyncTask starts the fetch, polls until they arrive or its retries
 * run out, then re-sorts and rebuilds; importing a booking does the same re-sort and rebuild.
 */
package gr.cyvarix.activities.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.brivelix.models.flight.FlightCheckIn;
import com.brivelix.models.transport.Carrier;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.activities.enums.BookingTimeStatus;
import gr.cyvarix.adapters.trips.TripBookingFragmentPagerAdapter;
import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.externalServices.user.UserBookingApiManager;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.fragments.popups.AlertModal;
import gr.cyvarix.fragments.user.TripBookingFragment;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.models.user.User;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class FlightBookingActivity extends ChildActivity implements AlertModal.AlertModalListener, View.OnClickListener {
    /**
     * Returned by getActivityName, so it names this screen in every tracking event sent from here.
     */
    public static final String FLIGHT_BOOKINGS = "UserFlightBookings";
    @Inject
    FlightApiManager flightApiManager;
    @Inject
    UserBookingApiManager userApiManager;
    /**
     * Refilled by arrangeBookings; addFragments puts these same list objects into the fragment
     * bundles, so the lists must be sorted before the tabs are built.
     */
    ArrayList<FlightBooking> upcomingBookings = new ArrayList<>();
    ArrayList<FlightBooking> currentBookings = new ArrayList<>();
    ArrayList<FlightBooking> pastBookings = new ArrayList<>();
    private User loggedInUser;
    private ViewPager viewPager;
    private TripBookingFragmentPagerAdapter adapter;
    private TabLayout tabLayout;
    private TripBookingFragment upcomingBookingFragment, currentBookingFragment, pastBookingFragment;
    private boolean viewHasBeenEdited = false;
    private ProgressDialog progressDialog;
    /**
     * Kept so onDestroy can cancel a fetch that is still pending or running.
     */
    private CheckIfBookingsAreLoadedAsyncTask checkIfBookingsAreLoadedAsyncTask;
    private FloatingActionButton addBooking;

    @ Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before checkForECheckinForUpcomingAndCurrentBookings, which uses
        // flightApiManager.
        activityComponent().inject(this);

        setContentView(R.layout.flight_booking_layout);
        initializeViews();
        initializeListeners();
        /*load user data/Bookings*/
        loggedInUser = UserManager.getUser();
        // Fills the three lists that setupViewPager hands to the fragments, so it has to come
        // first.
        arrangeBookings();
        checkForECheckinForUpcomingAndCurrentBookings();

        setupViewPager();

        // A null list means the bookings have not been loaded yet; an empty list skips the fetch.
        if (loggedInUser.getFlightBookings() == null) {
            checkIfBookingsAreLoadedAsyncTask = new CheckIfBookingsAreLoadedAsyncTask();
            checkIfBookingsAreLoadedAsyncTask.execute();
        }

        //Tracking
        Map<String, String> trackingMap = new HashMap<>();
        trackingMap.put("NumberOfBookings", String.valueOf(loggedInUser.getFlightBookingsCount()));
        TagManager.sendActionEvent(getActivityName(), TagActions.Viewed, trackingMap, getMainApplication());
    }

    @ Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a pending or running task is cancelled, and the dialog it opened in onPreExecute is
        // closed with it.
        if (checkIfBookingsAreLoadedAsyncTask != null &&
                (checkIfBookingsAreLoadedAsyncTask.getStatus().equals(AsyncTask.Status.RUNNING) || checkIfBookingsAreLoadedAsyncTask.getStatus().equals(AsyncTask.Status.PENDING))) {
            checkIfBookingsAreLoadedAsyncTask.cancel(true);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Past bookings are skipped. Each leg sends its own request for the check-in rules of that
     * leg's first carrier. Error events are dropped, and every successful answer is handled
     * separately, so the tabs may be rebuilt once per open leg.
     */
    private void checkForECheckinForUpcomingAndCurrentBookings() {
        for (FlightBooking flightBooking : upcomingBookings) {
            /*first leg*/
            Carrier firstLegCarrier = flightBooking.getFlight().getFirstLeg().getCarriers().get(0);
            flightApiManager.getCheckIn(firstLegCarrier.getCode()).doOnNext(event -> {
                if (!event.hasError()){
                    checkCheckinAvailability(flightBooking, event.get(), true);
                }
            }).subscribe();

            /*second leg*/
            if (flightBooking.getFlight().getSecondLeg() != null) {
                Carrier secondLegCarrier = flightBooking.getFlight().getSecondLeg().getCarriers().get(0);
                flightApiManager.getCheckIn(secondLegCarrier.getCode()).doOnNext(event -> {
                    if (!event.hasError()){
                        checkCheckinAvailability(flightBooking, event.get(), false);
                    }
                }).subscribe();
            }
        }

        for (FlightBooking flightBooking : currentBookings) {
            /*first leg*/
            Carrier firstLegCarrier = flightBooking.getFlight().getFirstLeg().getCarriers().get(0);
            flightApiManager.getCheckIn(firstLegCarrier.getCode()).doOnNext(event -> {
                if (!event.hasError()){
                    checkCheckinAvailability(flightBooking, event.get(), true);
                }
            }).subscribe();

            /*second leg*/
            if (flightBooking.getFlight().getSecondLeg() != null) {
                Carrier secondLegCarrier = flightBooking.getFlight().getSecondLeg().getCarriers().get(0);
                flightApiManager.getCheckIn(secondLegCarrier.getCode()).doOnNext(event -> {
                    if (!event.hasError()){
                        checkCheckinAvailability(flightBooking, event.get(), false);
                    }
                }).subscribe();
            }
        }

    }

    /**
     * Window example: take-off at 10:00 with 24 hours prior gives an opening time of 10:00 the day
     * before; any time between then and take-off stores the carrier's check-in URL on the matching
     * leg.
     */
    private void checkCheckinAvailability(FlightBooking flightBooking, FlightCheckIn flightCheckIn, boolean isFirstLeg) {
        Date takeOffTimeDate;
        if (isFirstLeg) {
            takeOffTimeDate = flightBooking.getFlight().getFirstLeg().getTakeOffTime();
        }else{
            takeOffTimeDate = flightBooking.getFlight().getSecondLeg().getTakeOffTime();
        }

        LocalDateTime echeckinOpensTime = new LocalDateTime(takeOffTimeDate).minusHours(flightCheckIn.getHoursPriorCheckin());
        LocalDateTime now = new LocalDateTime(new Date());
        LocalDateTime takeOffTimeLocalDate = new LocalDateTime(takeOffTimeDate);
        // The first test fails when the prior-hours value is zero or negative, because the opening
        // time then falls on or after take-off, so no URL is set.
        if (takeOffTimeLocalDate.isAfter(echeckinOpensTime) && now.isAfter(echeckinOpensTime) && now.isBefore(takeOffTimeLocalDate)) {
            if (isFirstLeg) {
                flightBooking.setObECheckinUrl(flightCheckIn.getCheckinUrl());
            }else{
                flightBooking.setIbECheckinUrl(flightCheckIn.getCheckinUrl());
            }
            // Rebuilds the tabs so the fragments get the booking that now carries the URL.
            reSetupViewPager();
        }
    }

    private void initializeListeners() {
        addBooking.setOnClickListener(this);
    }

    /**
     * Sorts by calendar date only, since LocalDate drops the time of day. A first leg before today
     * goes to past, unless a second leg is today or later, which makes it current (out yesterday,
     * back tomorrow: current). A first leg today is always current, and a later one is upcoming. A
     * null or empty list leaves all three lists empty.
     */
    private void arrangeBookings() {
        List<FlightBooking> flightBookings = loggedInUser.getFlightBookings();
        currentBookings.clear();
        upcomingBookings.clear();
        pastBookings.clear();
        if (CollectionUtils.isNotEmpty(flightBookings)) {
            for (FlightBooking flightBooking : flightBookings) {
                LocalDate fistLegTakeOffLocalDate = new LocalDate(flightBooking.getFlight().getFirstLeg().getTakeOffTime());
                LocalDate secondLegTakeOffLocalDate = null;
                if (flightBooking.getFlight().getSecondLeg() != null) {
                    secondLegTakeOffLocalDate = new LocalDate(flightBooking.getFlight().getSecondLeg().getTakeOffTime());
                }
                LocalDate today = new LocalDate(new Date());

                if (fistLegTakeOffLocalDate.isBefore(today)) {
                    if (secondLegTakeOffLocalDate != null) {
                        if (secondLegTakeOffLocalDate.isBefore(today)) {
                            pastBookings.add(flightBooking);
                        } else {
                            currentBookings.add(flightBooking);
                        }
                    } else {
                        pastBookings.add(flightBooking);
                    }
                }else if (fistLegTakeOffLocalDate.isEqual(today))   {
                    currentBookings.add(flightBooking);
                }else{
                    upcomingBookings.add(flightBooking);
                }

            }
        }

    }

    private void initializeViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        addBooking = (FloatingActionButton) findViewById(R.id.addBooking);
    }


    /**
     * The back icon goes through onBackPressed, so the unsaved-changes check also applies to it.
     */
    @Override
    protected void setUpTopActionBar() {
        super.setUpTopActionBar();
        getSupportActionBar().setCustomView(R.layout.top_bar_action_layout_child_with_text_view);
        ((TextView) findViewById(R.id.top_bar_text_view)).setText(getResources().getText(R.string.myFlightBookings));
        View navIconView = findViewById(R.id.navBackIcon);
        navIconView.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Logs the manual-import tap, then opens the import screen for a result; onActivityResult
     * handles what it returns.
     */
    private void importBooking() {
        Map<String, String> trackingMap = new HashMap<>();
        trackingMap.put(TagActions.LinkSelected.toString(), "UserFlightBooking-ManualImport");
        TagManager.sendActionEvent(getActivityName(), TagActions.Selected, trackingMap, getMainApplication());

        Intent importBooking = new Intent(FlightBookingActivity.this.getCurrentActivity(), ImportFlightBookingActivity.class);
        startModalActivityForResult(importBooking, RequestCodes.IMPORT_BOOKING);
    }


    @ Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code BOOKING_IMPORTED re-sorts and rebuilds the tabs; any other result leaves
        // them as they are.
        if (resultCode == ResultCodes.BOOKING_IMPORTED) {
            arrangeBookings();
            reSetupViewPager();
        }
    }

    @ Override
    public void onPause() {
        super.onPause();
        ActionBar actionBar = getSupportActionBar();
        // The action bar gets elevation 28 when this screen is left and goes back to 0 in
        // onResume.
        actionBar.setElevation(28);
    }

    @ Override
    public void onResume() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setElevation(0);
        // Shows the add button again each time the screen resumes.
        addBooking.show();
        super.onResume();
    }

    /**
     * The adapter is filled before it is attached to the pager; reSetupViewPager depends on this
     * adapter existing.
     */
    private void setupViewPager() {
        adapter = new TripBookingFragmentPagerAdapter(getSupportFragmentManager());
        addFragments();
        viewPager.setAdapter(adapter);
    }

    /**
     * Tabs are added in the order current, upcoming, past. Upcoming is always added, even when
     * empty, and the other two only when they have bookings. numberOfTabs starts at 3 and drops by
     * one for each tab left out. With only upcoming, the count is 1 and the tab strip is hidden;
     * with upcoming and past, it is 2 and the strip is shown.
     */
    private void addFragments() {
        int numberOfTabs = 3;
        if (CollectionUtils.isNotEmpty(currentBookings)) {
            /*current bookings Fragment*/
            Bundle currentBookingArguments = TripBookingFragment.makeFlightBundle();
            currentBookingArguments.putSerializable("selectedBookings", currentBookings);
            currentBookingArguments.putSerializable("selectedBookingsTimeStatus", BookingTimeStatus.current);
            currentBookingFragment = new TripBookingFragment();
            currentBookingFragment.setArguments(currentBookingArguments);
            adapter.addFragment(currentBookingFragment, getString(R.string.currentBookings));
        } else {
            numberOfTabs = numberOfTabs - 1;
        }

        /*upcoming Bookings Fragment*/
        Bundle upcomingBookingArguments = TripBookingFragment.makeFlightBundle();
        upcomingBookingArguments.putSerializable("selectedBookings", upcomingBookings);
        upcomingBookingArguments.putSerializable("selectedBookingsTimeStatus", BookingTimeStatus.upcoming);
        upcomingBookingFragment = new TripBookingFragment();
        upcomingBookingFragment.setArguments(upcomingBookingArguments);
        adapter.addFragment(upcomingBookingFragment, getString(R.string.upcomingBookings));

        /*Past Bookings fragment*/
        if (CollectionUtils.isNotEmpty(pastBookings)) {
            Bundle pastBookingArguments = TripBookingFragment.makeFlightBundle();
            pastBookingArguments.putSerializable("selectedBookings", pastBookings);
            pastBookingArguments.putSerializable("selectedBookingsTimeStatus", BookingTimeStatus.past);
            pastBookingFragment = new TripBookingFragment();
            pastBookingFragment.setArguments(pastBookingArguments);
            adapter.addFragment(pastBookingFragment, getString(R.string.pastBookings));
        } else {
            numberOfTabs = numberOfTabs - 1;
        }


        if (numberOfTabs < 2) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops every fragment and rebuilds them from the current list contents, then tells the pager
     * the set has changed.
     */
    private void reSetupViewPager() {
        adapter.removeAllFragments();
        addFragments();
        adapter.notifyDataSetChanged();
    }

    /**
     * Called when the discard prompt is confirmed; calling the parent's back handling directly
     * skips the edit check in this class's onBackPressed.
     */
    @Override
    public void approveAction() {
        super.onBackPressed();
    }

    @Override
    public void secondaryAction() {
        //Empty implementation
    }

    public void onBackPressed() {
        // When the view has been edited, the back press is held until the AlertModal answers
        // through approveAction.
        if (viewHasBeenEdited) {
            AlertModal.showAlertModal(getCurrentActivity(), null, getResources().getString(R.string.discardChanges));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The loading task stores its dialog here, and onDestroy and onPostExecute dismiss it through
     * this field.
     */
    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @ Override
    public void onClick(View v) {
        // The add-booking button is the only view registered with this listener.
        if (v.getId() == R.id.addBooking) {
            importBooking();
        }
    }

    @ Override
    public String getActivityName() {
        return FLIGHT_BOOKINGS;
    }

    @ Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @ Override
    protected boolean isSendTrackingViewedEvent() {
        // Returns false; onCreate sends the Viewed event itself with the booking count.
        return false;
    }

    private class CheckIfBookingsAreLoadedAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Six checks five seconds apart give a wait of about 30 seconds at most.
         */
        public static final int FIVE_SECONDS_IN_MILLIS = 5000;
        public static final int RETRIES_COUNTER = 6;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is indeterminate and can be cancelled by the user. Cancelling it only
            // closes the dialog, not the task.
            progressDialog = ProgressDialog.show(getCurrentActivity(), getString(R.string.pleaseWait),
                    getString(R.string.retrievingBookings), true, true, null);

            if (loggedInUser.getFlightBookings() == null) {
                // Starts the fetch without handling its result here; doInBackground watches
                // getFlightBookings() to see when it lands.
                userApiManager.fetchFlightBookings(loggedInUser).subscribe();
            }
        }


        @Override
        protected Void doInBackground(Void... params) {
            // Checks first and sleeps after, so bookings that are already present end the task at
            // once. An interrupt from cancel(true) ends the loop early.
            int retries = RETRIES_COUNTER;
            /* Wait until the user's bookings are fetched or the retries run out*/
            while (loggedInUser.getFlightBookings() == null && retries > 0) {
                try {
                    Thread.sleep(FIVE_SECONDS_IN_MILLIS);
                    retries--;
                } catch (InterruptedException e) {
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If the retries ran out and the bookings are still null, arrangeBookings leaves every
            // list empty and only the upcoming tab is shown. A task cancelled in onDestroy gets
            // onCancelled instead, so this rebuild does not run.
            runOnUiThread(() -> {
                try {
                    NavigationHelper.dismissPopupDialog(defaultActivity, progressDialog);
                    arrangeBookings();
                    checkForECheckinForUpcomingAndCurrentBookings();
                    reSetupViewPager();
                } catch (Exception e) {
                }
            });
        }
    }
}
