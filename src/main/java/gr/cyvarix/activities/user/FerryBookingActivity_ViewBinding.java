/*
 * Finds the tab bar, pager and add button by id and stores them in FerryBookingActivity's fields,
 * then sets those fields back to null on unbind. The one-argument constructor searches the
 * activity window's decor view. findRequiredViewAsType throws when a view is missing or has
 * another type, so a layout without these ids fails at bind time rather than later.
 */
package gr.cyvarix.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FerryBookingActivity_ViewBinding implements Unbinder {
  private FerryBookingActivity target;

  @UiThread
  public FerryBookingActivity_ViewBinding(FerryBookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FerryBookingActivity_ViewBinding(FerryBookingActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.addBooking = Utils.findRequiredViewAsType(source, R.id.addBooking, "field 'addBooking'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FerryBookingActivity target = this.target;
    // unbind works once: it nulls target before clearing the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
    target.addBooking = null;
  }
}
