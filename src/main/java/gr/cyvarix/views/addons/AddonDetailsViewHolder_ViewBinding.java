/*
 * Connects an AddonDetailsViewHolder to its layout. The constructor finds the three text views and
 * the OK button in the source view, assigns the texts to the holder's fields and sends button
 * clicks to onClick through a debouncing listener. unbind undoes this once by clearing the fields
 * and the listener.
 */
package gr.cyvarix.views.addons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class AddonDetailsViewHolder_ViewBinding implements Unbinder {
  private AddonDetailsViewHolder target;

  /**
   * The button is kept so that unbind can remove its click listener.
   */
  private View view2131230850;

  @UiThread
  public AddonDetailsViewHolder_ViewBinding(final AddonDetailsViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddonDetailsViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvDescription = null;

    // Removing the listener drops its reference to the holder.
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
  }
}
