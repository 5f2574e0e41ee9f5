/*
 * Binds the booking-details header holder's views by id and wires two click handlers, then undoes
 * all of it in unbind. The constructor finds each required view in the source view and stores it
 * into the target's package-visible fields. For the booking layout and the call-to-action text, it
 * also attaches a debouncing listener that calls back into the target. The two clicked views are
 * kept here as well, because unbind must detach their listeners after the target's fields are
 * cleared. unbind may run only once per binding.
 */
package gr.cyvarix.views.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class TripBookingDetailsHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the binding as cleared.
   */
  private TripBookingDetailsHeaderViewHolder target;

  private View bookingLayoutClickView;

  private View ctaClickView;

  @UiThread
  public TripBookingDetailsHeaderViewHolder_ViewBinding(final TripBookingDetailsHeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes this lookup throw, and the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.bookingLayout, "field 'bookingLayout' and method 'onBookingCodeClick'");
    target.bookingLayout = view;
    bookingLayoutClickView = view;
    // ButterKnife's debouncing listener ignores taps until the one being handled has been released
    // on the main thread, so a quick double tap calls onBookingCodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookingCodeClick();
      }
    });
    target.bookingCodeText = Utils.findRequiredViewAsType(source, R.id.bookingCodeText, "field 'bookingCodeText'", TextView.class);
    target.bookingCodeValue = Utils.findRequiredViewAsType(source, R.id.bookingCodeValue, "field 'bookingCodeValue'", TextView.class);
    target.warningIcon = Utils.findRequiredViewAsType(source, R.id.warningIcon, "field 'warningIcon'", ImageView.class);
    target.pendingPaymentWrapper = Utils.findRequiredView(source, R.id.pendingPaymentWrapper, "field 'pendingPaymentWrapper'");
    target.pendingPayment = Utils.findRequiredViewAsType(source, R.id.pendingPayment, "field 'pendingPayment'", TextView.class);
    target.pendingPaymentAmount = Utils.findRequiredViewAsType(source, R.id.pendingPaymentAmount, "field 'pendingPaymentAmount'", TextView.class);
    target.ivDocumentIcon = Utils.findRequiredViewAsType(source, R.id.iv_document_icon, "field 'ivDocumentIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The same view serves as the tvCta field, cast to TextView, and as the click source for
    // onAction.
    view = Utils.findRequiredView(source, R.id.tv_cta, "field 'tvCta' and method 'onAction'");
    target.tvCta = Utils.castView(view, R.id.tv_cta, "field 'tvCta'", TextView.class);
    ctaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction();
      }
    });
    target.documentsWrapper = Utils.findRequiredView(source, R.id.documentsWrapper, "field 'documentsWrapper'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TripBookingDetailsHeaderViewHolder target = this.target;
    // A second unbind call fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookingLayout = null;
    target.bookingCodeText = null;
    target.bookingCodeValue = null;
    target.warningIcon = null;
    target.pendingPaymentWrapper = null;
    target.pendingPayment = null;
    target.pendingPaymentAmount = null;
    target.ivDocumentIcon = null;
    target.tvTitle = null;
    target.tvCta = null;
    target.documentsWrapper = null;

    bookingLayoutClickView.setOnClickListener(null);
    bookingLayoutClickView = null;
    ctaClickView.setOnClickListener(null);
    ctaClickView = null;
  }
}
