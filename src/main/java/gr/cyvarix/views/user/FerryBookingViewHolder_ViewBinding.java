/*
 * Connects a ferry booking row to its layout. The constructor finds the six required views, stores
 * them on the holder, and registers a debounced listener on the card container that calls the
 * holder's onClick. unbind clears those fields and the listener and may run only once.
 */
package gr.cyvarix.views.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FerryBookingViewHolder_ViewBinding implements Unbinder {
  private FerryBookingViewHolder target;

  /**
   * The card container has a listener but no holder field, so this is the only reference unbind
   * can use to remove it.
   */
  private View bookingHolderView;

  @UiThread
  public FerryBookingViewHolder_ViewBinding(FerryBookingViewHolder target, View source) {
    this.target = target;

    View view;
    target.tripDestination = Utils.findRequiredViewAsType(source, R.id.tripDestination, "field 'tripDestination'", TextView.class);
    target.dateDetails = Utils.findRequiredViewAsType(source, R.id.dateDetails, "field 'dateDetails'", TextView.class);
    target.moreInfoView = Utils.findRequiredViewAsType(source, R.id.moreInfoView, "field 'moreInfoView'", RelativeLayout.class);
    target.moreInfoDetails = Utils.findRequiredViewAsType(source, R.id.moreInfoDetails, "field 'moreInfoDetails'", TextView.class);
    target.docsCTA = Utils.findRequiredViewAsType(source, R.id.rl_docs_cta, "field 'docsCTA'", RelativeLayout.class);
    target.tvDocsCTA = Utils.findRequiredViewAsType(source, R.id.tv_docs_cta, "field 'tvDocsCTA'", TextView.class);
    // The lookup fails if the layout lacks the card id; the description names only the method
    // because no field receives this view.
    view = Utils.findRequiredView(source, R.id.cv_booking_holder, "method 'onClick'");
    bookingHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FerryBookingViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than acting on
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tripDestination = null;
    target.dateDetails = null;
    target.moreInfoView = null;
    target.moreInfoDetails = null;
    target.docsCTA = null;
    target.tvDocsCTA = null;

    bookingHolderView.setOnClickListener(null);
    bookingHolderView = null;
  }
}
