/*
 * Base for trip details lists that mix header, leg and footer models in one list. getItemViewType
 * classifies each model by its runtime class and onBindViewHolder passes the model to the holder's
 * init, so subclasses only choose which layout and holder each type gets.
 */
package gr.cyvarix.adapters.trips;

import android.content.Context;
import android.support.annotation.NonNull;

import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.views.trips.TripFooterViewModel;
import gr.cyvarix.views.trips.TripHeaderViewModel;
import gr.cyvarix.views.trips.TripViewHolder;
import gr.cyvarix.views.trips.TripViewModel;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public abstract class TripDetailsAdapter extends RecyclerViewAdapter<TripViewHolder, TripViewModel> {

  public static final int LEG_VIEW = 0;
  public static final int FOOTER_VIEW = 1;
  public static final int HEADER_VIEW = 2;

  /**
   * Kept for subclasses, which pass it to the holders they create.
   */
  protected Context context;

  public TripDetailsAdapter(Context context, @NonNull List<TripViewModel> items) {
    super(items);
    this.context = context;
  }

  @Override
  public void onBindViewHolder(TripViewHolder holder, int position) {
    // Skips binding when the list is null or empty.
    if (!CollectionUtils.isEmpty(items)) holder.init(items.get(position));
  }

  @Override
  public int getItemViewType(int position) {
    TripViewModel item = items.get(position);
    // Footer is tested before header; any other model becomes LEG_VIEW, including a null entry,
    // since instanceof is false for null.
    if (item instanceof TripFooterViewModel) {
      return FOOTER_VIEW;
    } else if (item instanceof TripHeaderViewModel) {
      return HEADER_VIEW;
    } else {
      return LEG_VIEW;
    }
  }

  private boolean checkIfPositionIsLast(int position) {
    return position == items.size() - 1;
  }

}
