/*
 * Connects a FerryBottomSheetItemViewHolder to the views of its row. The constructor finds each
 * view in the source view and assigns it to the holder's field. It also routes clicks on the
 * ticket layout to the holder's clicked method through a debouncing listener. ticketLayout and
 * ticketLabel are required and their lookup fails if they are absent, while the subtitle and the
 * checkbox may be left null. unbind releases all of this and may run only once.
 */
package gr.cyvarix.adapters.ferries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FerryBottomAdapter$FerryBottomSheetItemViewHolder_ViewBinding implements Unbinder {
  private FerryBottomAdapter.FerryBottomSheetItemViewHolder target;

  /**
   * Kept separately so unbind can still detach the click listener after the holder's own field has
   * been cleared.
   */
  private View ticketLayoutClick;

  @UiThread
  public FerryBottomAdapter$FerryBottomSheetItemViewHolder_ViewBinding(final FerryBottomAdapter.FerryBottomSheetItemViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ticketLayout, "field 'ticketLayout' and method 'clicked'");
    target.ticketLayout = view;
    ticketLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.ticketLabel = Utils.findRequiredViewAsType(source, R.id.ticketLabel, "field 'ticketLabel'", TextView.class);
    target.ticketSubtitleLabel = Utils.findOptionalViewAsType(source, R.id.ticketSubtitleLabel, "field 'ticketSubtitleLabel'", TextView.class);
    target.checkbox = Utils.findOptionalViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FerryBottomAdapter.FerryBottomSheetItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketLayout = null;
    target.ticketLabel = null;
    target.ticketSubtitleLabel = null;
    target.checkbox = null;

    ticketLayoutClick.setOnClickListener(null);
    ticketLayoutClick = null;
  }
}
