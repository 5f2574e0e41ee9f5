/*
 * Attaches a FerryPassengerViewHolder to one departure or arrival section of a passenger row. The
 * constructor finds each required view in source, assigns the holder's fields and wires six views
 * to the holder's openSheet through debouncing click listeners. The two text fields also forward
 * touches to focusFix, whose false return lets the following click still be delivered. Every view
 * that gets a listener is also kept in a private field, because unbind nulls the holder's fields
 * first and then needs these references to remove the listeners. unbind works once; calling it
 * again throws.
 */
package gr.cyvarix.adapters.ferries;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FerrySeatingAdapter$FerryPassengerViewHolder_ViewBinding implements Unbinder {
  private FerrySeatingAdapter.FerryPassengerViewHolder target;

  /**
   * There is one field for each view that received a listener. These fields exist only so that
   * unbind can detach those listeners.
   */
  private View view2131230894;

  private View view2131231740;

  private View view2131230863;

  private View view2131231739;

  private View view2131231738;

  private View view2131230860;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public FerrySeatingAdapter$FerryPassengerViewHolder_ViewBinding(
      final FerrySeatingAdapter.FerryPassengerViewHolder target, View source) {
    this.target = target;

    View view;
    target.fare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'fare'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // This is a required lookup: a missing id makes binding fail, and the quoted text names the
    // field and methods in the error message.
    view = Utils.findRequiredView(source, R.id.classView, "field 'classView' and method 'openSheet'");
    target.classView = view;
    view2131230894 = view;
    // DebouncingOnClickListener suppresses clicks that follow each other too quickly, so rapid
    // repeated taps do not call openSheet several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openSheet(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticketTypeView, "field 'ticketTypeView' and method 'openSheet'");
    target.ticketTypeView = view;
    view2131231740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openSheet(clickedView);
      }
    });
    target.priceWithoutDiscount = Utils.findRequiredViewAsType(source, R.id.priceWithoutDiscount, "field 'priceWithoutDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cabinClassText, "field 'cabinClassText', method 'openSheet', and method 'focusFix'");
    // The cast checks that the view is a TextInputEditText and fails binding if it is not.
    target.cabinClassText = Utils.castView(view, R.id.cabinClassText, "field 'cabinClassText'", TextInputEditText.class);
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openSheet(clickedView);
      }
    });
    // This view gets both a touch and a click listener. focusFix handles ACTION_DOWN first and
    // returns false, which leaves the event unconsumed so the click listener above still fires.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.focusFix(touchedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticketTypeText, "field 'ticketTypeText', method 'openSheet', and method 'focusFix'");
    target.ticketTypeText = Utils.castView(view, R.id.ticketTypeText, "field 'ticketTypeText'", TextView.class);
    view2131231739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openSheet(clickedView);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.focusFix(touchedView, event);
      }
    });
    // ticketType and cabinClass are the enclosing input layouts; tapping them opens the same
    // sheets as their inner text fields.
    view = Utils.findRequiredView(source, R.id.ticketType, "field 'ticketType' and method 'openSheet'");
    target.ticketType = Utils.castView(view, R.id.ticketType, "field 'ticketType'", TextInputLayout.class);
    view2131231738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openSheet(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cabinClass, "field 'cabinClass' and method 'openSheet'");
    target.cabinClass = Utils.castView(view, R.id.cabinClass, "field 'cabinClass'", TextInputLayout.class);
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openSheet(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FerrySeatingAdapter.FerryPassengerViewHolder target = this.target;
    // A cleared binding has a null target, so a repeated unbind throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fare = null;
    target.price = null;
    target.classView = null;
    target.ticketTypeView = null;
    target.priceWithoutDiscount = null;
    target.cabinClassText = null;
    target.ticketTypeText = null;
    target.ticketType = null;
    target.cabinClass = null;

    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131231740.setOnClickListener(null);
    view2131231740 = null;
    // Views with two listeners have both listeners removed before the reference is dropped.
    view2131230863.setOnClickListener(null);
    view2131230863.setOnTouchListener(null);
    view2131230863 = null;
    view2131231739.setOnClickListener(null);
    view2131231739.setOnTouchListener(null);
    view2131231739 = null;
    view2131231738.setOnClickListener(null);
    view2131231738 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
  }
}
