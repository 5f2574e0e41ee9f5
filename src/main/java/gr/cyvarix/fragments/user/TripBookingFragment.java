/*
 * Lists a user's flight or ferry bookings passed in through the fragment arguments, or shows a
 * placeholder with a search button when there are none. The TYPE argument, set via
 * makeFlightBundle or makeFerryBundle, selects the adapter, the placeholder text and icon, the
 * details screen opened on a click and the home tab the search button leads to. The booking list
 * and time status are read in onCreateView, and the list is rebuilt on each resume. Adapter clicks
 * are consumed through an Rx subscription kept in disposables and cleared when a new list is built
 * or the fragment is destroyed.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.databinding.BookingListLayoutBinding;
import gr.cyvarix.activities.enums.BookingTimeStatus;
import gr.cyvarix.activities.user.FerryBookingDetailsActivity;
import gr.cyvarix.activities.user.FlightBookingDetailsActivity;
import gr.cyvarix.adapters.FerryBookingAdapter;
import gr.cyvarix.adapters.FlightBookingAdapter;
import gr.cyvarix.adapters.TripBookingAdapter;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.models.booking.Booking;

import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class TripBookingFragment<T extends Booking> extends DefaultFragment implements View.OnClickListener {

    public static final String TYPE = "TYPE";
    public static final String TYPE_FERRY = "FERRY";
    public static final String TYPE_FLIGHT = "FLIGHT";

    private BookingListLayoutBinding layoutBinding;
    private LinearLayout addressPlaceholder;
    private RelativeLayout placeholderSearchButton;
    private RecyclerView bookingResults;

    private TripBookingAdapter bookingAdapter;

    /**
     * Read from the "selectedBookings" argument through an unchecked cast to a List of T.
     */
    private List<T> bookings;
    private String type;

    /**
     * Forwarded unchanged to the details screen with every click.
     */
    private BookingTimeStatus bookingTimeStatus;

    private TextView placeholderTv;
    private ImageView placeholderIv;

    /**
     * Holds at most one live click subscription, since initializeList clears it before adding.
     */
    private final ListCompositeDisposable disposables = new ListCompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutBinding = DataBindingUtil.inflate(inflater, R.layout.booking_list_layout, container, false);
        fragmentView = layoutBinding.getRoot();
        // makeFlightBundle and makeFerryBundle set only TYPE, so callers add the
        // "selectedBookings" and "selectedBookingsTimeStatus" entries to the same bundle.
        bookings = (List<T>) getArguments().getSerializable("selectedBookings");
        bookingTimeStatus = (BookingTimeStatus) getArguments().getSerializable("selectedBookingsTimeStatus");
        type = getArguments().getString(TYPE);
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
        // A null or empty list shows the placeholder instead of the results.
        if (CollectionUtils.isNotEmpty(bookings)) {
            // The adapter and click subscription are rebuilt on every resume; the new subscription
            // replaces the previous one.
            initializeList(bookings);
            toggleViews(true);
        } else {
            toggleViews(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the click subscription so clicks no longer start activities once the fragment
        // is destroyed.
        disposables.clear();
    }

    /**
     * Exactly one of the two views is visible: true shows the results list, false the placeholder.
     */
    private void toggleViews(boolean on) {
        bookingResults.setVisibility(on ? View.VISIBLE : View.GONE);
        addressPlaceholder.setVisibility(!on ? View.VISIBLE : View.GONE);
    }

    private void initializeList(final List<T> bookings) {
        // Only the FLIGHT and FERRY types produce an adapter.
        if (isFlight()) {
            bookingAdapter = new FlightBookingAdapter(bookings, getActivity());
        } else if (isFerry()) {
            bookingAdapter = new FerryBookingAdapter(bookings, getActivity());
        }

        // Clearing first drops the subscription from an earlier resume, so one click never opens
        // the details screen twice.
        disposables.clear();
        disposables.add(bookingAdapter
                .getClicks()
                .doOnNext(item -> {
                    // Clicks on a null item or on a booking with an empty id are ignored.
                    if (item != null && !StringUtils.isEmpty(((Booking) item).getId())) {
                        Intent intent = null;
                        if (isFlight()) {
                            intent = new Intent(getActivity(), FlightBookingDetailsActivity.class);
                        } else if (isFerry()) {
                            intent = new Intent(getActivity(), FerryBookingDetailsActivity.class);
                        }

                        if (intent != null) {
                            // The booking travels under the "selectedBooking" key, alongside the
                            // list's time status.
                            intent.putExtras(getBookingDetailsBundle((Booking) item));
                            intent.putExtra("selectedBookingsTimeStatus", bookingTimeStatus);

                            startActivity(intent);
                        }
                    }
                })
                .subscribe());

        bookingResults.setLayoutManager(new LinearLayoutManager(getContext()));
        bookingResults.setAdapter(bookingAdapter);
    }

    private Bundle getBookingDetailsBundle(Booking booking) {
        Bundle bundle = new Bundle();
        if (booking == null) {
            return null;
        }
        bundle.putSerializable("selectedBooking", booking);
        return bundle;
    }

    @Override
    public String getFragmentName() {
        return "Flight Booking";
    }

    @Override
    public String getFragmentNameForEvent() {
        return "Flight Booking";
    }

    private void initializeViews() {
        bookingResults = layoutBinding.bookingResults;
        addressPlaceholder = layoutBinding.bookingPlaceholder;
        placeholderSearchButton = layoutBinding.placeholderSearchButton;
        placeholderIv = layoutBinding.flightIcon;
        placeholderTv = layoutBinding.placeholderButtonTextView;
        if (isFlight()) {
            placeholderTv.setText(R.string.flightSearch);
            placeholderIv.setImageResource(R.drawable.btn_placeholder_plane);
        } else if (isFerry()) {
            placeholderTv.setText(R.string.ferrySearch);
            placeholderIv.setImageResource(R.drawable.btn_placeholder_ship);
        }
    }

    private void goToFlightSearchMask() {
        // The tab name and CLEAR_TOP flag are handed to NavigationHelper; the ferry variant below
        // differs only in the tab name.
        NavigationHelper.redirectToHomeFragment(getContext(), "Flights", Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private void goToFerrySearchMask() {
        NavigationHelper.redirectToHomeFragment(getContext(), "Ferries", Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.placeholder_search_button:
                // The placeholder button leads to the search tab matching this list's type; other
                // types do nothing.
                if (isFlight()) {
                    goToFlightSearchMask();
                } else if (isFerry()){
                    goToFerrySearchMask();
                }
            default:
                break;
        }
    }

    /**
     * Produces a bundle holding only the TYPE entry.
     */
    private static Bundle makeBundle(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);

        return bundle;
    }

    public static Bundle makeFerryBundle() {
        return makeBundle(TYPE_FERRY);
    }

    public static Bundle makeFlightBundle() {
        return makeBundle(TYPE_FLIGHT);
    }

    /**
     * Comparing with the constant first means a null type yields false for both checks.
     */
    private boolean isFlight() {
        return TYPE_FLIGHT.equals(type);
    }

    private boolean isFerry() {
        return TYPE_FERRY.equals(type);
    }
}
