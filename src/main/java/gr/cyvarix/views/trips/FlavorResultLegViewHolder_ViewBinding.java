/*
 * Connects a FlavorResultLegViewHolder to its item view: the constructor fills the six view fields
 * by id and passes taps and long presses on the root view to the holder, and unbind clears the
 * fields and listeners. The lookups are required, so a missing id or wrong view type fails at
 * binding time instead of leaving a null field.
 */
package gr.cyvarix.views.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FlavorResultLegViewHolder_ViewBinding implements Unbinder {
  private FlavorResultLegViewHolder target;

  private View viewSource;

  @UiThread
  public FlavorResultLegViewHolder_ViewBinding(final FlavorResultLegViewHolder target,
      View source) {
    this.target = target;

    target.depCode = Utils.findRequiredViewAsType(source, R.id.tvDepCode, "field 'depCode'", TextView.class);
    target.depTime = Utils.findRequiredViewAsType(source, R.id.tvDepTime, "field 'depTime'", TextView.class);
    target.stops = Utils.findRequiredViewAsType(source, R.id.ivStops, "field 'stops'", ImageView.class);
    target.arrCode = Utils.findRequiredViewAsType(source, R.id.tvArrCode, "field 'arrCode'", TextView.class);
    target.arrTime = Utils.findRequiredViewAsType(source, R.id.tvArrTime, "field 'arrTime'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'duration'", TextView.class);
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
        return target.onLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlavorResultLegViewHolder target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depCode = null;
    target.depTime = null;
    target.stops = null;
    target.arrCode = null;
    target.arrTime = null;
    target.duration = null;

    // Removing the listeners stops the view from calling into a holder whose fields are now null.
    viewSource.setOnClickListener(null);
    viewSource.setOnLongClickListener(null);
    viewSource = null;
  }
}
