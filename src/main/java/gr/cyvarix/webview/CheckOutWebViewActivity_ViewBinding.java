/*
 * Connects CheckOutWebViewActivity's two image buttons to its fields and click handlers. The
 * constructor finds navBackIcon and loginButton, stores them in the activity, and attaches
 * debounced listeners calling onBackPressed(View) and onLoginClicked(View). The views are kept so
 * unbind can detach the listeners and clear the fields; a second unbind throws.
 */
package gr.cyvarix.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class CheckOutWebViewActivity_ViewBinding implements Unbinder {
  private CheckOutWebViewActivity target;

  private View view2131231345;

  private View view2131231270;

  @UiThread
  public CheckOutWebViewActivity_ViewBinding(CheckOutWebViewActivity target) {
    // Searches the whole window, including the action bar's custom view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckOutWebViewActivity_ViewBinding(final CheckOutWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the message names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.navBackIcon, "field 'topBarIcon' and method 'onBackPressed'");
    target.topBarIcon = Utils.castView(view, R.id.navBackIcon, "field 'topBarIcon'", ImageView.class);
    view2131231345 = view;
    // Debouncing drops rapid repeated clicks, so only the first of a quick burst reaches the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onLoginClicked'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", ImageView.class);
    view2131231270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOutWebViewActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarIcon = null;
    target.loginButton = null;

    view2131231345.setOnClickListener(null);
    view2131231345 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
  }
}
