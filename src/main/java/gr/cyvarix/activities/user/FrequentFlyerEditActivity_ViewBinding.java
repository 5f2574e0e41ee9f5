/*
 * Binds FrequentFlyerEditActivity's top bar button, number field and airline spinner to its
 * fields, and clears them again on unbind. The target is held until then so unbind knows what to
 * clear.
 */
package gr.cyvarix.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FrequentFlyerEditActivity_ViewBinding implements Unbinder {
  private FrequentFlyerEditActivity target;

  @UiThread
  public FrequentFlyerEditActivity_ViewBinding(FrequentFlyerEditActivity target) {
    // With only the activity given, lookups run under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrequentFlyerEditActivity_ViewBinding(FrequentFlyerEditActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.topBarButton = Utils.findRequiredViewAsType(source, R.id.topBarButton, "field 'topBarButton'", ImageButton.class);
    target.numberField = Utils.findRequiredViewAsType(source, R.id.numberField, "field 'numberField'", EditText.class);
    target.airlineField = Utils.findRequiredViewAsType(source, R.id.airlineField, "field 'airlineField'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrequentFlyerEditActivity target = this.target;
    // A repeated unbind throws because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarButton = null;
    target.numberField = null;
    target.airlineField = null;
  }
}
