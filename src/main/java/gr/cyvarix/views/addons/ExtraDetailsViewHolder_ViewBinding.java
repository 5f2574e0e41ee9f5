/*
 * Connects ExtraDetailsViewHolder to its layout: the constructor finds the extra list and OK
 * button, stores the list in the holder and routes button clicks to onClick, and unbind reverses
 * both steps. The button is kept in view2131230850 so unbind can detach its listener.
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

public class ExtraDetailsViewHolder_ViewBinding implements Unbinder {
  private ExtraDetailsViewHolder target;

  private View view2131230850;

  @UiThread
  public ExtraDetailsViewHolder_ViewBinding(final ExtraDetailsViewHolder target, View source) {
    this.target = target;

    View view;
    target.extraRecyclerView = Utils.findRequiredViewAsType(source, R.id.extra, "field 'extraRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    view2131230850 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one press yields one
    // onClick.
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
    ExtraDetailsViewHolder target = this.target;
    // Clearing target first makes any second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extraRecyclerView = null;

    view2131230850.setOnClickListener(null);
    view2131230850 = null;
  }
}
