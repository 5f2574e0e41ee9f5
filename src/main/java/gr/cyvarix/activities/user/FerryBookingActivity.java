/*
 * Shows the signed-in user's ferry bookings in a tabbed pager whose tabs come from the injected
 * booking-list presenter. onCreate injects the presenter, binds the views, opens a progress dialog
 * and builds an empty pager. It then either asks the presenter to fetch bookings or, when the user
 * already holds a list, goes straight to onFerriesFetched. That callback gives the bookings to the
 * presenter, starts it and closes the dialog. The tab methods append fragments to the adapter made
 * in setupViewPager, and notifyViewPagerDataSetChanged refreshes it.
 */
package gr.cyvarix.activities.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.activities.enums.BookingTimeStatus;
import gr.cyvarix.adapters.trips.TripBookingFragmentPagerAdapter;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.contracts.ferries.BookingListContract;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.fragments.user.TripBookingFragment;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.models.booking.FerryBooking;
import gr.cyvarix.models.user.User;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

public class FerryBookingActivity extends ChildActivity implements BookingListContract.View, Constants {

  /**
   * Opened in onCreate and dismissed only in onFerriesFetched, so it stays up until bookings are
   * handled unless the user cancels it.
   */
  private ProgressDialog progressDialog;

  /**
   * Created once in setupViewPager; every tab method appends to this same adapter, so none of them
   * may run before onCreate has built it.
   */
  private TripBookingFragmentPagerAdapter adapter;

  private TripBookingFragment pastBookingFragment;
  private TripBookingFragment upcomingBookingFragment;
  private TripBookingFragment currentBookingFragment;

  @Inject BookingListContract.Presenter ferryBookingPresenter;

  @BindView(R.id.tabs) TabLayout tabs;
  @BindView(R.id.viewpager) ViewPager viewpager;
  @BindView(R.id.addBooking) FloatingActionButton addBooking;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to happen before any line below touches ferryBookingPresenter, which is null
    // until then.
    activityComponent().inject(this);

    setContentView(R.layout.flight_booking_layout);
    // Binding must follow setContentView, because the bound ids only exist once the layout is
    // inflated.
    ButterKnife.bind(this);

    final User user = UserManager.getUser();
    // Indeterminate and cancelable, with no cancel listener, so cancelling only closes the dialog
    // and does not stop the fetch.
    progressDialog =
        ProgressDialog.show(getCurrentActivity(), getString(R.string.pleaseWait), getString(R.string.retrievingBookings),
            true, true, null);

    // Runs before the fetch or onFerriesFetched, so the adapter exists when the tab methods add
    // fragments.
    setupViewPager();
    // Kept hidden until onFerriesFetched knows whether there are any bookings.
    addBooking.setVisibility(View.GONE);
    // A null list means bookings were never loaded and triggers a fetch, while an empty list
    // counts as loaded and goes straight to onFerriesFetched, which then shows the add button.
    if (user.getFerryBookings() == null) {
      ferryBookingPresenter.fetchFerryBookings(user);
    } else {
      onFerriesFetched();
    }
  }

  @Override public void onFerriesFetched() {
    final User user = UserManager.getUser();
    // isNotEmpty is false for both null and empty, so a user with 0 bookings gets the add button
    // and the presenter is given no list.
    if (CollectionUtils.isNotEmpty(user.getFerryBookings())) {
      ferryBookingPresenter.setFerryBookings(user.getFerryBookings());
      addBooking.setVisibility(View.GONE);
    } else {
      addBooking.setVisibility(View.VISIBLE);
    }
    // Starts the presenter in both branches, so it runs even when no bookings were handed over.
    ferryBookingPresenter.start();
    NavigationHelper.dismissPopupDialog(defaultActivity, progressDialog);
  }

  private void setupViewPager() {
    tabs.setupWithViewPager(viewpager);
    adapter = new TripBookingFragmentPagerAdapter(getSupportFragmentManager());
    viewpager.setAdapter(adapter);
  }

  /**
   * Puts the bookings and a past status into a ferry fragment bundle and adds that fragment under
   * the past-bookings title; the upcoming and current methods below do the same with their own
   * status and title.
   */
  @Override public void setPastBookingFragment(List<FerryBooking> bookings) {
    final Bundle pastInstance = TripBookingFragment.makeFerryBundle();
    // Copied into an ArrayList because putSerializable needs a Serializable value, which the List
    // interface does not guarantee.
    pastInstance.putSerializable("selectedBookings", new ArrayList<>(bookings));
    pastInstance.putSerializable("selectedBookingsTimeStatus", BookingTimeStatus.past);

    pastBookingFragment = new TripBookingFragment();
    pastBookingFragment.setArguments(pastInstance);

    adapter.addFragment(pastBookingFragment, getString(R.string.pastBookings));
  }

  @Override public void setUpcomingBookingFragment(List<FerryBooking> bookings) {
    final Bundle upcomingInstance = TripBookingFragment.makeFerryBundle();
    upcomingInstance.putSerializable("selectedBookings", new ArrayList<>(bookings));
    upcomingInstance.putSerializable("selectedBookingsTimeStatus", BookingTimeStatus.upcoming);

    upcomingBookingFragment = new TripBookingFragment();
    upcomingBookingFragment.setArguments(upcomingInstance);

    adapter.addFragment(upcomingBookingFragment, getString(R.string.upcomingBookings));
  }

  @Override
  public void setCurrentBookingFragment(List<FerryBooking> bookings) {
    final Bundle currentInstance = TripBookingFragment.makeFerryBundle();
    currentInstance.putSerializable("selectedBookings", new ArrayList<>(bookings));
    currentInstance.putSerializable("selectedBookingsTimeStatus", BookingTimeStatus.current);

    currentBookingFragment = new TripBookingFragment();
    currentBookingFragment.setArguments(currentInstance);

    adapter.addFragment(currentBookingFragment, getString(R.string.currentBookings));
  }

  @Override
  public void setTabLayoutVisibility(boolean invisible) {
    // The flag means hidden, so true gives GONE and the tab bar also gives up its layout space.
    tabs.setVisibility(invisible ? View.GONE : View.VISIBLE);
  }

  @Override public void notifyViewPagerDataSetChanged() {
    // Needed after fragments are added so the pager rebuilds its pages and tab titles.
    adapter.notifyDataSetChanged();
  }

  @Override public void onPause() {
    super.onPause();
    // The action bar gets its shadow back when this screen leaves the foreground, and onResume
    // below removes it again.
    getSupportActionBar().setElevation(28f);
  }

  @Override public void onResume() {
    getSupportActionBar().setElevation(0f);
    super.onResume();
  }

  @Override
  public String getActivityName() {
    return "UserFerryBookings";
  }

  @Override public AppCompatActivity getCurrentActivity() {
    return this;
  }
}
