/*
 * Connects FavouriteItemViewHolder's view fields and click handlers to its row layout. The
 * constructor looks up each id in source and fills the matching field, then puts click and
 * long-click listeners on the root view that call the holder's handlers. unbind undoes all of this
 * once; calling it a second time throws IllegalStateException.
 */
package gr.cyvarix.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FavouriteItemViewHolder_ViewBinding implements Unbinder {
  private FavouriteItemViewHolder target;

  private View viewSource;

  @UiThread
  public FavouriteItemViewHolder_ViewBinding(final FavouriteItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or has the wrong type, and the quoted text
    // names the field in that error.
    target.container = Utils.findRequiredView(source, R.id.cvResultContainer, "field 'container'");
    target.rvCarriers = Utils.findRequiredViewAsType(source, R.id.rvHeaderCarriers, "field 'rvCarriers'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
    target.arrivalLayout = Utils.findRequiredViewAsType(source, R.id.arrivalLayout, "field 'arrivalLayout'", ConstraintLayout.class);
    target.depCarrier = Utils.findRequiredViewAsType(source, R.id.tvDepartureCarrierName, "field 'depCarrier'", TextView.class);
    target.arrivalCarrier = Utils.findRequiredViewAsType(source, R.id.tvArrivalCarrierName, "field 'arrivalCarrier'", TextView.class);
    target.rvLegs = Utils.findRequiredViewAsType(source, R.id.rvLegs, "field 'rvLegs'", RecyclerView.class);
    view = source;
    viewSource = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // processed, so a quick double tap emits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Passes on the holder's result, which is always true, so the long press is consumed.
        return target.onLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first is how a second unbind call is detected.
    FavouriteItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.rvCarriers = null;
    target.tvPrice = null;
    target.tvCurrency = null;
    target.arrivalLayout = null;
    target.depCarrier = null;
    target.arrivalCarrier = null;
    target.rvLegs = null;

    // Removing both listeners stops the root view from keeping references to the holder after
    // unbinding.
    viewSource.setOnClickListener(null);
    viewSource.setOnLongClickListener(null);
    viewSource = null;
  }
}
