/*
 * Connects DocumentCTAViewHolder to its container: the constructor stores the title view and finds
 * the action view once, both storing it as cta and routing its clicks to onAction. It keeps that
 * view in view2131231812 so unbind can detach the listener.
 */
package gr.cyvarix.views.docs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class DocumentCTAViewHolder_ViewBinding implements Unbinder {
  private DocumentCTAViewHolder target;

  private View view2131231812;

  @UiThread
  public DocumentCTAViewHolder_ViewBinding(final DocumentCTAViewHolder target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cta, "field 'cta' and method 'onAction'");
    // castView checks that the view already found is a TextView, so one lookup serves both the
    // field and the click binding.
    target.cta = Utils.castView(view, R.id.tv_cta, "field 'cta'", TextView.class);
    view2131231812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentCTAViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cta = null;

    view2131231812.setOnClickListener(null);
    view2131231812 = null;
  }
}
