/*
 * Abstract row holder for trip lists; each concrete subclass fills its item view from a
 * TripViewModel in init.
 */
package gr.cyvarix.views.trips;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivelix.commons.CommonConstants;

public abstract class TripViewHolder extends RecyclerView.ViewHolder implements CommonConstants {

  public TripViewHolder(View itemView) {
    super(itemView);
  }

  public abstract void init(TripViewModel tripViewModel);
}
