/*
 * Wires the details footer holder's views and clicks, then releases them in unbind. The
 * constructor finds each required view in the source view and stores it into the target's
 * package-visible fields. It also attaches debouncing listeners: the five payment icons route to
 * showPaymentDescription with the clicked view, the price-analysis layout to
 * showPriceAnalysisModal, and the login row to openLoginSignupModal. Each clicked view is also
 * held in a field of its own, because unbind needs them to detach listeners after the target's
 * fields are nulled. unbind may be called at most once.
 */
package gr.cyvarix.views.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class TripDetailsFooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a later unbind then throws.
   */
  private TripDetailsFooterViewHolder target;

  /**
   * Views kept only so unbind can remove their listeners; the target's field for the same view is
   * nulled earlier.
   */
  private View cashImageClickView;

  private View bankImageClickView;

  private View creditCardImageClickView;

  private View paypalImageClickView;

  private View morePaymentsImageClickView;

  private View priceAnalysisLayoutClickView;

  private View loginSignupClickView;

  @UiThread
  public TripDetailsFooterViewHolder_ViewBinding(final TripDetailsFooterViewHolder target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click source. It is overwritten before each
    // use, so each click field is saved right after its lookup.
    View view;
    // Lookups throw IllegalStateException when the id is absent, naming the field from the
    // description string.
    target.priceAnalysis = Utils.findRequiredViewAsType(source, R.id.priceAnalysis, "field 'priceAnalysis'", TextView.class);
    target.payAnalysisImage = Utils.findRequiredViewAsType(source, R.id.payAnalysisImage, "field 'payAnalysisImage'", ImageView.class);
    target.rowSeperator = Utils.findRequiredView(source, R.id.row_seperator, "field 'rowSeperator'");
    view = Utils.findRequiredView(source, R.id.cashImage, "field 'cashImage' and method 'showPaymentDescription'");
    // castView checks the found view against ImageView and throws if the layout uses another type.
    target.cashImage = Utils.castView(view, R.id.cashImage, "field 'cashImage'", ImageView.class);
    cashImageClickView = view;
    // The debouncing listener ignores taps until the one being handled has been released on the
    // main thread, so a quick double tap sends one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the clicked view, so the holder can read that icon's tag; the four icon
        // listeners below do the same.
        target.showPaymentDescription(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankImage, "field 'bankImage' and method 'showPaymentDescription'");
    target.bankImage = Utils.castView(view, R.id.bankImage, "field 'bankImage'", ImageView.class);
    bankImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaymentDescription(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.creditCardImage, "field 'creditCardImage' and method 'showPaymentDescription'");
    target.creditCardImage = Utils.castView(view, R.id.creditCardImage, "field 'creditCardImage'", ImageView.class);
    creditCardImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaymentDescription(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paypalImage, "field 'paypalImage' and method 'showPaymentDescription'");
    target.paypalImage = Utils.castView(view, R.id.paypalImage, "field 'paypalImage'", ImageView.class);
    paypalImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaymentDescription(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.morePaymentsImage, "field 'morePaymentsImage' and method 'showPaymentDescription'");
    target.morePaymentsImage = Utils.castView(view, R.id.morePaymentsImage, "field 'morePaymentsImage'", ImageView.class);
    morePaymentsImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaymentDescription(p0);
      }
    });
    target.payBy = Utils.findRequiredViewAsType(source, R.id.payBy, "field 'payBy'", TextView.class);
    target.payByLayout = Utils.findRequiredViewAsType(source, R.id.payByLayout, "field 'payByLayout'", RelativeLayout.class);
    // Found after the payment views, though the holder declares it first; each lookup is
    // independent, so the order does not matter.
    view = Utils.findRequiredView(source, R.id.priceAnalysisLayout, "field 'priceAnalysisLayout' and method 'showPriceAnalysisModal'");
    target.priceAnalysisLayout = Utils.castView(view, R.id.priceAnalysisLayout, "field 'priceAnalysisLayout'", LinearLayout.class);
    priceAnalysisLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPriceAnalysisModal();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginSignup, "field 'loginSignup' and method 'openLoginSignupModal'");
    target.loginSignup = Utils.castView(view, R.id.loginSignup, "field 'loginSignup'", RelativeLayout.class);
    loginSignupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLoginSignupModal();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripDetailsFooterViewHolder target = this.target;
    // Checked before anything is cleared, so a second call changes nothing and reports the misuse.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceAnalysis = null;
    target.payAnalysisImage = null;
    target.rowSeperator = null;
    target.cashImage = null;
    target.bankImage = null;
    target.creditCardImage = null;
    target.paypalImage = null;
    target.morePaymentsImage = null;
    target.payBy = null;
    target.payByLayout = null;
    target.priceAnalysisLayout = null;
    target.loginSignup = null;

    // Listeners are detached through the saved views, not through the target, whose fields are
    // already null.
    cashImageClickView.setOnClickListener(null);
    cashImageClickView = null;
    bankImageClickView.setOnClickListener(null);
    bankImageClickView = null;
    creditCardImageClickView.setOnClickListener(null);
    creditCardImageClickView = null;
    paypalImageClickView.setOnClickListener(null);
    paypalImageClickView = null;
    morePaymentsImageClickView.setOnClickListener(null);
    morePaymentsImageClickView = null;
    priceAnalysisLayoutClickView.setOnClickListener(null);
    priceAnalysisLayoutClickView = null;
    loginSignupClickView.setOnClickListener(null);
    loginSignupClickView = null;
  }
}
