/*
 * Connects a FerryRecentSearchesAdapter.ViewHolder to its row. The constructor looks up each
 * required child view by id, stores it in the holder's fields, and routes the row's clicks and
 * long clicks to the holder's handlers. unbind reverses this by clearing the fields and listeners,
 * and may be called only once.
 */
package gr.cyvarix.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FerryRecentSearchesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FerryRecentSearchesAdapter.ViewHolder target;

  private View viewSource;

  @UiThread
  public FerryRecentSearchesAdapter$ViewHolder_ViewBinding(FerryRecentSearchesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has another type,
    // so a layout mismatch surfaces here rather than as a later null dereference.
    target.depCode = Utils.findRequiredViewAsType(source, R.id.recent_searches_row_depCode, "field 'depCode'", TextView.class);
    target.arrCode = Utils.findRequiredViewAsType(source, R.id.recent_searches_row_arrCode, "field 'arrCode'", TextView.class);
    target.roundtripIcon = Utils.findRequiredViewAsType(source, R.id.recent_searches_row_roundtrip_imageView, "field 'roundtripIcon'", ImageView.class);
    target.depArrDate = Utils.findRequiredViewAsType(source, R.id.recent_searches_row_depArrDate, "field 'depArrDate'", TextView.class);
    target.passengers = Utils.findRequiredViewAsType(source, R.id.recent_searches_row_passengers, "field 'passengers'", TextView.class);
    target.separatorCabinClass = Utils.findRequiredViewAsType(source, R.id.separatorCabinClass, "field 'separatorCabinClass'", TextView.class);
    target.cabinClassText = Utils.findRequiredViewAsType(source, R.id.cabinClassText, "field 'cabinClassText'", TextView.class);
    // Kept so unbind can detach the listeners from the same view they were set on.
    viewSource = source;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap toggles the row's selection once rather than twice.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    source.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's return value decides whether the long press is consumed.
        return target.onLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FerryRecentSearchesAdapter.ViewHolder target = this.target;
    // Reading target into a local first lets a second call fail with a clear message instead of a
    // null pointer.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depCode = null;
    target.arrCode = null;
    target.roundtripIcon = null;
    target.depArrDate = null;
    target.passengers = null;
    target.separatorCabinClass = null;
    target.cabinClassText = null;

    viewSource.setOnClickListener(null);
    viewSource.setOnLongClickListener(null);
    viewSource = null;
  }
}
