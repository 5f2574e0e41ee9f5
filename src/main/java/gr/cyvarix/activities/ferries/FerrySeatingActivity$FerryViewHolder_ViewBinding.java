/*
 * Binds the ten views of one FerryViewHolder, meaning the icon, ports, company, duration and dates
 * of a fare card, to views found under a given section view, and clears them all in unbind.
 * FerrySeatingActivity uses it twice, once with the departure section and once with the return
 * section. Because each lookup is confined to its own source, the same ids resolve to different
 * views for the two holders.
 */
package gr.cyvarix.activities.ferries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FerrySeatingActivity$FerryViewHolder_ViewBinding implements Unbinder {
  private FerrySeatingActivity.FerryViewHolder target;

  @UiThread
  public FerrySeatingActivity$FerryViewHolder_ViewBinding(FerrySeatingActivity.FerryViewHolder target,
      View source) {
    // No listeners are set here, so unbind only has to null the fields.
    this.target = target;

    // With source set to departureView, boatIcon is the icon inside the departure section. The
    // same call with arrivalView yields the return section's icon.
    target.boatIcon = Utils.findRequiredViewAsType(source, R.id.boatIcon, "field 'boatIcon'", ImageView.class);
    target.departurePort = Utils.findRequiredViewAsType(source, R.id.departurePort, "field 'departurePort'", TextView.class);
    target.separator = Utils.findRequiredViewAsType(source, R.id.separator, "field 'separator'", ImageView.class);
    target.arrivalPort = Utils.findRequiredViewAsType(source, R.id.arrivalPort, "field 'arrivalPort'", TextView.class);
    target.companyAndBoat = Utils.findRequiredViewAsType(source, R.id.companyAndBoat, "field 'companyAndBoat'", TextView.class);
    target.totalDuration = Utils.findRequiredViewAsType(source, R.id.totalDuration, "field 'totalDuration'", TextView.class);
    target.totalDurationValue = Utils.findRequiredViewAsType(source, R.id.totalDurationValue, "field 'totalDurationValue'", TextView.class);
    target.departureDate = Utils.findRequiredViewAsType(source, R.id.departureDate, "field 'departureDate'", TextView.class);
    target.dateSeperator = Utils.findRequiredViewAsType(source, R.id.dateSeperator, "field 'dateSeperator'", ImageView.class);
    target.arrivalDate = Utils.findRequiredViewAsType(source, R.id.arrivalDate, "field 'arrivalDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind again throws an IllegalStateException, because target is nulled on the first
    // call.
    FerrySeatingActivity.FerryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, and any later write such as fillView's setText
    // would throw.
    target.boatIcon = null;
    target.departurePort = null;
    target.separator = null;
    target.arrivalPort = null;
    target.companyAndBoat = null;
    target.totalDuration = null;
    target.totalDurationValue = null;
    target.departureDate = null;
    target.dateSeperator = null;
    target.arrivalDate = null;
  }
}
