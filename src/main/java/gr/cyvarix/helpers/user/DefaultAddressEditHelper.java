/*
 * Copies the values of an address edit form into an Address, choosing between the receipt and the
 * invoice form by the binding's type. It also finds occupations and tax offices by code in the
 * application configuration. Both forms share the same street, zip, city, country and title
 * handling; any other binding leaves the address unchanged.
 */
package gr.cyvarix.helpers.user;

import android.databinding.ViewDataBinding;
import android.widget.EditText;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.config.Country;
import com.brivelix.models.config.Occupation;
import com.brivelix.models.config.TaxOffice;

import gr.cyvarix.activities.databinding.AddressInvoiceEditLayoutBinding;
import gr.cyvarix.activities.databinding.AddressReceiptEditLayoutBinding;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.models.user.Address;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class DefaultAddressEditHelper implements Constants {

    public static void updateSelectedAddress(Address address, ViewDataBinding binding) {

        if (binding instanceof AddressReceiptEditLayoutBinding) {
            AddressReceiptEditLayoutBinding b = (AddressReceiptEditLayoutBinding) binding;

            // A receipt address is private: company fields that StringUtils.isNotEmpty rejects
            // become the empty string, while filled ones are kept rather than cleared.
            address.setCompanyAddress(false);

            if (!StringUtils.isNotEmpty(address.getCompanyName())) address.setCompanyName("");
            if (!StringUtils.isNotEmpty(address.getCompanyOccupation())) address.setCompanyOccupation("");
            if (!StringUtils.isNotEmpty(address.getCompanyTaxOffice())) address.setCompanyTaxOffice("");
            if (!StringUtils.isNotEmpty(address.getCompanyVatID())) address.setCompanyVatID("");

            String street = String.valueOf(b.streetField.getText());
            String zip = String.valueOf(b.zipCodeField.getText());
            String city = String.valueOf(b.cityField.getText());
            // The country spinner must have a selection, because its selected item is cast and
            // read without a null check.
            String cc = ((Country) b.countryField.getSelectedItem()).getCode();

            fillCommonValues(address, b.titleField, street, zip, city, cc);

        } else if (binding instanceof AddressInvoiceEditLayoutBinding) {
            AddressInvoiceEditLayoutBinding b = (AddressInvoiceEditLayoutBinding) binding;

            // An invoice address is a company one; empty personal fields are set to empty strings
            // in the same way.
            address.setCompanyAddress(true);

            if (!StringUtils.isNotEmpty(address.getGender())) address.setGender("");
            if (!StringUtils.isNotEmpty(address.getFirstName())) address.setFirstName("");
            if (!StringUtils.isNotEmpty(address.getLastName())) address.setLastName("");
            // Mobile and its dialing code are kept only as a pair: if either is empty, both are
            // cleared, so a mobile 6900 with an empty dialing code ends up with neither.
            if (!StringUtils.isNoneEmpty(address.getMobile(), address.getMobileCountryDialingCode())) {
                address.setMobile("");
                address.setMobileCountryDialingCode("");
            }


            address.setCompanyName(String.valueOf(b.companyNameField.getText()));
            // Occupation and tax office store only the code of the selected spinner item.
            address.setCompanyOccupation(((Occupation) b.companyOccupationField.getSelectedItem()).getCode());
            address.setCompanyTaxOffice(((TaxOffice) b.taxField.getSelectedItem()).getCode());
            address.setCompanyVatID(String.valueOf(b.vatIdField.getText()));

            String street = String.valueOf(b.streetField.getText());
            String zip = String.valueOf(b.zipCodeField.getText());
            String city = String.valueOf(b.cityField.getText());
            String cc = ((Country) b.countryField.getSelectedItem()).getCode();

            fillCommonValues(address, b.titleField, street, zip, city, cc);
        }
    }


    private static void fillCommonValues(Address address, EditText titleEt, String street, String zip, String city, String cc) {
        // The title falls back to the street when its field is empty, so an empty title with the
        // street Main 5 yields the title Main 5.
        String title = (StringUtils.isNoneEmpty(titleEt.getText())) ? String.valueOf(titleEt.getText()) : street;

        address.setTitle(title);
        address.setStreet(street);
        address.setZip(zip);
        address.setCity(city);
        address.setCountryCode(cc);
    }


    /**
     * Codes match without regard to case, and the first hit is returned; the result is null when
     * the list is empty or nothing matches.
     */
    public static Occupation findOccupationByCode(String code) {
        List<Occupation> occupations = ApplicationConfiguration.getConfiguration().getOccupations();

        if (CollectionUtils.isNotEmpty(occupations)) {
            for (Occupation occupation : occupations) {
                if (occupation.getCode().equalsIgnoreCase(code)) {
                    return occupation;
                }
            }
        }
        return null;
    }

    public static TaxOffice findTaxOfficeByCode(String code) {
        List<TaxOffice> taxOffices = ApplicationConfiguration.getConfiguration().getTaxOffices();

        if (CollectionUtils.isNotEmpty(taxOffices)) {
            for (TaxOffice taxOffice : taxOffices) {
                if (taxOffice.getCode().equalsIgnoreCase(code)) {
                    return taxOffice;
                }
            }
        }
        return null;
    }
}
