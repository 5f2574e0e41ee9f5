/*
 * Connects PassengerDetailsItemViewHolder to its row layout: the constructor finds the five views
 * by id in the source view and stores them in the holder's fields, and unbind clears them again.
 * No click handlers are registered, so unbind has only fields to release.
 */
package gr.cyvarix.views.addons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class PassengerDetailsItemViewHolder_ViewBinding implements Unbinder {
  private PassengerDetailsItemViewHolder target;

  @UiThread
  public PassengerDetailsItemViewHolder_ViewBinding(PassengerDetailsItemViewHolder target,
          View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is absent or the
    // view has another type, so the layout must contain all five ids.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMileCard = Utils.findRequiredViewAsType(source, R.id.tvMileCard, "field 'tvMileCard'", TextView.class);
    target.tvPassport = Utils.findRequiredViewAsType(source, R.id.tvPassport, "field 'tvPassport'", TextView.class);
    target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rvDetails, "field 'rvDetails'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerDetailsItemViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.tvName = null;
    target.tvMileCard = null;
    target.tvPassport = null;
    target.rvDetails = null;
  }
}
