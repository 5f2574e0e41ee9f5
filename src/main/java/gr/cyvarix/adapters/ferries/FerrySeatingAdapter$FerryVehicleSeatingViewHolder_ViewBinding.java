/*
 * Attaches a FerryVehicleSeatingViewHolder to its inflated vehicle row. It stores the departure
 * and arrival sections, the plate field, its layout and the counter, and forwards every edit of
 * the plate text to the holder's onTextChanged. unbind, which is allowed only once, nulls those
 * fields and removes the watcher.
 */
package gr.cyvarix.adapters.ferries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FerrySeatingAdapter$FerryVehicleSeatingViewHolder_ViewBinding implements Unbinder {
  private FerrySeatingAdapter.FerryVehicleSeatingViewHolder target;

  private View view2131231474;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added; a fresh instance would leave the original attached.
   */
  private TextWatcher view2131231474TextWatcher;

  @UiThread
  public FerrySeatingAdapter$FerryVehicleSeatingViewHolder_ViewBinding(
      final FerrySeatingAdapter.FerryVehicleSeatingViewHolder target, View source) {
    this.target = target;

    View view;
    target.departureView = Utils.findRequiredView(source, R.id.departure, "field 'departureView'");
    target.arrivalView = Utils.findRequiredView(source, R.id.arrival, "field 'arrivalView'");
    view = Utils.findRequiredView(source, R.id.plateText, "field 'plateText' and method 'onTextChanged'");
    target.plateText = Utils.castView(view, R.id.plateText, "field 'plateText'", TextInputEditText.class);
    view2131231474 = view;
    // Only onTextChanged forwards anything, and it passes just the new text; the before and after
    // callbacks are left empty.
    view2131231474TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231474TextWatcher);
    target.plate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'plate'", TextInputLayout.class);
    target.vehicleCounter = Utils.findRequiredViewAsType(source, R.id.vehicleCounter, "field 'vehicleCounter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FerrySeatingAdapter.FerryVehicleSeatingViewHolder target = this.target;
    // Target is read into a local and the field is nulled first, so a second unbind throws. The
    // local is still used to clear the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departureView = null;
    target.arrivalView = null;
    target.plateText = null;
    target.plate = null;
    target.vehicleCounter = null;

    ((TextView) view2131231474).removeTextChangedListener(view2131231474TextWatcher);
    view2131231474TextWatcher = null;
    view2131231474 = null;
  }
}
