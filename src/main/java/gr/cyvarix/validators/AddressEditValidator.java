/*
 * Takes the address form checks of DefaultAddressEditValidator unchanged.
 */
package gr.cyvarix.validators;

public class AddressEditValidator extends DefaultAddressEditValidator {

}
