/*
 * Connects an ExtraDetailsItemViewHolder to its layout by finding the container, name and value
 * views, all of them required, and clears them on unbind; it sets no click listeners.
 */
package gr.cyvarix.views.addons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class ExtraDetailsItemViewHolder_ViewBinding implements Unbinder {
  private ExtraDetailsItemViewHolder target;

  @UiThread
  public ExtraDetailsItemViewHolder_ViewBinding(ExtraDetailsItemViewHolder target,
      View source) {
    this.target = target;

    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.vehiclePlate = Utils.findRequiredViewAsType(source, R.id.vehiclePlate, "field 'vehiclePlate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtraDetailsItemViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.tvName = null;
    target.vehiclePlate = null;
  }
}
