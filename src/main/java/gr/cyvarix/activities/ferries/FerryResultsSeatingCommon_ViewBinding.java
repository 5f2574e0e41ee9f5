/*
 * Connects a FerryResultsSeatingCommon to its views. The constructor looks up the four top-bar
 * text views by id under a root view and stores them in the target's fields. It also attaches a
 * click listener on the back icon that calls target.onBackPressed(View). unbind undoes all of this
 * exactly once, and a second call throws.
 */
package gr.cyvarix.activities.ferries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FerryResultsSeatingCommon_ViewBinding implements Unbinder {
  private FerryResultsSeatingCommon target;

  private View view2131231345;

  @UiThread
  public FerryResultsSeatingCommon_ViewBinding(FerryResultsSeatingCommon target) {
    // The search root is the window's decor view, so views anywhere in the window, including the
    // action bar's custom view, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FerryResultsSeatingCommon_ViewBinding(final FerryResultsSeatingCommon target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent under source or the
    // view has another type. The string argument is only used for that message.
    target.topBarItineraryDates = Utils.findRequiredViewAsType(source, R.id.topBarItineraryDates, "field 'topBarItineraryDates'", TextView.class);
    target.topBarItineraryPax = Utils.findRequiredViewAsType(source, R.id.topBarItineraryPax, "field 'topBarItineraryPax'", TextView.class);
    target.topBarItinerarySeperator = Utils.findRequiredViewAsType(source, R.id.topBarItinerarySeperator, "field 'topBarItinerarySeperator'", TextView.class);
    target.topBarItineraryVehicles = Utils.findRequiredViewAsType(source, R.id.topBarItineraryVehicles, "field 'topBarItineraryVehicles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navBackIcon, "method 'onBackPressed'");
    // The back-icon view is kept so unbind can detach its listener later.
    view2131231345 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so rapid double taps trigger back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FerryResultsSeatingCommon target = this.target;
    // The target is cleared before the fields, so unbinding twice throws instead of touching
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarItineraryDates = null;
    target.topBarItineraryPax = null;
    target.topBarItinerarySeperator = null;
    target.topBarItineraryVehicles = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the icon
    // view.
    view2131231345.setOnClickListener(null);
    view2131231345 = null;
  }
}
