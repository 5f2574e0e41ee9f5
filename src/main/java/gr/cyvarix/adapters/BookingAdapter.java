/*
 * Lists flight bookings in a RecyclerView. Each row is inflated from the booking row layout and
 * given a FlightBookingViewHolder, which receives the adapter's two click subjects. Binding hands
 * the booking at that position to the holder. Subscribers get row taps and document taps through
 * getClicks and getDocClicks.
 */
package gr.cyvarix.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.views.user.FlightBookingViewHolder;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.List;

public class BookingAdapter extends RecyclerViewAdapter<FlightBookingViewHolder, FlightBooking> implements Constants {

    /**
     * Held weakly so the adapter does not keep the context alive; get() returns null once it has
     * been collected, and that null is what new view holders would then receive.
     */
    private final WeakReference<Context> context;
    /**
     * One subject is shared by every holder, so a single subscription sees taps from all rows; a
     * PublishSubject only delivers events emitted after the subscriber attaches.
     */
    private final PublishSubject<FlightBooking>  onClick = PublishSubject.create();
    private final PublishSubject<FlightBooking>  onDocsClick = PublishSubject.create();

    public BookingAdapter(@NonNull List<FlightBooking> bookings, @NonNull Context context) {
        super(bookings);
        this.context = new WeakReference<>(context);
    }

    @Override
    public FlightBookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_booking_list_row, parent, false);
        return new FlightBookingViewHolder(v, context.get(), onClick, onDocsClick);
    }

    @Override
    public void onBindViewHolder(FlightBookingViewHolder holder, int position) {
        holder.setItem(getItem(position));
    }

    public Observable<FlightBooking> getClicks() {
        return onClick;
    }

    public Observable<FlightBooking> getDocClicks() {
        return onDocsClick;
    }
}
