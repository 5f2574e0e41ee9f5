/*
 * Binds the ferry booking-details views on top of the base trip-details bindings. The constructor
 * first lets the base binding fill the inherited fields and then looks up this screen's seven
 * views. findRequiredViewAsType throws if an id is missing or has the wrong type. unbind clears
 * these fields before calling the base unbind. The one-argument constructor searches the activity
 * window's decor view.
 */
package gr.cyvarix.activities.user;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.trips.BaseTripDetailsActivity_ViewBinding;

public class FerryBookingDetailsActivity_ViewBinding extends BaseTripDetailsActivity_ViewBinding {
  private FerryBookingDetailsActivity target;

  @UiThread
  public FerryBookingDetailsActivity_ViewBinding(FerryBookingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FerryBookingDetailsActivity_ViewBinding(FerryBookingDetailsActivity target, View source) {
    // The base binding runs first, so inherited fields such as the recycler are set before this
    // screen's own views.
    super(target, source);

    this.target = target;

    target.ivDocumentIcon = Utils.findRequiredViewAsType(source, R.id.iv_document_icon, "field 'ivDocumentIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCta = Utils.findRequiredViewAsType(source, R.id.tv_cta, "field 'tvCta'", TextView.class);
    target.scrollerPanelLayout = Utils.findRequiredViewAsType(source, R.id.scroller_panel_layout, "field 'scrollerPanelLayout'", LinearLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.flightBooking = Utils.findRequiredViewAsType(source, R.id.flightBooking, "field 'flightBooking'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    FerryBookingDetailsActivity target = this.target;
    // A second unbind finds target already null and throws here, before the base class is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDocumentIcon = null;
    target.tvTitle = null;
    target.tvCta = null;
    target.scrollerPanelLayout = null;
    target.bottomBar = null;
    target.mainLayout = null;
    target.flightBooking = null;

    // The base fields are cleared last, after this class has released its own views.
    super.unbind();
  }
}
