/*
 * Abstract row holder for booking lists, typed by Booking subclass so init receives the exact
 * booking kind.
 */
package gr.cyvarix.views.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import gr.cyvarix.models.booking.Booking;

public abstract class BookingViewHolder<T extends Booking> extends RecyclerView.ViewHolder {

  public BookingViewHolder(View itemView) {
    super(itemView);
  }

  public abstract void init(T t);
}
