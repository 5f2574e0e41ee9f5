/*
 * Connects BookingPaymentDetailsModal's annotated view fields to views in a given root by id, and
 * routes continue-button taps to its onClick. The constructor looks up each id, checks its type
 * and assigns the matching field. unbind later sets every field back to null and removes the click
 * listener. One instance serves a single binding of one fragment and cannot be unbound twice.
 */
package gr.cyvarix.fragments.popups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class BookingPaymentDetailsModal_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as released.
   */
  private BookingPaymentDetailsModal target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after that field
   * is nulled.
   */
  private View continueButtonView;

  @UiThread
  public BookingPaymentDetailsModal_ViewBinding(BookingPaymentDetailsModal target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another class throws at bind time, and
    // the quoted text names the field in the error message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", TextView.class);
    target.paymentTypeView = Utils.findRequiredViewAsType(source, R.id.paymentTypeView, "field 'paymentTypeView'", TextView.class);
    target.pendingPaymentWarning = Utils.findRequiredViewAsType(source, R.id.pendingPaymentWarning, "field 'pendingPaymentWarning'", ImageView.class);
    target.pendingPaymentText = Utils.findRequiredViewAsType(source, R.id.pendingPaymentText, "field 'pendingPaymentText'", TextView.class);
    target.pendingPayment = Utils.findRequiredViewAsType(source, R.id.pendingPayment, "field 'pendingPayment'", RelativeLayout.class);
    target.fareText = Utils.findRequiredViewAsType(source, R.id.fareText, "field 'fareText'", TextView.class);
    target.fareValue = Utils.findRequiredViewAsType(source, R.id.fareValue, "field 'fareValue'", TextView.class);
    target.taxText = Utils.findRequiredViewAsType(source, R.id.taxText, "field 'taxText'", TextView.class);
    target.taxValue = Utils.findRequiredViewAsType(source, R.id.taxValue, "field 'taxValue'", TextView.class);
    target.feesText = Utils.findRequiredViewAsType(source, R.id.feesText, "field 'feesText'", TextView.class);
    target.feesValue = Utils.findRequiredViewAsType(source, R.id.feesValue, "field 'feesValue'", TextView.class);
    target.baggageText = Utils.findRequiredViewAsType(source, R.id.baggageText, "field 'baggageText'", TextView.class);
    target.baggageValue = Utils.findRequiredViewAsType(source, R.id.baggageValue, "field 'baggageValue'", TextView.class);
    target.baggageView = Utils.findRequiredViewAsType(source, R.id.baggageView, "field 'baggageView'", RelativeLayout.class);
    target.discountText = Utils.findRequiredViewAsType(source, R.id.discountText, "field 'discountText'", TextView.class);
    target.discountValue = Utils.findRequiredViewAsType(source, R.id.discountValue, "field 'discountValue'", TextView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.totalText, "field 'totalText'", TextView.class);
    target.totalValue = Utils.findRequiredViewAsType(source, R.id.totalValue, "field 'totalValue'", TextView.class);
    // The continue button is looked up once and used for both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onClick'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    continueButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.firstTimeMarketSelector = Utils.findRequiredViewAsType(source, R.id.firstTimeMarketSelector, "field 'firstTimeMarketSelector'", LinearLayout.class);
    target.fareView = Utils.findRequiredViewAsType(source, R.id.fareView, "field 'fareView'", RelativeLayout.class);
    target.taxView = Utils.findRequiredViewAsType(source, R.id.taxView, "field 'taxView'", RelativeLayout.class);
    target.feesView = Utils.findRequiredViewAsType(source, R.id.feesView, "field 'feesView'", RelativeLayout.class);
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discountView, "field 'discountView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingPaymentDetailsModal target = this.target;
    // Guards against a second unbind; the target reference is cleared first so the binding reads
    // as released from here on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.paymentTypeView = null;
    target.pendingPaymentWarning = null;
    target.pendingPaymentText = null;
    target.pendingPayment = null;
    target.fareText = null;
    target.fareValue = null;
    target.taxText = null;
    target.taxValue = null;
    target.feesText = null;
    target.feesValue = null;
    target.baggageText = null;
    target.baggageValue = null;
    target.baggageView = null;
    target.discountText = null;
    target.discountValue = null;
    target.totalText = null;
    target.totalValue = null;
    target.continueButton = null;
    target.firstTimeMarketSelector = null;
    target.fareView = null;
    target.taxView = null;
    target.feesView = null;
    target.discountView = null;

    // Removing the listener drops the reference to the fragment that the anonymous listener held
    // through the button.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
