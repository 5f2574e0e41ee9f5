/*
 * Sorts a user's ferry bookings into upcoming, current and past lists by calendar date and fills
 * the view's booking tabs from them. setFerryBookings must supply the bookings before start. On
 * each call, start rebuilds the three lists from scratch, sets the tabs and tells the view pager
 * to refresh. fetchFerryBookings only triggers the API request and signals the view when it
 * completes; it does not store the result here.
 */
package gr.cyvarix.presenters.ferries;

import com.crashlytics.android.Crashlytics;
import com.brivelix.models.Event;

import gr.cyvarix.contracts.ferries.BookingListContract;
import gr.cyvarix.externalServices.user.UserBookingApiManager;
import gr.cyvarix.injection.annotations.ContractView;
import gr.cyvarix.models.booking.FerryBooking;
import gr.cyvarix.models.user.User;
import gr.cyvarix.presenters.abstracts.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.LocalDate;

import timber.log.Timber;

public class FerryBookingPresenter<T extends BookingListContract.View> extends BasePresenter<T> implements BookingListContract.Presenter {

    private UserBookingApiManager userApiManager;
    /**
     * setFerryBookings replaces this reference without copying it. The list starts empty so that
     * start works before any bookings are set.
     */
    private List<FerryBooking> ferryBookings = new ArrayList<>();
    private ArrayList<FerryBooking> upcomingBookings = new ArrayList<>();
    private ArrayList<FerryBooking> currentBookings = new ArrayList<>();
    private ArrayList<FerryBooking> pastBookings = new ArrayList<>();

    public FerryBookingPresenter(UserBookingApiManager userBookingApiManager, @ContractView T view) {
        super(view);
        this.userApiManager = userBookingApiManager;
    }

    @Override
    public void start() {
        // Creating fresh lists on each start keeps a second call from adding the same bookings
        // twice.
        upcomingBookings = new ArrayList<>();
        currentBookings= new ArrayList<>();
        pastBookings = new ArrayList<>();
        if( CollectionUtils.isNotEmpty(ferryBookings)) {
            for (FerryBooking ferryBooking: ferryBookings) {
                splitBookingsToAppropriateList(ferryBooking);
            }
        }
        // The upcoming tab is always set, even when it is empty. The view copies the list, so
        // it is set once the bookings are split.
        mView.setUpcomingBookingFragment(upcomingBookings);

        if( CollectionUtils.isNotEmpty(ferryBookings)) {
            // The counter starts at three tabs and drops by one for each empty current or past
            // list, so it reaches 1 only when both are empty. For example, one future booking
            // gives 3-1-1 = 1 and passes true, while one past booking gives 2 and passes false.
            int counter = 3;
            if( CollectionUtils.isNotEmpty(currentBookings)){
                mView.setCurrentBookingFragment(currentBookings);
            } else {
                counter --;
            }
            if( CollectionUtils.isNotEmpty(pastBookings)){
                mView.setPastBookingFragment(pastBookings);
            } else {
                counter--;
            }
            mView.setTabLayoutVisibility( counter < 2 );
        } else {
            // With no bookings at all, only the upcoming tab is set, and true is passed, as in the
            // one-tab case.
            mView.setTabLayoutVisibility( true );
        }
        mView.notifyViewPagerDataSetChanged();
    }

    /**
     * Compares dates only, ignoring time of day. A booking that departed before today counts as
     * past, unless it has an arrival fare whose take-off day is today or later; that makes it
     * current. For example, departed yesterday with the arrival fare tomorrow gives current.
     * Departing today gives current, and departing later gives upcoming.
     */
    private void splitBookingsToAppropriateList( FerryBooking booking) {
        LocalDate departDate = new LocalDate(booking.getFerry().getDepartureFerryFare().getTakeOffTime());
        LocalDate arriveDate = null;
        if ( booking.getFerry().getArrivalFerryFare() != null) {
            arriveDate = new LocalDate(booking.getFerry().getArrivalFerryFare().getTakeOffTime());
        }
        LocalDate currentDate = new LocalDate(new Date());

        if ( departDate.isBefore(currentDate) ) {
            if (arriveDate != null) {
                if (arriveDate.isBefore(currentDate)) {
                    pastBookings.add(booking);
                } else {
                    currentBookings.add(booking);
                }
            }
            else
                pastBookings.add(booking);
        } else if ( departDate.isEqual(currentDate)) {
            currentBookings.add(booking);
        } else {
            upcomingBookings.add(booking);
        }
    }

    @Override
    public void setFerryBookings( List<FerryBooking> bookings ){
        this.ferryBookings = bookings;
    }

    @Override
    public void fetchFerryBookings(User user) {
        // onFerriesFetched runs only when the request completes normally. On error, the throwable
        // is logged to Timber and Crashlytics and replaced by an Event built with true, so
        // subscribe sees no error and the view is not notified.
        userApiManager.fetchFerryBookings(user)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> mView.onFerriesFetched())
                .doOnError(throwable -> {
                    Timber.e(throwable);
                    Crashlytics.logException(throwable);
                })
                .onErrorReturn(throwable -> new Event<>(true))
                .subscribe();
    }
}
