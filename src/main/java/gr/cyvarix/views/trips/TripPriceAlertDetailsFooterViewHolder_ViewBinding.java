/*
 * Wires a trip price-alert footer row. The constructor looks up each required view in the source
 * hierarchy, stores it on the holder's fields, and attaches click listeners that forward to the
 * holder's handlers; unbind reverses this. The five payment icons all route to
 * showPaymentDescription with the tapped view. The price-analysis layout goes to
 * showPriceAnalysisModal, the login/signup layout to openLoginSignupModal and the more-results
 * layout to showMoreResults. The constructor runs on the UI thread, and unbind may run only once
 * after it.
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

public class TripPriceAlertDetailsFooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private TripPriceAlertDetailsFooterViewHolder target;

  /**
   * References to each view given a listener, kept apart from the holder's fields so unbind can
   * still reach them to remove the listener after those fields are nulled.
   */
  private View cashImageView;
  private View bankImageView;
  private View creditCardImageView;
  private View paypalImageView;
  private View morePaymentsImageView;
  private View priceAnalysisLayoutView;
  private View loginSignupView;
  private View moreResultsView;

  @UiThread
  public TripPriceAlertDetailsFooterViewHolder_ViewBinding(TripPriceAlertDetailsFooterViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type, so the layout must contain every id used here.
    target.priceAnalysis = Utils.findRequiredViewAsType(source, R.id.priceAnalysis, "field 'priceAnalysis'", TextView.class);
    target.payAnalysisImage = Utils.findRequiredViewAsType(source, R.id.payAnalysisImage, "field 'payAnalysisImage'", ImageView.class);
    target.rowSeperator = Utils.findRequiredView(source, R.id.row_seperator, "field 'rowSeperator'");
    // Clickable views are found once as a plain View and then cast for the field, so the same
    // instance gets both the field and the listener; the description names both for the error
    // message.
    view = Utils.findRequiredView(source, R.id.cashImage, "field 'cashImage' and method 'showPaymentDescription'");
    target.cashImage = Utils.castView(view, R.id.cashImage, "field 'cashImage'", ImageView.class);
    cashImageView = view;
    // The debouncing listener drops rapid repeat clicks, and the clicked view is passed through so
    // showPaymentDescription can tell which of the five payment icons was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPaymentDescription(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankImage, "field 'bankImage' and method 'showPaymentDescription'");
    target.bankImage = Utils.castView(view, R.id.bankImage, "field 'bankImage'", ImageView.class);
    bankImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPaymentDescription(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.creditCardImage, "field 'creditCardImage' and method 'showPaymentDescription'");
    target.creditCardImage = Utils.castView(view, R.id.creditCardImage, "field 'creditCardImage'", ImageView.class);
    creditCardImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPaymentDescription(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.paypalImage, "field 'paypalImage' and method 'showPaymentDescription'");
    target.paypalImage = Utils.castView(view, R.id.paypalImage, "field 'paypalImage'", ImageView.class);
    paypalImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPaymentDescription(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.morePaymentsImage, "field 'morePaymentsImage' and method 'showPaymentDescription'");
    target.morePaymentsImage = Utils.castView(view, R.id.morePaymentsImage, "field 'morePaymentsImage'", ImageView.class);
    morePaymentsImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPaymentDescription(v);
      }
    });
    target.payBy = Utils.findRequiredViewAsType(source, R.id.payBy, "field 'payBy'", TextView.class);
    target.payByLayout = Utils.findRequiredViewAsType(source, R.id.payByLayout, "field 'payByLayout'", RelativeLayout.class);
    // Unlike the payment icons, the remaining handlers take no arguments, so the clicked view is
    // not passed on.
    view = Utils.findRequiredView(source, R.id.priceAnalysisLayout, "field 'priceAnalysisLayout' and method 'showPriceAnalysisModal'");
    target.priceAnalysisLayout = Utils.castView(view, R.id.priceAnalysisLayout, "field 'priceAnalysisLayout'", LinearLayout.class);
    priceAnalysisLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPriceAnalysisModal();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginSignup, "field 'loginSignup' and method 'openLoginSignupModal'");
    target.loginSignup = Utils.castView(view, R.id.loginSignup, "field 'loginSignup'", RelativeLayout.class);
    loginSignupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openLoginSignupModal();
      }
    });
    view = Utils.findRequiredView(source, R.id.moreResults, "field 'moreResults' and method 'showMoreResults'");
    target.moreResults = Utils.castView(view, R.id.moreResults, "field 'moreResults'", LinearLayout.class);
    moreResultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMoreResults();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind throw instead of
    // touching views that were already cleared.
    TripPriceAlertDetailsFooterViewHolder target = this.target;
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
    target.moreResults = null;

    // Removing each listener drops the anonymous listener's reference to the holder, so these
    // views no longer keep the holder reachable.
    cashImageView.setOnClickListener(null);
    cashImageView = null;
    bankImageView.setOnClickListener(null);
    bankImageView = null;
    creditCardImageView.setOnClickListener(null);
    creditCardImageView = null;
    paypalImageView.setOnClickListener(null);
    paypalImageView = null;
    morePaymentsImageView.setOnClickListener(null);
    morePaymentsImageView = null;
    priceAnalysisLayoutView.setOnClickListener(null);
    priceAnalysisLayoutView = null;
    loginSignupView.setOnClickListener(null);
    loginSignupView = null;
    moreResultsView.setOnClickListener(null);
    moreResultsView = null;
  }
}
