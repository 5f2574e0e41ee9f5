/*
 * Connects a BookingFooterItemViewHolder to its row layout. The constructor requires the title and
 * the clContainer view, looks up icon, price and description only if present, and sends container
 * clicks to onClick through a debouncing listener. unbind clears the fields and the listener once.
 */
package gr.cyvarix.views.addons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class BookingFooterItemViewHolder_ViewBinding implements Unbinder {
  private BookingFooterItemViewHolder target;

  /**
   * The container is kept so that unbind can remove its click listener.
   */
  private View view2131230890;

  @UiThread
  public BookingFooterItemViewHolder_ViewBinding(final BookingFooterItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
    // An optional lookup leaves the field null when the layout lacks the view, instead of throwing
    // as the required title lookup does.
    target.icon = Utils.findOptionalViewAsType(source, R.id.ivIcon, "field 'icon'", ImageView.class);
    target.price = Utils.findOptionalViewAsType(source, R.id.tvPrice, "field 'price'", TextView.class);
    target.description = Utils.findOptionalViewAsType(source, R.id.tvDescription, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clContainer, "method 'onClick'");
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingFooterItemViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.price = null;
    target.description = null;

    view2131230890.setOnClickListener(null);
    view2131230890 = null;
  }
}
