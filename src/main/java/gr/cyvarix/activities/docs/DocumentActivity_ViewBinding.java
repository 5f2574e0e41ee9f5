/*
 * Connects DocumentActivity's annotated fields to views found under a root view and sends clicks
 * on the top bar button to onSaveRequested; unbind undoes all of it. Every lookup is required, so
 * ButterKnife throws if a view is missing or has the wrong type, and its message names the field.
 */
package gr.cyvarix.activities.docs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class DocumentActivity_ViewBinding implements Unbinder {
  private DocumentActivity target;

  private View topButtonView;

  @UiThread
  public DocumentActivity_ViewBinding(DocumentActivity target) {
    // The window's decor view is the root, so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentActivity_ViewBinding(final DocumentActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.titleSeparator = Utils.findRequiredView(source, R.id.separator, "field 'titleSeparator'");
    target.docIcon = Utils.findRequiredViewAsType(source, R.id.iv_document_icon, "field 'docIcon'", ImageView.class);
    target.rvIdentity = Utils.findRequiredViewAsType(source, R.id.rv_identity, "field 'rvIdentity'", RecyclerView.class);
    target.topBarWithButtonTextView = Utils.findRequiredViewAsType(source, R.id.topBarWithButtonTextView, "field 'topBarWithButtonTextView'", TextView.class);
    // One view serves as both a field and a click target. It is also kept in topButtonView so
    // unbind can remove the listener.
    View view = Utils.findRequiredView(source, R.id.topBarButton, "field 'topButton' and method 'onSaveRequested'");
    target.topButton = view;
    topButtonView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls onSaveRequested once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveRequested();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.titleSeparator = null;
    target.docIcon = null;
    target.rvIdentity = null;
    target.topBarWithButtonTextView = null;
    target.topButton = null;

    // Removing the listener leaves the view with no reference back to the activity.
    topButtonView.setOnClickListener(null);
    topButtonView = null;
  }
}
