/*
 * Fills the fragment's three bound view fields by looking up each id in the inflated view and
 * checking it against the field's type, and nulls them again on unbind.
 */
package gr.cyvarix.activities.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class NotificationInboxFragment_ViewBinding implements Unbinder {
  private NotificationInboxFragment target;

  @UiThread
  public NotificationInboxFragment_ViewBinding(NotificationInboxFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is absent from the view or the view has a different type, naming
    // the field in the message.
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.emptyState, "field 'emptyState'", LinearLayout.class);
    target.notificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.notificationRecyclerView, "field 'notificationRecyclerView'", RecyclerView.class);
    target.swipeRefreshNotification = Utils.findRequiredViewAsType(source, R.id.swipeRefreshNotification, "field 'swipeRefreshNotification'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationInboxFragment target = this.target;
    // Unbinding may happen only once per binding; a second call throws, because the target was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyState = null;
    target.notificationRecyclerView = null;
    target.swipeRefreshNotification = null;
  }
}
