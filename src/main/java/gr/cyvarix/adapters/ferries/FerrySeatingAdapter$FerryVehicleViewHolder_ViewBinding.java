/*
 * Attaches a FerryVehicleViewHolder to one departure or arrival section of a vehicle row. The
 * constructor assigns the fare, price, struck price, label text and label layout. It then sends
 * clicks on the label text and on the type view to the holder's no-argument openSheet, and touches
 * on the label text to focusFix. The type view has no holder field; it is kept here only for
 * unbind, which clears the fields and listeners once.
 */
package gr.cyvarix.adapters.ferries;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FerrySeatingAdapter$FerryVehicleViewHolder_ViewBinding implements Unbinder {
  private FerrySeatingAdapter.FerryVehicleViewHolder target;

  private View view2131231243;

  private View view2131231828;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public FerrySeatingAdapter$FerryVehicleViewHolder_ViewBinding(
      final FerrySeatingAdapter.FerryVehicleViewHolder target, View source) {
    this.target = target;

    View view;
    target.fare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'fare'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.priceWithoutDiscount = Utils.findRequiredViewAsType(source, R.id.priceWithoutDiscount, "field 'priceWithoutDiscount'", TextView.class);
    // labelText gets both a debounced click listener and a touch listener; because focusFix
    // returns false, the click still arrives after focus is requested.
    view = Utils.findRequiredView(source, R.id.labelText, "field 'labelText', method 'openSheet', and method 'focusFix'");
    target.labelText = Utils.castView(view, R.id.labelText, "field 'labelText'", TextView.class);
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openSheet();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.focusFix(touchedView, event);
      }
    });
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextInputLayout.class);
    // Only a method is bound for type, so a missing view fails binding with a message that names
    // openSheet alone.
    view = Utils.findRequiredView(source, R.id.type, "method 'openSheet'");
    view2131231828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openSheet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FerrySeatingAdapter.FerryVehicleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fare = null;
    target.price = null;
    target.priceWithoutDiscount = null;
    target.labelText = null;
    target.label = null;

    // Both listeners of labelText are removed before its reference is dropped.
    view2131231243.setOnClickListener(null);
    view2131231243.setOnTouchListener(null);
    view2131231243 = null;
    view2131231828.setOnClickListener(null);
    view2131231828 = null;
  }
}
