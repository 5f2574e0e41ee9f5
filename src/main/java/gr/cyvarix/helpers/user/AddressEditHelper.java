/*
 * Fills an address from its edit form through the default helper, then blanks gender, names,
 * mobile, phone, both dialing codes and email, so none of the personal or contact values are kept.
 */
package gr.cyvarix.helpers.user;

import android.databinding.ViewDataBinding;

import gr.cyvarix.models.user.Address;

public class AddressEditHelper extends DefaultAddressEditHelper {


    public static void updateSelectedAddress(Address address, ViewDataBinding binding) {
        DefaultAddressEditHelper.updateSelectedAddress(address, binding);
        address.setGender("");
        address.setFirstName("");
        address.setLastName("");
        address.setMobile("");
        address.setMobileCountryDialingCode("");
        address.setPhone("");
        address.setPhoneCountryDialingCode("");
        address.setEmail("");
    }
}
