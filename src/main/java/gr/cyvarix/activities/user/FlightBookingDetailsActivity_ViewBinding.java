/*
 * Binds FlightBookingDetailsActivity's views on top of the base trip-details binding. It looks up
 * three view fields and two buttons under the given root, then wires the share button to
 * onShowBottomSheet and the buy button to onCheckInClick. The binding keeps the target and both
 * buttons so that unbind can detach the listeners and null every field it set.
 */
package gr.cyvarix.activities.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.trips.BaseTripDetailsActivity_ViewBinding;

public class FlightBookingDetailsActivity_ViewBinding extends BaseTripDetailsActivity_ViewBinding {
  private FlightBookingDetailsActivity target;

  private View view2131231609;

  private View view2131230859;

  @UiThread
  public FlightBookingDetailsActivity_ViewBinding(FlightBookingDetailsActivity target) {
    // With no root given, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightBookingDetailsActivity_ViewBinding(final FlightBookingDetailsActivity target,
      View source) {
    // The base binding runs first, so its fields are bound before this class binds its own.
    super(target, source);

    this.target = target;

    target.ctaHeader = Utils.findRequiredView(source, R.id.cta_docs, "field 'ctaHeader'");
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    view2131231609 = Utils.findRequiredView(source, R.id.shareButton, "method 'onShowBottomSheet'");
    view2131231609.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowBottomSheet();
      }
    });
    view2131230859 = Utils.findRequiredView(source, R.id.buyButton, "method 'onCheckInClick'");
    view2131230859.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckInClick();
      }
    });
  }

  @Override
  public void unbind() {
    FlightBookingDetailsActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctaHeader = null;
    target.bottomBar = null;
    target.mainLayout = null;

    // Listeners are detached so the buttons no longer hold the listener objects that reference the
    // activity.
    view2131231609.setOnClickListener(null);
    view2131231609 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
