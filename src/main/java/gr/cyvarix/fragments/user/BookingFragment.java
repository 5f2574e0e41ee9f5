/*
 * Lists the flight bookings passed in the fragment arguments, or shows a placeholder whose search
 * button goes home to the Flights screen when there are none. Each resume rebuilds the adapter and
 * resubscribes to its click stream, keeping that one subscription in a disposable container that
 * is cleared on destroy. A click on a booking with an id opens FlightBookingDetailsActivity. Its
 * bundle carries a flight search query rebuilt from the booking, the booking itself and the time
 * status, and an analytics event is sent at the same time.
 */
package gr.cyvarix.fragments.user;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.DefaultActivity;
import gr.cyvarix.activities.databinding.BookingListLayoutBinding;
import gr.cyvarix.activities.enums.BookingTimeStatus;
import gr.cyvarix.activities.user.FlightBookingDetailsActivity;
import gr.cyvarix.adapters.FlightBookingAdapter;
import gr.cyvarix.builders.FlightSearchQueryBuilder;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.models.booking.PassengerDetails;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagHelper;
import gr.cyvarix.tools.tags.TagManager;
import gr.cyvarix.views.trips.SegmentViewModel;

import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class BookingFragment extends DefaultFragment implements View.OnClickListener {

    private FlightBookingAdapter<FlightBooking> bookingAdapter;
    private RecyclerView bookingResults;
    /**
     * Taken from the arguments and may be null or empty, and in either case onResume shows the
     * placeholder instead of the list.
     */
    private List<FlightBooking> flightBookings;
    private BookingListLayoutBinding bookingListLayoutBinding;
    private RelativeLayout placeholderSearchButton;
    private LinearLayout addressPlaceholder;
    /**
     * Passed on to the details screen and to the analytics attributes for each selected booking.
     */
    private BookingTimeStatus bookingTimeStatus;

    /**
     * Holds the current booking-click subscription until it is replaced or onDestroy.
     */
    private final ListCompositeDisposable disposables = new ListCompositeDisposable();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bookingListLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.booking_list_layout, container, false);

        this.fragmentView = bookingListLayoutBinding.getRoot();

        // A raw cast from the serialized argument; the element type is not checked here.
        flightBookings = (List) getArguments().getSerializable("selectedBookings");

        bookingTimeStatus = (BookingTimeStatus) getArguments().getSerializable("selectedBookingsTimeStatus");

        initializeViews();
        initializeListeners();
        return fragmentView;
    }

    private void initializeListeners() {
        placeholderSearchButton.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. Each time, the adapter is rebuilt and its subscription
        // replaces the previous one in disposables.
        if(CollectionUtils.isNotEmpty(flightBookings)) {
            initializeList(flightBookings);
            toggleViews(true);
        }
        else{
            toggleViews(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes the click subscription, so clicks stop being delivered once the
        // fragment is destroyed.
        disposables.clear();
    }

    private void toggleViews(boolean showResults){
        // Exactly one of the list and the placeholder is visible at any time.
        bookingResults.setVisibility(showResults ? View.VISIBLE : View.GONE);
        addressPlaceholder.setVisibility(!showResults ? View.VISIBLE : View.GONE);
    }


    private void initializeList(List<FlightBooking> bookings) {
        // use a linear layout manager
        bookingAdapter = new FlightBookingAdapter<>(bookings, getActivity());
        // This must follow the adapter assignment, because subscribe reads bookingAdapter's click
        // stream.
        subscribe();
        bookingResults.setLayoutManager(new LinearLayoutManager(getContext()));
        bookingResults.setAdapter(bookingAdapter);
    }

    private void initializeViews() {
        bookingResults = bookingListLayoutBinding.bookingResults;
        addressPlaceholder = bookingListLayoutBinding.bookingPlaceholder;
        placeholderSearchButton = bookingListLayoutBinding.placeholderSearchButton;
    }

    private void goToFlightSearchMask(){
        // CLEAR_TOP drops the activities above the home screen instead of stacking a new one.
        NavigationHelper.redirectToHomeFragment(getContext(), "Flights", Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.placeholder_search_button){
            goToFlightSearchMask();
        }
    }

    private void subscribe(){
        // Clearing first disposes the subscription to the previous adapter, so only the newest
        // adapter's clicks reach onBookingClick.
        disposables.clear();
        disposables.add(bookingAdapter.getClicks()
                .doOnNext(BookingFragment.this::onBookingClick)
                .subscribe());
    }

    @Override
    public String getFragmentName() {
        return "Flight Booking";
    }

    @Override
    public String getFragmentNameForEvent() {
        return "Flight Booking";
    }

    public void onBookingClick(FlightBooking name) {
        // Null bookings and bookings without an id are ignored, so nothing is opened for them.
        if (name == null || StringUtils.isEmpty(name.getId())) {
            return;
        }

        Intent intent = new Intent(getActivity(), FlightBookingDetailsActivity.class);

        Bundle bundle = getBookingDetailsBundle(name);

        intent.putExtras(bundle);

        startActivity(intent);
    }


    @Nullable
    private Bundle getBookingDetailsBundle(FlightBooking booking){
        Bundle bundle = new Bundle();

        if (booking == null) { return null;}

        Flight flight = booking.getFlight();

        int adultNumber = 0;
        int childrenNumber = 0;
        int infantsNumber = 0;

        // Counts travellers by type from the departure passengers; for example, two adults and one
        // infant give 2, 0 and 1. Other types are not counted.
        for (PassengerDetails passengerDetails : booking.getDeparturePassengersDetails()) {
            switch (passengerDetails.getPassengerType()) {
                case Adult:
                    adultNumber++;
                    break;
                case Child:
                    childrenNumber++;
                    break;
                case Infant:
                    infantsNumber++;
                    break;
            }
        }

        // Origin comes from the first segment of the first leg and destination from its last; with
        // three segments that is index 0 and index 2. A second leg marks the query as a round trip
        // and supplies the return date from its first segment. The first leg must have at least
        // one segment.
        bundle.putSerializable("searchQuery", new FlightSearchQueryBuilder().createFlightSearchQuery("",
                flight.getFirstLeg().getFlightSegments().get(0).getDepartureCity(), "",
                flight.getFirstLeg().getFlightSegments().get(flight.getFirstLeg().getFlightSegments().size() - 1).getArrivalCity(), "",
                flight.getFirstLeg().getFlightSegments().get(0).getDepartureCode(),
                flight.getFirstLeg().getFlightSegments().get(flight.getFirstLeg().getFlightSegments().size() - 1).getArrivalCode(), null, null, flight.getSecondLeg() != null, false, false,
                adultNumber, childrenNumber, infantsNumber, flight.getFirstLeg().getFlightSegments().get(0).getDepartureDate(),
                flight.getSecondLeg() != null ? flight.getSecondLeg().getFlightSegments().get(0).getDepartureDate() : null, null, null));

        bundle.putSerializable("selectedBooking", booking);

        bundle.putSerializable("selectedBookingsTimeStatus", this.bookingTimeStatus);

        // The casts require the host to be a DefaultActivity and the application to be
        // MainApplication.
        TagManager.sendActionEvent(((DefaultActivity) this.getActivity()).getActivityName(), TagActions.Selected, TagHelper.createFlightBookingDetailsAttributes(booking, bookingTimeStatus), (MainApplication)this.getActivity().getApplication()   );

        return bundle;
    }

    /**
     * Matches booking ids case-insensitively and returns null for an empty list or when nothing
     * matches.
     */
    private FlightBooking findSelectedBooking(String selectedIdBooking){

        if(CollectionUtils.isNotEmpty(this.flightBookings)) {
            for (FlightBooking booking : flightBookings) {
                if (booking.getId().equalsIgnoreCase(selectedIdBooking)) {
                    return booking;
                }
            }
        }
        return null;
    }
}
