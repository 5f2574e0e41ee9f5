/*
 * Binds the price alert activity's last-seats views and its buy button click, after the parent
 * binding has done the shared views. The constructors run on the UI thread, with either a given
 * root or the window's decor view. unbind clears this level's fields and listener and then calls
 * the parent's unbind. A second unbind throws.
 */
package gr.cyvarix.activities.trips;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class PriceAlertTripDetailsActivity_ViewBinding extends BaseTripDetailsActivity_ViewBinding {
  private PriceAlertTripDetailsActivity target;

  /**
   * Keeps the buy button so unbind can remove its click listener.
   */
  private View view2131230859;

  @UiThread
  public PriceAlertTripDetailsActivity_ViewBinding(PriceAlertTripDetailsActivity target) {
    // When no root is passed, the decor view of the window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceAlertTripDetailsActivity_ViewBinding(final PriceAlertTripDetailsActivity target,
      View source) {
    // Parent fields are bound first. Only the fields declared on this activity are added here.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is absent, naming the field in the message.
    target.lastSeats = Utils.findRequiredView(source, R.id.lastSeats, "field 'lastSeats'");
    target.seatsText = Utils.findRequiredViewAsType(source, R.id.seatsText, "field 'seatsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buyButton, "method 'checkAvailability'");
    view2131230859 = view;
    // Clicks arriving too close together are dropped by the debouncing listener, so a double tap
    // does not start two checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAvailability();
      }
    });
  }

  @Override
  public void unbind() {
    PriceAlertTripDetailsActivity target = this.target;
    // target is nulled right after, so only the first unbind passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastSeats = null;
    target.seatsText = null;

    // Detaching the listener drops the view's reference to the activity.
    view2131230859.setOnClickListener(null);
    view2131230859 = null;

    // The parent's references are cleared last.
    super.unbind();
  }
}
