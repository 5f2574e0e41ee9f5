/*
 * Binds a BottomSheetViewHolder's header text and item RecyclerView to views found under the given
 * sheet view, and clears them again in unbind. There is no window-based constructor, so a root
 * view must always be supplied.
 */
package gr.cyvarix.activities.ferries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FerrySeatingActivity$BottomSheetViewHolder_ViewBinding implements Unbinder {
  private FerrySeatingActivity.BottomSheetViewHolder target;

  @UiThread
  public FerrySeatingActivity$BottomSheetViewHolder_ViewBinding(
      FerrySeatingActivity.BottomSheetViewHolder target, View source) {
    this.target = target;

    // The lookup is limited to source, the sheet inflated in initializeBottomSheet. A missing id
    // or wrong view type throws.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    target.itemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemsRecyclerView, "field 'itemsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FerrySeatingActivity.BottomSheetViewHolder target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.itemsRecyclerView = null;
  }
}
