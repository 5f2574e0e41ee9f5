/*
 * Abstract footer base that only passes the item view to TripViewHolder.
 */
package gr.cyvarix.views.trips;

import android.view.View;

public abstract class TripFooterViewHolder extends TripViewHolder {
  public TripFooterViewHolder(View view) {
    super(view);
  }
}
