/*
 * Connects a FlavorResultItemViewHolder to its item view: the constructor fills the holder's view
 * fields by id and sends taps and long presses on the root view to the holder's onClick and
 * onLongClick, and unbind undoes all of it. Every lookup is optional, so an id absent from the
 * inflated layout leaves its field null instead of failing.
 */
package gr.cyvarix.views.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FlavorResultItemViewHolder_ViewBinding implements Unbinder {
  private FlavorResultItemViewHolder target;

  /**
   * Kept so unbind can remove the listeners it set on this same view.
   */
  private View viewSource;

  @UiThread
  public FlavorResultItemViewHolder_ViewBinding(final FlavorResultItemViewHolder target,
      View source) {
    this.target = target;

    target.tvPrice = Utils.findOptionalViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCurrency = Utils.findOptionalViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
    target.tvDiscountPrice = Utils.findOptionalViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
    target.tvDiscountCurrency = Utils.findOptionalViewAsType(source, R.id.tvDiscountCurrency, "field 'tvDiscountCurrency'", TextView.class);
    target.carrier = Utils.findOptionalViewAsType(source, R.id.tvCarrierName, "field 'carrier'", TextView.class);
    target.favourite = Utils.findOptionalViewAsType(source, R.id.favouriteImage, "field 'favourite'", ImageView.class);
    target.provider = Utils.findOptionalViewAsType(source, R.id.tvProvider, "field 'provider'", TextView.class);
    target.rvLegs = Utils.findOptionalViewAsType(source, R.id.rvLegs, "field 'rvLegs'", RecyclerView.class);
    viewSource = source;
    // A debouncing listener, so a rapid second tap can be dropped before it reaches onClick.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    viewSource.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        // Returns the holder's result, so a placeholder row leaves the long press unconsumed.
        return target.onLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlavorResultItemViewHolder target = this.target;
    // A second unbind fails because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvCurrency = null;
    target.tvDiscountPrice = null;
    target.tvDiscountCurrency = null;
    target.carrier = null;
    target.favourite = null;
    target.provider = null;
    target.rvLegs = null;

    viewSource.setOnClickListener(null);
    viewSource.setOnLongClickListener(null);
    viewSource = null;
  }
}
