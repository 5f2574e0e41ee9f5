/*
 * Generic RecyclerView adapter for flight bookings. Each row is inflated from the flight booking
 * layout and given a FlightBookingViewHolder, together with the context held by the base class and
 * two shared subjects: one for row taps and one for document taps. Subscribers use getClicks and
 * getDocClicks and only receive taps emitted after they subscribe.
 */
package gr.cyvarix.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.views.user.FlightBookingViewHolder;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

@SuppressWarnings("unused")
public class FlightBookingAdapter<T extends FlightBooking> extends TripBookingAdapter<T, FlightBookingViewHolder<T>> implements Constants {

	private final PublishSubject<T>  onClick = PublishSubject.create();
	/**
	 * Kept apart from onClick so document taps can be handled separately from taps on the row.
	 */
	private final PublishSubject<T>  onDocsClick = PublishSubject.create();

	public FlightBookingAdapter(@NonNull List<T> bookings, @NonNull Context context) {
		super(bookings, context);
	}

	@Override
	@NonNull
	public FlightBookingViewHolder<T> onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_booking_list_row, parent, false);
		return new FlightBookingViewHolder<>(v, getContext().get(), onClick, onDocsClick);
	}

	@Override
	public Observable<T> getClicks() {
		return onClick;
	}

	public Observable<T> getDocClicks() {
		return onDocsClick;
	}
}
