/*
 * Wires the @BindView fields of FerryResultsViewHolder to views found under the source view, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which throws if the id is
 * absent or the view has another type. A layout missing any of the ten views therefore fails at
 * bind time. unbind works once: the target reference is dropped first, and a second call throws
 * IllegalStateException.
 */
package gr.cyvarix.views.ferries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FerryResultsViewHolder_ViewBinding implements Unbinder {
  private FerryResultsViewHolder target;

  @UiThread
  public FerryResultsViewHolder_ViewBinding(FerryResultsViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the view is missing or has the
    // wrong type.
    target.depPort = Utils.findRequiredViewAsType(source, R.id.depPort, "field 'depPort'", TextView.class);
    target.separator = Utils.findRequiredViewAsType(source, R.id.separator, "field 'separator'", ImageView.class);
    target.arrPort = Utils.findRequiredViewAsType(source, R.id.arrPort, "field 'arrPort'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ConstraintLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.dateTabHost = Utils.findRequiredViewAsType(source, R.id.dateTabHost, "field 'dateTabHost'", TabHost.class);
    target.results = Utils.findRequiredViewAsType(source, R.id.results, "field 'results'", RecyclerView.class);
    target.noFerryPlaceholder = Utils.findRequiredViewAsType(source, R.id.noFerryPlaceholder, "field 'noFerryPlaceholder'", TextView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FerryResultsViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depPort = null;
    target.separator = null;
    target.arrPort = null;
    target.header = null;
    target.tabs = null;
    target.tabcontent = null;
    target.dateTabHost = null;
    target.results = null;
    target.noFerryPlaceholder = null;
    target.headerLayout = null;
  }
}
