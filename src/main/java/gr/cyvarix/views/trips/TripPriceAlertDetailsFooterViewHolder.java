/*
 * Footer row of the price-alert trip details list, showing accepted payment methods, a
 * login/signup prompt, a price-analysis entry and a more-results row. It reads the same
 * TripDetailsFooterViewModel as the details footer and follows the same logic, adding the
 * more-results row and a fourth subject. The constructor stores caller-owned subjects and binds
 * views through ButterKnife. init sets visibility from the model, and each click handler emits
 * into one subject for the caller to handle.
 */
package gr.cyvarix.views.trips;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivelix.models.common.enums.PaymentMethodType;

import gr.cyvarix.activities.R;

import io.reactivex.subjects.PublishSubject;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Extends TripViewHolder directly, so it is not a TripFooterViewHolder.
 */
public class TripPriceAlertDetailsFooterViewHolder extends TripViewHolder {

    @BindView(R.id.priceAnalysisLayout)
    LinearLayout priceAnalysisLayout;
    @BindView(R.id.priceAnalysis)
    TextView priceAnalysis;
    @BindView(R.id.payAnalysisImage)
    ImageView payAnalysisImage;
    @BindView(R.id.row_seperator)
    View rowSeperator;
    @BindView(R.id.cashImage)
    ImageView cashImage;
    @BindView(R.id.bankImage)
    ImageView bankImage;
    @BindView(R.id.creditCardImage)
    ImageView creditCardImage;
    @BindView(R.id.paypalImage)
    ImageView paypalImage;
    @BindView(R.id.payBy)
    TextView payBy;
    @BindView(R.id.payByLayout)
    RelativeLayout payByLayout;
    @BindView(R.id.morePaymentsImage)
    ImageView morePaymentsImage;
    @BindView(R.id.loginSignup)
    RelativeLayout loginSignup;

    /**
     * The extra row this footer has beyond the details footer; it is shown only when the model's
     * displayMoreResults flag is true.
     */
    @BindView(R.id.moreResults)
    LinearLayout moreResults;

    Context context;

    private PublishSubject<String> onPaymentImageClick;
    private PublishSubject<Boolean> onLoginClick;
    private PublishSubject<Boolean> onPaymentDetailsClick;
    /**
     * Receives true each time the more-results row is tapped.
     */
    private PublishSubject<Boolean> onViewMoreResults;


    public TripPriceAlertDetailsFooterViewHolder(View view,
                                          PublishSubject<String> onPaymentImageClick,
                                          PublishSubject<Boolean> onLoginClick,
                                          PublishSubject<Boolean> onPaymentDetailsClick,
                                          PublishSubject<Boolean> onViewMoreResults,
                                          Context context) {
        super(view);
        this.context = context;
        this.onPaymentImageClick = onPaymentImageClick;
        this.onLoginClick = onLoginClick;
        this.onPaymentDetailsClick = onPaymentDetailsClick;
        this.onViewMoreResults = onViewMoreResults;
        // Binding runs last, after the subjects are stored; a missing or mistyped view in the
        // layout makes it throw.
        ButterKnife.bind(this, view);
    }

    @Override
    public void init(TripViewModel tripViewModel) {
        // The cast requires the shared footer model; any other TripViewModel type throws
        // ClassCastException.
        TripDetailsFooterViewModel model = (TripDetailsFooterViewModel) tripViewModel;

        // Every icon is reset first, so a model listing only [PayPal] after an earlier [Cash,
        // PayPal] leaves just the PayPal icon visible.
        cashImage.setVisibility(View.GONE);
        bankImage.setVisibility(View.GONE);
        creditCardImage.setVisibility(View.GONE);
        paypalImage.setVisibility(View.GONE);
        morePaymentsImage.setVisibility(View.GONE);

        // An absent or empty list skips the loop and leaves all icons hidden; null entries are
        // skipped one by one.
        if (CollectionUtils.isNotEmpty(model.getPaymentMethodTypes())) {
            for (PaymentMethodType pmt : model.getPaymentMethodTypes()) {
                if (pmt == null) {
                    continue;
                }
                // Icons are hidden above and turned on here. Terminal and InstantBank both map to the
                // more-payments icon.
                switch (pmt) {
                    case Cash:
                        cashImage.setVisibility(View.VISIBLE);
                        break;
                    case BankDeposit:
                        bankImage.setVisibility(View.VISIBLE);
                        break;
                    case CreditCard:
                        creditCardImage.setVisibility(View.VISIBLE);
                        break;
                    case PayPal:
                        paypalImage.setVisibility(View.VISIBLE);
                        break;

                    case Terminal:
                    case InstantBank:
                        morePaymentsImage.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // Set both ways, so the model alone decides the prompt on each init.
        loginSignup.setVisibility(model.isDisplayLoginSignupPrompt() ? View.VISIBLE : View.GONE);
        // Like the payment icons, this row is set both ways, so the model fully decides it.
        moreResults.setVisibility(model.isDisplayMoreResults() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.cashImage, R.id.creditCardImage, R.id.bankImage, R.id.paypalImage, R.id.morePaymentsImage})
    public void showPaymentDescription(View view) {
        onPaymentImageClick.onNext(view.getTag().toString());
    }

    @OnClick(R.id.loginSignup)
    public void openLoginSignupModal() {
        onLoginClick.onNext(true);
    }

    @OnClick(R.id.priceAnalysisLayout)
    public void showPriceAnalysisModal() {
        onPaymentDetailsClick.onNext(true);
    }

    @OnClick(R.id.moreResults)
    public void showMoreResults() {
        // Only the emission matters; the value is always true.
        onViewMoreResults.onNext(true);
    }
}
