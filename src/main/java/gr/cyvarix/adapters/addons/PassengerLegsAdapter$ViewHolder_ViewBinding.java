/*
 * Looks up, by id, the two views that a PassengerLegsAdapter.ViewHolder needs and stores them in
 * its fields, then sets those fields back to null on unbind. Each lookup throws if the view is
 * missing or has a different type.
 */
package gr.cyvarix.adapters.addons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class PassengerLegsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PassengerLegsAdapter.ViewHolder target;

  @UiThread
  public PassengerLegsAdapter$ViewHolder_ViewBinding(PassengerLegsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvFromTo = Utils.findRequiredViewAsType(source, R.id.tvFromTo, "field 'tvFromTo'", TextView.class);
    // The field is named rvPassengers while the id is rvPassengerDetails; the quoted string only
    // labels the error message.
    target.rvPassengers = Utils.findRequiredViewAsType(source, R.id.rvPassengerDetails, "field 'rvPassengers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerLegsAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFromTo = null;
    target.rvPassengers = null;
  }
}
