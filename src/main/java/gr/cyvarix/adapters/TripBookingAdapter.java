/*
 * Abstract base that binds bookings to BookingViewHolder rows by calling holder.init with the item
 * at each position. Subclasses create the holders and expose taps as an Observable from getClicks.
 */
package gr.cyvarix.adapters;

import android.content.Context;
import android.support.annotation.NonNull;

import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.booking.Booking;
import gr.cyvarix.views.user.BookingViewHolder;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class TripBookingAdapter<T extends Booking, Y extends BookingViewHolder<T>> extends RecyclerViewAdapter<Y, T> implements Constants {

	private final WeakReference<Context> context;

	public TripBookingAdapter(@NonNull List<T> data, @NonNull Context context) {

		super(data);
		// Held weakly so the adapter does not keep the Context alive; the referent from getContext
		// can be null once it has been collected.
		this.context = new WeakReference<>(context);
	}

	@Override
	public void onBindViewHolder(@NonNull Y holder, int position) {
		holder.init(getItem(position));
	}

	@Override
	public int getItemViewType(int position) {
		// Only delegates to the base class, so unless a subclass overrides it the base view type
		// applies.
		return super.getItemViewType(position);
	}

	public abstract Observable<T> getClicks();

	public WeakReference<Context> getContext() {
		return context;
	}
}
