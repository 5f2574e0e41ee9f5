/*
 * Shows the booker's contact details from a booking passed in the arguments, as either a personal
 * receipt block or a company invoice block. onCreateView inflates the layout, reads the
 * "selectedBooking" and "searchQuery" arguments, then looks up the views, fills them and wires the
 * close button, in that order. Filling depends on the view fields that the lookup step sets. The
 * dialog only displays data, and closing it is its sole action.
 */
package gr.cyvarix.fragments.popups;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivelix.models.flight.FlightSearchQuery;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;
import gr.cyvarix.models.booking.Booking;
import gr.cyvarix.models.user.Address;

public class BookingPersonalDetailsModal extends DefaultDialogFragment {

    private FlightSearchQuery flightSearchQuery;
    private LinearLayout receiptView;
    private LinearLayout invoiceView;
    private TextView firstNameValue;
    private TextView lastNameValue;
    private TextView emailValue;
    private TextView mobileValue;
    private TextView streetValue;
    private TextView zipValue;
    private TextView cityValue;
    private TextView countryValue;
    private TextView companyNameValue;
    private TextView companyOccupationValue;
    private TextView companyTaxOfficeValue;
    private TextView companyVatValue;
    private TextView companyMobileValue;
    private TextView companyPhoneValue;
    private TextView companyStreetValue;
    private TextView companyCityValue;
    private TextView companyZipValue;
    private TextView companyCountryValue;
    private Booking booking;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.fragmentView = inflater.inflate(R.layout.flight_booking_personal_details_modal, container, false);

        // Needs arguments holding a Booking under "selectedBooking". Without a bundle,
        // getArguments() returns null and this line throws. populateViews also calls getAddress()
        // on the booking without a null check.
        booking = (Booking) getArguments().getSerializable("selectedBooking");
        flightSearchQuery = (FlightSearchQuery) getArguments().getSerializable("searchQuery");

        initializeViews();
        populateViews();
        initializeListeners();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void populateViews() {
        Address address = booking.getAddress();

        // The company flag picks exactly one of the two blocks. Personal addresses show the
        // receipt view and hide the invoice view with GONE, so it takes no space. Company
        // addresses do the reverse.
        if (!address.isCompanyAddress()) {
            receiptView.setVisibility(View.VISIBLE);
            invoiceView.setVisibility(View.GONE);

            firstNameValue.setText(address.getFirstName());
            lastNameValue.setText(address.getLastName());
            emailValue.setText(address.getEmail());
            // Joins dialing code and number with a space, so "+30" and "123456" show as "+30
            // 123456". String concatenation turns a null part into the text "null".
            mobileValue.setText(address.getMobileCountryDialingCode() + " " + address.getMobile());
            streetValue.setText(address.getStreet());
            zipValue.setText(address.getZip());
            cityValue.setText(address.getCity());
            // Shows the stored country code as it is, not a translated country name.
            countryValue.setText(address.getCountryCode());
        } else {
            receiptView.setVisibility(View.GONE);
            invoiceView.setVisibility(View.VISIBLE);

            companyNameValue.setText(address.getCompanyName());
            companyOccupationValue.setText(address.getCompanyOccupation());
            companyTaxOfficeValue.setText(address.getCompanyTaxOffice());
            companyVatValue.setText(address.getCompanyVatID());
            companyMobileValue.setText(address.getMobileCountryDialingCode() + " " + address.getMobile());
            // Only the invoice block shows a landline, built the same way as the mobile line from
            // its own dialing code.
            companyPhoneValue.setText(address.getPhoneCountryDialingCode() + " " + address.getPhone());
            companyStreetValue.setText(address.getStreet());
            companyCityValue.setText(address.getCity());
            companyZipValue.setText(address.getZip());
            companyCountryValue.setText(address.getCountryCode());
        }

    }


    /**
     * Caches every view that both blocks use. The receipt fields and the company fields are all
     * looked up, whichever block is shown later, so both sets must exist in the layout.
     */
    private void initializeViews() {
        receiptView = (LinearLayout) findViewById(R.id.receiptView);
        invoiceView = (LinearLayout) findViewById(R.id.invoiceView);

        firstNameValue = (TextView) findViewById(R.id.firstNameValue);
        lastNameValue = (TextView) findViewById(R.id.lastNameValue);
        emailValue = (TextView) findViewById(R.id.emailValue);
        mobileValue = (TextView) findViewById(R.id.mobileValue);
        streetValue = (TextView) findViewById(R.id.streetValue);
        zipValue = (TextView) findViewById(R.id.zipValue);
        cityValue = (TextView) findViewById(R.id.cityValue);
        countryValue = (TextView) findViewById(R.id.countryValue);

        companyNameValue = (TextView) findViewById(R.id.companyNameValue);
        companyOccupationValue = (TextView) findViewById(R.id.companyOccupationValue);
        companyTaxOfficeValue = (TextView) findViewById(R.id.companyTaxOfficeValue);
        companyVatValue = (TextView) findViewById(R.id.companyVatValue);
        companyMobileValue = (TextView) findViewById(R.id.companyMobileValue);
        companyPhoneValue = (TextView) findViewById(R.id.companyPhoneValue);
        companyStreetValue = (TextView) findViewById(R.id.companyStreetValue);
        companyCityValue = (TextView) findViewById(R.id.companyCityValue);
        companyZipValue = (TextView) findViewById(R.id.companyZipValue);
        companyCountryValue = (TextView) findViewById(R.id.companyCountryValue);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Asks for a window without a title bar. The feature has to be requested before the dialog
        // gets its content, which is why it is done as soon as the base dialog exists.
        Dialog d = super.onCreateDialog(savedInstanceState);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    private void initializeListeners() {
        Button btn = (Button) findViewById(R.id.marketContinueButton);
        // The button only closes the dialog; nothing is saved or sent.
        btn.setOnClickListener(view -> BookingPersonalDetailsModal.this.dismiss());
    }

    @Override
    public String getFragmentNameForEvent() {
        return "PersonalDetailsDialog";
    }

}
