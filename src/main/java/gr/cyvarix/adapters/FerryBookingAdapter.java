/*
 * Shows ferry bookings in a RecyclerView by inflating the flight booking row layout and wrapping
 * it in a FerryBookingViewHolder. The holder gets the context kept by the base class and the
 * shared click subject, and subscribers read taps through getClicks.
 */
package gr.cyvarix.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.booking.FerryBooking;
import gr.cyvarix.views.user.FerryBookingViewHolder;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

@SuppressWarnings("unused")
public class FerryBookingAdapter<T extends FerryBooking> extends TripBookingAdapter<T, FerryBookingViewHolder<T>> implements Constants {

	/**
	 * One subject is shared by every row, so a single subscription sees taps from all holders;
	 * only taps emitted after subscribing are delivered.
	 */
	private final PublishSubject<T>  onClick = PublishSubject.create();

	public FerryBookingAdapter(@NonNull List<T> bookings, @NonNull Context context) {
		super(bookings, context);
	}

	@NonNull
	@Override
	public FerryBookingViewHolder<T> onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_booking_list_row, parent, false);
		return new FerryBookingViewHolder<>(v, getContext().get(), onClick);
	}

	@Override
	public Observable<T> getClicks() {
		return onClick;
	}
}
