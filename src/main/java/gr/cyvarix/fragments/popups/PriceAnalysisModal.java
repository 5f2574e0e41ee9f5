/*
 * Shows a breakdown of a flight's price in a dialog: fare, taxes with the service fee, discount
 * and total. The flight and the last currency used come in as the "selectedFlight" and
 * "lastCurrencyUsed" arguments. The views are looked up first, then the continue button is wired,
 * and then the amounts and currency symbols are filled in. Each amount is rounded to zero decimals
 * and shown as a whole number. If the flight has a discount, its row gets the discount color.
 */
package gr.cyvarix.fragments.popups;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brivelix.commons.tools.NumberUtils;
import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.tools.tags.modular.events.flights.FlightPriceAnalysisEvent;

public class PriceAnalysisModal extends DefaultDialogFragment {

    /**
     * If this is empty, the configured application currency symbol is shown instead.
     */
    private String lastCurrencyUsed;
    /**
     * A reference to this dialog kept for the continue button's click lambda. It is set at the
     * start of onCreateView.
     */
    private PriceAnalysisModal priceAnalysisModal;
    private Flight selectedFlight;
    private TextView totalValue, discountText, discountValue, taxValue, fareValue, totalCurrency, discountCurrency, taxCurrency, fareCurrency;

    public PriceAnalysisModal() {
    }

    @Override
    public void logView() {
        new FlightPriceAnalysisEvent(getContext(), "Viewed").logAll();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.price_analysis_modal, container, false);
        priceAnalysisModal = this;

        selectedFlight = (Flight) getArguments().getSerializable("selectedFlight");
        lastCurrencyUsed = getArguments().getString("lastCurrencyUsed");

        initializeViews();
        initializeListeners();
        // Must follow initializeViews, because it writes into the TextView fields that step
        // assigns.
        populateViews();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void changeColorOfDiscountText() {
        // Only a positive discount changes the color. A zero discount keeps the layout's colors.
        if (selectedFlight.getDiscount() > 0) {
            int color = ContextCompat.getColor(getContext(), R.color.discountColor);
            discountCurrency.setTextColor(color);
            discountValue.setTextColor(color);
            discountText.setTextColor(color);
        }
    }

    protected void populateViews() {
        totalValue.setText(String.valueOf(NumberUtils.round(selectedFlight.getTotalPrice(), 0).intValue()));
        // Tax and service fee are summed before rounding. For example, a tax of 12 and a fee of 3
        // show as 15.
        taxValue.setText(String.valueOf(NumberUtils.round(selectedFlight.getTax() + selectedFlight.getServiceFee(), 0).intValue()));
        discountValue.setText(String.valueOf(NumberUtils.round(selectedFlight.getDiscount(), 0).intValue()));
        fareValue.setText(String.valueOf(NumberUtils.round(selectedFlight.getFare(), 0).intValue()));
        // All four currency labels share one symbol. The passed currency wins over the
        // configuration whenever it is non-empty.
        final String currencySymbol = StringUtils.isNotEmpty(lastCurrencyUsed) ? lastCurrencyUsed : ApplicationConfiguration.getConfiguration().getCurrency().getSymbol();
        totalCurrency.setText(currencySymbol);
        discountCurrency.setText(currencySymbol);
        taxCurrency.setText(currencySymbol);
        fareCurrency.setText(currencySymbol);
    }

    private void initializeViews() {

        discountText = (TextView) findViewById(R.id.discountText);
        totalValue = (TextView) findViewById(R.id.totalValue);
        discountValue = (TextView) findViewById(R.id.discountValue);
        taxValue = (TextView) findViewById(R.id.taxValue);
        fareValue = (TextView) findViewById(R.id.fareValue);
        totalCurrency = (TextView) findViewById(R.id.totalCurrency);
        discountCurrency = (TextView) findViewById(R.id.discountCurrency);
        taxCurrency = (TextView) findViewById(R.id.taxCurrency);
        fareCurrency = (TextView) findViewById(R.id.fareCurrency);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog gets its content, so it is
        // done here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void initializeListeners() {
        Button continueButton = (Button) findViewById(R.id.marketContinueButton);
        // The continue button only closes the dialog. No value is returned to the caller.
        continueButton.setOnClickListener(v -> priceAnalysisModal.dismiss());
    }

    @Override
    public String getFragmentNameForEvent() {
        return "Flight PriceAnalysis";
    }
}
