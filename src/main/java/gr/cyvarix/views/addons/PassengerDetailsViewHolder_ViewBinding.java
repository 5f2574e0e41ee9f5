/*
 * Connects PassengerDetailsViewHolder to its layout: the constructor finds the passenger list and
 * OK button, stores the list in the holder and forwards button clicks to onClick, and unbind
 * clears the field and detaches the click listener kept in view2131230850.
 */
package gr.cyvarix.views.addons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class PassengerDetailsViewHolder_ViewBinding implements Unbinder {
  private PassengerDetailsViewHolder target;

  private View view2131230850;

  @UiThread
  public PassengerDetailsViewHolder_ViewBinding(final PassengerDetailsViewHolder target,
          View source) {
    this.target = target;

    View view;
    target.rvPassengers = Utils.findRequiredViewAsType(source, R.id.rvPassengers, "field 'rvPassengers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    view2131230850 = view;
    // The debounced listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerDetailsViewHolder target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPassengers = null;

    view2131230850.setOnClickListener(null);
    view2131230850 = null;
  }
}
