/*
 * Abstract header base that only passes the item view to TripViewHolder.
 */
package gr.cyvarix.views.trips;

import android.view.View;

public abstract class TripHeaderViewHolder extends TripViewHolder {
    public TripHeaderViewHolder(View view) {
        super(view);
    }
}
