/*
 * Wires the views of one ferry result row to a FerryResultViewHolder, and later releases them. The
 * constructor finds each required child of the source view by id and stores it in the matching
 * holder field. It also puts a debounced click listener on the row that calls the holder's
 * rowSelected. unbind undoes all of this: it nulls every field and detaches the listener. The
 * binding keeps both the holder and the row view so that unbind can reach them, and unbind works
 * only once per binding.
 */
package gr.cyvarix.adapters.ferries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FerryResultsAdapter$FerryResultViewHolder_ViewBinding implements Unbinder {
  private FerryResultsAdapter.FerryResultViewHolder target;

  /**
   * Kept apart from target.ferryRow so that unbind can still detach the click listener after the
   * holder's fields are nulled.
   */
  private View ferryRowView;

  @UiThread
  public FerryResultsAdapter$FerryResultViewHolder_ViewBinding(final FerryResultsAdapter.FerryResultViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id. The description string names
    // both the field and the click method, so that failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.ferryRow, "field 'ferryRow' and method 'rowSelected'");
    target.ferryRow = view;
    ferryRowView = view;
    // Debounced listener, so a burst of rapid taps on the row does not call rowSelected several
    // times back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rowSelected(clicked);
      }
    });
    // findRequiredViewAsType also casts the found view to the given class, so a layout with the
    // wrong widget type fails here, at bind time, rather than later when the field is used.
    target.ferryCompanyName = Utils.findRequiredViewAsType(source, R.id.ferryCompanyName, "field 'ferryCompanyName'", TextView.class);
    target.ferryBoatName = Utils.findRequiredViewAsType(source, R.id.ferryBoatName, "field 'ferryBoatName'", TextView.class);
    target.roomIcon = Utils.findRequiredViewAsType(source, R.id.roomIcon, "field 'roomIcon'", ImageView.class);
    target.vehicleIcon = Utils.findRequiredViewAsType(source, R.id.vehicleIcon, "field 'vehicleIcon'", ImageView.class);
    target.depTime = Utils.findRequiredViewAsType(source, R.id.depTime, "field 'depTime'", TextView.class);
    target.timeSeparator = Utils.findRequiredViewAsType(source, R.id.timeSeparator, "field 'timeSeparator'", ImageView.class);
    target.arrTime = Utils.findRequiredViewAsType(source, R.id.arrTime, "field 'arrTime'", TextView.class);
    target.depLeg = Utils.findRequiredViewAsType(source, R.id.depLeg, "field 'depLeg'", TextView.class);
    target.separator = Utils.findRequiredViewAsType(source, R.id.separator, "field 'separator'", ImageView.class);
    target.arrLeg = Utils.findRequiredViewAsType(source, R.id.arrLeg, "field 'arrLeg'", TextView.class);
    target.verticalSeparator = Utils.findRequiredViewAsType(source, R.id.verticalSeparator, "field 'verticalSeparator'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    // Bound as a plain View with no type check, because the holder only toggles its enabled state.
    target.selectedCheckbox = Utils.findRequiredView(source, R.id.selectedCheckbox, "field 'selectedCheckbox'");
    target.currency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currency'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FerryResultsAdapter.FerryResultViewHolder target = this.target;
    // Once target has been nulled by a first unbind, a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer holds the holder.
    this.target = null;

    target.ferryRow = null;
    target.ferryCompanyName = null;
    target.ferryBoatName = null;
    target.roomIcon = null;
    target.vehicleIcon = null;
    target.depTime = null;
    target.timeSeparator = null;
    target.arrTime = null;
    target.depLeg = null;
    target.separator = null;
    target.arrLeg = null;
    target.verticalSeparator = null;
    target.duration = null;
    target.selectedCheckbox = null;
    target.currency = null;
    target.price = null;

    // The anonymous listener captured target, so detaching it here also drops that last reference
    // to the holder.
    ferryRowView.setOnClickListener(null);
    ferryRowView = null;
  }
}
