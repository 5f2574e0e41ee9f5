/*
 * Edits an invoice-type address in a data-bound form with country, occupation and tax office
 * spinners plus several text fields. onCreateView takes the binding built by the parent class and
 * gives the spinners their adapters. Unless the address is new, it preselects the stored address's
 * values. It then attaches change listeners and finally hides the fields the configuration lists.
 * Text changes and spinner choices that differ from the remembered default positions are reported
 * through viewEdited. addOrUpdateAddress validates the form, copies it into selectedAddress and
 * calls executeAddOrUpdateAddress.
 */
package gr.cyvarix.fragments.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.config.Country;
import com.brivelix.models.config.Occupation;
import com.brivelix.models.config.TaxOffice;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.databinding.AddressInvoiceEditLayoutBinding;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.configurations.enums.HiddenInvoiceField;
import gr.cyvarix.helpers.user.AddressEditHelper;
import gr.cyvarix.helpers.user.PassengerEditHelper;
import gr.cyvarix.models.user.Address;
import gr.cyvarix.validators.AddressEditValidator;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONException;

public class AddressInvoiceEditFragment extends AddressReceiptInvoiceEditAbstractFragment {


    private AddressInvoiceEditLayoutBinding addressInvoiceEditLayoutBinding;
    /**
     * These are the positions the spinner listeners treat as unchanged. They stay 0 unless
     * populateFieldsWithAddressData finds the stored code, so for a new address the first entry is
     * not counted as an edit.
     */
    private int defaultOccupationSpinnerPosition = 0;
    private int defaultTaxOfficeSpinnerPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        // The parent's generic binding is cast to this layout's binding. This must happen before
        // setDefaultValues and populateFieldsWithAddressData, which both dereference the field.
        addressInvoiceEditLayoutBinding = (AddressInvoiceEditLayoutBinding) viewDataBinding;
        addressInvoiceEditLayoutBinding.setAddress((Address) getArguments().getSerializable("selectedAddress"));
        addressInvoiceEditLayoutBinding.executePendingBindings();
        // Adapters must be set here before populateFieldsWithAddressData calls setSelection on the
        // same spinners.
        setDefaultValues();
        if (!newAddress)
            populateFieldsWithAddressData();
        else
            addressInvoiceEditLayoutBinding.deleteLayout.setVisibility(View.GONE);

        initializeListeners();

        // Runs last, so a hidden field still receives the stored value set above.
        hideViewsAccordingToMarketSettings();

        return fragmentView;
    }

    private void hideViewsAccordingToMarketSettings() {
        List<HiddenInvoiceField> hiddenInvoiceFields = ApplicationConfiguration.getConfiguration().getHiddenInvoiceFields();
        // isNotEmpty is false for both null and empty lists, and in that case every field stays
        // visible. Repeated entries just hide the same layout again, and values without a case are
        // ignored.
        if (CollectionUtils.isNotEmpty(hiddenInvoiceFields)) {
            for (HiddenInvoiceField hiddenInvoiceField : hiddenInvoiceFields) {
                switch (hiddenInvoiceField) {
                    case occupation:
                        addressInvoiceEditLayoutBinding.occupationLayout.setVisibility(View.GONE);
                        break;
                    case spinnerTaxOffice:
                        addressInvoiceEditLayoutBinding.taxLayout.setVisibility(View.GONE);
                        break;
                    case textTaxOffice:
                        addressInvoiceEditLayoutBinding.taxTextLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }

    }

    private void populateFieldsWithAddressData() {

        // The country is reselected only when the address has a code and the lookup finds a
        // country. Otherwise the configured country chosen in setDefaultValues stays.
        if (StringUtils.isNotEmpty(selectedAddress.getCountryCode())) {
            Country country = PassengerEditHelper.findCountryByCode(selectedAddress.getCountryCode());
            if (country != null) {
                defaultCountrySpinnerPosition = countrySpinnerAdapter.getPosition(country);
                addressInvoiceEditLayoutBinding.countryField.setSelection(defaultCountrySpinnerPosition);
            }
        }

        Occupation selectedOccupation = AddressEditHelper.findOccupationByCode(selectedAddress.getCompanyOccupation());
        if (selectedOccupation != null) {
            // Storing the found position as the default makes the listener skip it. For example,
            // with the stored occupation at position 3, a callback for 3 is ignored, while
            // choosing 5 calls viewEdited.
            defaultOccupationSpinnerPosition = occupationSpinnerAdapter.getPosition(selectedOccupation);
            addressInvoiceEditLayoutBinding.companyOccupationField.setSelection(defaultOccupationSpinnerPosition);
        }

        // The same lookup-and-remember step runs for the tax office spinner. When no tax office
        // matches, the default stays 0.
        TaxOffice selectedTaxOffice = AddressEditHelper.findTaxOfficeByCode(selectedAddress.getCompanyTaxOffice());
        if (selectedTaxOffice != null) {
            defaultTaxOfficeSpinnerPosition = taxOfficeSpinnerAdapter.getPosition(selectedTaxOffice);
            addressInvoiceEditLayoutBinding.taxField.setSelection(defaultTaxOfficeSpinnerPosition);
        }
    }

    @Override
    protected void setDefaultValues() {
        addressInvoiceEditLayoutBinding.countryField.setAdapter(countrySpinnerAdapter);
        // The country from the global configuration is preselected first.
        // populateFieldsWithAddressData may later replace it with the address's own country.
        int indexOfDefaultCountry = countrySpinnerAdapter.getPosition(ApplicationConfiguration.getConfiguration().getSelectedCountry());
        addressInvoiceEditLayoutBinding.countryField.setSelection(indexOfDefaultCountry);


        addressInvoiceEditLayoutBinding.companyOccupationField.setAdapter(occupationSpinnerAdapter);
        addressInvoiceEditLayoutBinding.taxField.setAdapter(taxOfficeSpinnerAdapter);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.address_invoice_edit_layout;
    }

    private void initializeListeners() {
        // The fragment itself is the click and text-change listener, so its inherited handlers
        // receive the delete click and each change in these six text fields.
        addressInvoiceEditLayoutBinding.deleteAddressButton.setOnClickListener(this);
        addressInvoiceEditLayoutBinding.titleField.addTextChangedListener(this);
        addressInvoiceEditLayoutBinding.companyNameField.addTextChangedListener(this);
        addressInvoiceEditLayoutBinding.vatIdField.addTextChangedListener(this);
        addressInvoiceEditLayoutBinding.streetField.addTextChangedListener(this);
        addressInvoiceEditLayoutBinding.zipCodeField.addTextChangedListener(this);
        addressInvoiceEditLayoutBinding.cityField.addTextChangedListener(this);
        addressInvoiceEditLayoutBinding.companyOccupationField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a position other than the remembered default counts as an edit, so the
                // callback for the preset occupation does not mark the form changed.
                if (position != defaultOccupationSpinnerPosition)
                    viewEdited();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        addressInvoiceEditLayoutBinding.taxField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != defaultTaxOfficeSpinnerPosition)
                    viewEdited();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        addressInvoiceEditLayoutBinding.countryField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != defaultCountrySpinnerPosition) {
                    viewEdited();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * The address is changed and saved only when the validator accepts the bound form; on
     * rejection nothing is copied. A JSONException from any of these calls is printed and
     * swallowed, so the caller gets no signal either way.
     */
    public void addOrUpdateAddress() {
        try {
            if (new AddressEditValidator().validate(addressInvoiceEditLayoutBinding, getContext())) {
                AddressEditHelper.updateSelectedAddress(selectedAddress, addressInvoiceEditLayoutBinding);
                executeAddOrUpdateAddress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
