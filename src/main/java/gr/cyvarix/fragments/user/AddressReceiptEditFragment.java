/*
 * Edits a receipt-type address with a country spinner and text fields, following the same setup as
 * the invoice form but without occupation or tax office spinners and without configuration-driven
 * hiding. onCreateView casts the parent's binding and sets the country adapter and its configured
 * default. Unless the address is new, it preselects the stored address's country, then attaches
 * listeners that report edits through viewEdited. addOrUpdateAddress validates the form, copies it
 * into selectedAddress and saves it.
 */
package gr.cyvarix.fragments.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.config.Country;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.databinding.AddressReceiptEditLayoutBinding;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.helpers.user.AddressEditHelper;
import gr.cyvarix.helpers.user.PassengerEditHelper;
import gr.cyvarix.models.user.Address;
import gr.cyvarix.validators.AddressEditValidator;

import org.json.JSONException;

public class AddressReceiptEditFragment extends AddressReceiptInvoiceEditAbstractFragment {

    private AddressReceiptEditLayoutBinding addressReceiptEditLayoutBinding;
    public static final int MALE_POSITION = 0;
    public static final int FEMALE_POSITION = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = super.onCreateView(inflater, container, savedInstanceState);

        // Must be assigned before setDefaultValues and populateFieldsWithAddressData, which both
        // use this field.
        addressReceiptEditLayoutBinding = (AddressReceiptEditLayoutBinding) viewDataBinding;
        addressReceiptEditLayoutBinding.setAddress((Address) getArguments().getSerializable("selectedAddress"));
        addressReceiptEditLayoutBinding.executePendingBindings();
        setDefaultValues();
        if (!newAddress)
            populateFieldsWithAddressData();
        else
            addressReceiptEditLayoutBinding.deleteLayout.setVisibility(View.GONE);

        initializeListeners();

        return fragmentView;
    }


    private void populateFieldsWithAddressData() {
        // When the code is non-empty and matches a country, its position also becomes
        // defaultCountrySpinnerPosition, which the country listener compares against.
        if (StringUtils.isNotEmpty(selectedAddress.getCountryCode())) {
            Country country = PassengerEditHelper.findCountryByCode(selectedAddress.getCountryCode());
            if (country != null) {
                defaultCountrySpinnerPosition = countrySpinnerAdapter.getPosition(country);
                addressReceiptEditLayoutBinding.countryField.setSelection(defaultCountrySpinnerPosition);
            }
        }

        // set country spinner
        Country country = PassengerEditHelper.findCountryByCode(selectedAddress.getCountryCode());
        int countryPosition = countrySpinnerAdapter.getPosition(country);
        if (countryPosition >= 0)
            addressReceiptEditLayoutBinding.countryField.setSelection(countryPosition);
    }

    private void initializeListeners() {
        addressReceiptEditLayoutBinding.deleteAddressButton.setOnClickListener(this);
        addressReceiptEditLayoutBinding.titleField.addTextChangedListener(this);
        addressReceiptEditLayoutBinding.streetField.addTextChangedListener(this);
        addressReceiptEditLayoutBinding.zipCodeField.addTextChangedListener(this);
        addressReceiptEditLayoutBinding.cityField.addTextChangedListener(this);
        addressReceiptEditLayoutBinding.countryField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A selection equal to defaultCountrySpinnerPosition is not reported, so landing
                // on the remembered country does not mark the form edited.
                if (position != defaultCountrySpinnerPosition)
                    viewEdited();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.address_receipt_edit_layout;
    }


    @Override
    protected void setDefaultValues() {
        addressReceiptEditLayoutBinding.countryField.setAdapter(countrySpinnerAdapter);
        // The configured country is selected first; for an existing address,
        // populateFieldsWithAddressData may then replace it.
        int indexOfDefaultCountry = countrySpinnerAdapter.getPosition(ApplicationConfiguration.getConfiguration().getSelectedCountry());
        addressReceiptEditLayoutBinding.countryField.setSelection(indexOfDefaultCountry);
    }

    /**
     * Only a form the validator accepts is copied into selectedAddress and saved. A JSONException
     * is printed and swallowed, and nothing about the outcome reaches the caller.
     */
    public void addOrUpdateAddress() {
        try {
            if (new AddressEditValidator().validate(addressReceiptEditLayoutBinding, getContext())) {
                AddressEditHelper.updateSelectedAddress(selectedAddress, addressReceiptEditLayoutBinding);
                executeAddOrUpdateAddress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
