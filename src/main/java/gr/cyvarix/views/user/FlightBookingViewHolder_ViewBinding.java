/*
 * Connects a flight booking row to its layout. The constructor finds the six required views,
 * stores them on the holder, and puts debounced listeners on the documents row and the card
 * container that call onDocsClick and onClick. unbind clears the fields, removes both listeners
 * and may run only once.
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

public class FlightBookingViewHolder_ViewBinding implements Unbinder {
  private FlightBookingViewHolder target;

  /**
   * Listener-bearing views are kept here so unbind can detach them; the card container has no
   * holder field at all.
   */
  private View docsCTAView;
  private View bookingHolderView;

  @UiThread
  public FlightBookingViewHolder_ViewBinding(FlightBookingViewHolder target, View source) {
    this.target = target;

    View view;
    target.tripDestination = Utils.findRequiredViewAsType(source, R.id.tripDestination, "field 'tripDestination'", TextView.class);
    target.dateDetails = Utils.findRequiredViewAsType(source, R.id.dateDetails, "field 'dateDetails'", TextView.class);
    target.moreInfoView = Utils.findRequiredViewAsType(source, R.id.moreInfoView, "field 'moreInfoView'", RelativeLayout.class);
    target.moreInfoDetails = Utils.findRequiredViewAsType(source, R.id.moreInfoDetails, "field 'moreInfoDetails'", TextView.class);
    // The documents row is both a field and a click target, so it is found once as a View and then
    // cast, keeping one instance for both.
    view = Utils.findRequiredView(source, R.id.rl_docs_cta, "field 'docsCTA' and method 'onDocsClick'");
    target.docsCTA = Utils.castView(view, R.id.rl_docs_cta, "field 'docsCTA'", RelativeLayout.class);
    docsCTAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDocsClick();
      }
    });
    target.tvDocsCTA = Utils.findRequiredViewAsType(source, R.id.tv_docs_cta, "field 'tvDocsCTA'", TextView.class);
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
    FlightBookingViewHolder target = this.target;
    // The target is nulled before anything else, so a second call throws and the fields are never
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tripDestination = null;
    target.dateDetails = null;
    target.moreInfoView = null;
    target.moreInfoDetails = null;
    target.docsCTA = null;
    target.tvDocsCTA = null;

    // Detaching the listeners lets the views drop the reference each anonymous listener holds to
    // the holder.
    docsCTAView.setOnClickListener(null);
    docsCTAView = null;
    bookingHolderView.setOnClickListener(null);
    bookingHolderView = null;
  }
}
