/*
 * Shows a booking's price breakdown: total, tax, discount, base fare, service fee and baggage
 * price, plus the payment method and a pending-payment notice. The booking is read from the
 * argument key selectedBooking. onCreateView reads the booking and its trip, binds the annotated
 * fields through ButterKnife, fills the rows, and tints the discount when the trip has one.
 * onDestroyView releases the bindings. Opening the dialog is logged as a price analysis event, and
 * the continue button closes it.
 */
package gr.cyvarix.fragments.popups;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.user.enums.FlightBookingStatusType;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;
import gr.cyvarix.models.booking.Booking;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.tools.tags.modular.events.flights.FlightPriceAnalysisEvent;

public class BookingPaymentDetailsModal extends DefaultDialogFragment {

    private Booking selectedBooking;
    private Trip selectedTrip;

    /**
     * Holds the ButterKnife binding created in onCreateView; it is unbound in onDestroyView, after
     * which the bound fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.headerView)
    TextView headerView;
    @BindView(R.id.paymentTypeView)
    TextView paymentTypeView;
    @BindView(R.id.pendingPaymentWarning)
    ImageView pendingPaymentWarning;
    @BindView(R.id.pendingPaymentText)
    TextView pendingPaymentText;
    @BindView(R.id.pendingPayment)
    RelativeLayout pendingPayment;
    @BindView(R.id.fareText)
    TextView fareText;
    @BindView(R.id.fareValue)
    TextView fareValue;
    @BindView(R.id.taxText)
    TextView taxText;
    @BindView(R.id.taxValue)
    TextView taxValue;
    @BindView(R.id.feesText)
    TextView feesText;
    @BindView(R.id.feesValue)
    TextView feesValue;
    @BindView(R.id.baggageText)
    TextView baggageText;
    @BindView(R.id.baggageValue)
    TextView baggageValue;
    @BindView(R.id.baggageView)
    RelativeLayout baggageView;
    @BindView(R.id.fareView)
    RelativeLayout fareView;
    @BindView(R.id.taxView)
    RelativeLayout taxView;
    @BindView(R.id.feesView)
    RelativeLayout feesView;
    @BindView(R.id.discountText)
    TextView discountText;
    @BindView(R.id.discountValue)
    TextView discountValue;
    @BindView(R.id.discountView) RelativeLayout discountView;
    @BindView(R.id.totalText)
    TextView totalText;
    @BindView(R.id.totalValue)
    TextView totalValue;
    @BindView(R.id.continueButton)
    Button continueButton;
    @BindView(R.id.firstTimeMarketSelector)
    LinearLayout firstTimeMarketSelector;


    @Override
    public String getFragmentNameForEvent() {
        return "Flight PriceAnalysis";
    }

    @Override
    public void logView() {
        new FlightPriceAnalysisEvent(getContext(), "Viewed").logAll();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.flight_booking_payment_details_modal, container, false);
        // The caller must put the booking in the arguments under selectedBooking; its trip
        // supplies the discount check made after populateViews.
        selectedBooking = (Booking) this.getArguments().getSerializable("selectedBooking");
        selectedTrip = selectedBooking.getTrip();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Every @BindView field is assigned from the view returned by the base class, so this must
        // run before populateViews reads them.
        unbinder = ButterKnife.bind(this, view);

        populateViews();
        changeColorOfDiscountText();
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Only a strictly positive discount changes the colour; zero or less keeps the layout's
     * colour.
     */
    private void changeColorOfDiscountText() {
        if (selectedTrip.getDiscount() > 0) {
            int discountColor = ContextCompat.getColor(getContext(), R.color.discountColor);
            discountValue.setTextColor(discountColor);
            discountText.setTextColor(discountColor);
        }
    }

    protected void populateViews() {

        TextView paymentTypeView = (TextView) findViewById(R.id.paymentTypeView);
        // The payment method's toString is wrapped in brackets, so a method printing Card shows as
        // (Card).
        paymentTypeView.setText("(" + selectedBooking.getPaymentMethodType().toString() + ")");
        paymentTypeView.setVisibility(View.VISIBLE);

        totalValue.setText(selectedBooking.getPricingDetails().getTotalPrice());

        // Each optional row is hidden as a whole when its value string is empty, so the breakdown
        // lists only charges that have a value; total and discount are always written.
        if (StringUtils.isEmpty(selectedBooking.getPricingDetails().getTotalTax())) {
            taxView.setVisibility(View.GONE);
        } else {
            taxValue.setText(selectedBooking.getPricingDetails().getTotalTax());
        }
        discountValue.setText(selectedBooking.getPricingDetails().getTotalDiscount());

        if (StringUtils.isEmpty(selectedBooking.getPricingDetails().getTotalBasePrice()))
            fareView.setVisibility(View.GONE);
        else
            fareValue.setText(selectedBooking.getPricingDetails().getTotalBasePrice());

        if (StringUtils.isEmpty(selectedBooking.getPricingDetails().getServicePrice()))
            feesView.setVisibility(View.GONE);
        else
            feesValue.setText(selectedBooking.getPricingDetails().getServicePrice());

        if (StringUtils.isEmpty(selectedBooking.getPricingDetails().getBaggagePrice()))
            baggageView.setVisibility(View.GONE);
        else
            baggageValue.setText(selectedBooking.getPricingDetails().getBaggagePrice());

        showPendingPayment(selectedBooking);
    }

    private void showPendingPayment(Booking booking) {
        FlightBookingStatusType selectedBookingStatusType = booking.getFlightBookingStatusType();
        // Only the two not-paid statuses reveal the notice; for other statuses its visibility
        // stays as the layout sets it.
        if (selectedBookingStatusType.equals(FlightBookingStatusType.BankAndCashNotPaid) || selectedBookingStatusType.equals(FlightBookingStatusType.CreditCardNotPaid)) {
            pendingPayment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The continue button only closes the dialog.
     */
    @OnClick(R.id.continueButton)
    public void onClick() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they do not outlive the view; a second unbind on the
        // same binding throws.
        unbinder.unbind();
    }
}
