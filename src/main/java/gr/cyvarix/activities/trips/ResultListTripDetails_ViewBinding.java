/*
 * ButterKnife binding that looks up the lastSeats view and the seatsText TextView by id after the
 * base trip details bindings, and clears them again on unbind.
 */
package gr.cyvarix.activities.trips;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class ResultListTripDetails_ViewBinding extends BaseTripDetailsActivity_ViewBinding {
  private ResultListTripDetails target;

  @UiThread
  public ResultListTripDetails_ViewBinding(ResultListTripDetails target) {
    // With no root given, the window's decor view is used as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultListTripDetails_ViewBinding(ResultListTripDetails target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups fail with an exception if the layout lacks these ids.
    target.lastSeats = Utils.findRequiredView(source, R.id.lastSeats, "field 'lastSeats'");
    target.seatsText = Utils.findRequiredViewAsType(source, R.id.seatsText, "field 'seatsText'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultListTripDetails target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass fields are cleared before the base class clears its own.
    target.lastSeats = null;
    target.seatsText = null;

    super.unbind();
  }
}
