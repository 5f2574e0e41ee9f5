/*
 * Connects AlertLegViewHolder's two alert fields to views in the row. The constructor first lets
 * the parent binding fill the inherited leg fields, then looks up the alert views. unbind clears
 * the alert fields before handing over to the parent, and throws if called a second time.
 */
package gr.cyvarix.views.trips;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class AlertLegViewHolder_ViewBinding extends LegViewHolder_ViewBinding {
  private AlertLegViewHolder target;

  @UiThread
  public AlertLegViewHolder_ViewBinding(AlertLegViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.alertType = Utils.findRequiredViewAsType(source, R.id.alertType, "field 'alertType'", TextView.class);
    target.alertTypeLayout = Utils.findRequiredView(source, R.id.alertTypeLayout, "field 'alertTypeLayout'");
  }

  @Override
  public void unbind() {
    AlertLegViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertType = null;
    target.alertTypeLayout = null;

    super.unbind();
  }
}
