/*
 * Checks the account-form validators against forms inflated in a bare AppCompatActivity: login
 * fields, passenger, receipt and invoice addresses, and frequent flyer. Each test fills fields,
 * calls a validator and reads back its boolean result and the errors it set. Errors on
 * TextInputLayouts are read through error; errors on spinners are read from the TextView of the
 * selected item. A spinner has that item only after the form is shown and the main looper idles.
 * So shown, or an idle after setSelection, must come before spinnerError is read. Errors on fields
 * filled in later must be gone after the next run.
 */
package gr.cyvarix.validators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivelix.models.db.Airline;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.databinding.AddressInvoiceEditLayoutBinding;
import gr.cyvarix.activities.databinding.AddressReceiptEditLayoutBinding;
import gr.cyvarix.activities.databinding.FrequentFlyerEditLayoutBinding;
import gr.cyvarix.activities.databinding.PassengerEditLayoutBinding;
import gr.cyvarix.adapters.flights.AirlineSpinnerAdapter;
import gr.cyvarix.adapters.user.GenderSpinnerAdapter;
import gr.cyvarix.helpers.user.LoginHelper;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules of the account forms: login/sign-up fields, passenger, address and frequent-flyer forms. */
@RunWith(RobolectricTestRunner.class)
public class AccountValidatorsTest {

    /**
     * The single activity that holds every form; the inflater comes from it, so views are inflated
     * with the activity as context.
     */
    private AppCompatActivity host;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // setup takes the activity through creation to resumed, so content set later gets laid
        // out.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        inflater = LayoutInflater.from(host);
    }

    /** Shows the form so that its spinners lay out their selected item. */
    private <T extends ViewDataBinding> T shown(T binding) {
        host.setContentView(binding.getRoot());
        // Idling the main looper runs the pending layout that creates each spinner's selected
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        return binding;
    }

    private static String error(TextInputLayout layout) {
        // Null when errors are off or no text is set, so a cleared error and one never set read
        // the same way.
        return layout.isErrorEnabled() && layout.getError() != null ? layout.getError().toString() : null;
    }

    private static CharSequence spinnerError(Spinner spinner) {
        // The spinner's selected item view is a TextView, and validators put spinner errors on it.
        return ((TextView) spinner.getSelectedView()).getError();
    }

    private String text(int id) {
        return host.getString(id);
    }

    @Test
    public void loginFieldsNeedAnEmailAndSixCharacterMatchingPasswords() {
        EditText email = new EditText(host);
        EditText password = new EditText(host);
        EditText confirm = new EditText(host);
        email.setText("");
        assertFalse(LoginHelper.validateEmailField(email));
        email.setText("demo@example");
        assertFalse(LoginHelper.validateEmailField(email));
        email.setText("demo@example.com");
        assertTrue(LoginHelper.validateEmailField(email));

        // Five characters fail and six pass, so six is the minimum.
        password.setText("12345");
        assertFalse(LoginHelper.validatePasswordField(password));
        password.setText("123456");
        assertTrue(LoginHelper.validatePasswordField(password));

        confirm.setText("123457");
        // The confirmation must equal the password and also meet its length; matching
        // five-character entries below still fail.
        assertFalse(LoginHelper.validateConfirmPasswordField(confirm, password));
        confirm.setText("123456");
        assertTrue(LoginHelper.validateConfirmPasswordField(confirm, password));
        password.setText("12345");
        confirm.setText("12345");
        assertFalse("a matching but short password", LoginHelper.validateConfirmPasswordField(confirm, password));
    }

    @Test
    public void passengerFormNeedsGenderNamesAndBirthDateAndTakesAnOptionalValidEmail() {
        PassengerEditLayoutBinding form = PassengerEditLayoutBinding.inflate(inflater);
        GenderSpinnerAdapter genders = new GenderSpinnerAdapter(host, R.layout.spinner_dropdown_value_layout);
        form.genderField.setAdapter(genders);
        // The form opens on the gender hint, as PassengerEditActivity sets it.
        form.genderField.setSelection(genders.getCount());
        shown(form);

        PassengerEditValidator validator = new PassengerEditValidator();
        // On the hint selection with every field empty, all four mandatory parts report errors.
        assertFalse(validator.validate(form, host));
        assertNotNull(spinnerError(form.genderField));
        assertEquals(text(R.string.mandatoryField), error(form.firstNameFieldLayout));
        assertEquals(text(R.string.mandatoryField), error(form.lastNameFieldLayout));
        assertEquals(text(R.string.mandatoryField), error(form.birthFieldLayout));
        assertNull("the email is optional", error(form.emailFieldLayout));

        // Index 1 is a real gender; the idle lays out the new selection before validating.
        form.genderField.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        form.firstNameField.setText("Anna");
        form.lastNameField.setText("Smith");
        form.birthField.setText("01/02/1990");
        // anna@ is the only fault left, so only the email layout should show an error.
        form.emailField.setText("anna@");
        assertFalse(validator.validate(form, host));
        assertEquals(text(R.string.invalidFormat), error(form.emailFieldLayout));
        assertNull("errors of fixed fields are cleared", error(form.firstNameFieldLayout));

        form.emailField.setText("anna@example.com");
        assertTrue(validator.validate(form, host));
        // An emptied email passes again because it is optional.
        form.emailField.setText("");
        assertTrue(validator.validate(form, host));
    }

    @Test
    public void receiptAddressNeedsStreetZipAndCity() {
        AddressReceiptEditLayoutBinding form = shown(AddressReceiptEditLayoutBinding.inflate(inflater));
        AddressEditValidator validator = new AddressEditValidator();

        // An empty form reports errors on street, zip code and city.
        assertFalse(validator.validate(form, host));
        assertEquals(text(R.string.mandatoryField), error(form.streetFieldLayout));
        assertEquals(text(R.string.mandatoryField), error(form.zipCodeFieldLayout));
        assertEquals(text(R.string.mandatoryField), error(form.cityFieldLayout));

        form.streetField.setText("Main Street 1");
        form.zipCodeField.setText("10431");
        // City is still empty, so validation fails, but the street error is already cleared.
        assertFalse(validator.validate(form, host));
        assertNull(error(form.streetFieldLayout));
        form.cityField.setText("Athens");
        assertTrue(validator.validate(form, host));
    }

    @Test
    public void invoiceAddressChecksTheSectionsTheMarketShowsAndAFiveCharacterVatId() {
        AddressInvoiceEditLayoutBinding form = AddressInvoiceEditLayoutBinding.inflate(inflater);
        // Index 0 of each adapter is an empty entry, which counts as no choice.
        ArrayAdapter<String> occupations = new ArrayAdapter<>(host, R.layout.spinner_value_layout, Arrays.asList("", "Lawyer"));
        ArrayAdapter<String> taxOffices = new ArrayAdapter<>(host, R.layout.spinner_value_layout, Arrays.asList("", "Athens A"));
        form.companyOccupationField.setAdapter(occupations);
        form.taxField.setAdapter(taxOffices);
        shown(form);
        form.companyNameField.setText("Acme");
        form.streetField.setText("Main Street 1");
        form.zipCodeField.setText("10431");
        form.cityField.setText("Athens");
        form.taxTextField.setText("Athens A");
        form.vatIdField.setText("");

        AddressEditValidator validator = new AddressEditValidator();
        assertFalse(validator.validate(form, host));
        assertEquals("an empty VAT id is also too short", text(R.string.invalidFormat), error(form.vatIdFieldLayout));
        assertNotNull("no occupation chosen", spinnerError(form.companyOccupationField));
        assertNotNull("no tax office chosen", spinnerError(form.taxField));

        form.vatIdField.setText("1234");
        // Hiding the occupation and tax-spinner sections drops them from the check, leaving the
        // four-character VAT id as the only fault.
        form.occupationLayout.setVisibility(View.GONE);
        form.taxLayout.setVisibility(View.GONE);
        assertFalse(validator.validate(form, host));
        assertEquals(text(R.string.invalidFormat), error(form.vatIdFieldLayout));

        form.vatIdField.setText("12345");
        // Five characters is the shortest VAT id accepted.
        assertTrue("hidden sections do not block", validator.validate(form, host));

        // While taxTextLayout is visible, an empty tax-office text is an error.
        form.taxTextField.setText("");
        assertFalse(validator.validate(form, host));
        assertEquals(text(R.string.mandatoryField), error(form.taxTextFieldLayout));
        // Swaps the visible sections: the tax text is hidden and the tax spinner, set to Athens A,
        // is checked instead.
        form.taxTextLayout.setVisibility(View.GONE);
        form.taxLayout.setVisibility(View.VISIBLE);
        form.taxField.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the spinner stands in for the tax office text", validator.validate(form, host));
    }

    @Test
    public void frequentFlyerNeedsAnAirlineAndANumber() {
        FrequentFlyerEditLayoutBinding form = FrequentFlyerEditLayoutBinding.inflate(inflater);
        // An airline with an empty code and name sits at index 0 as the unselected entry.
        Airline none = new Airline();
        none.setAirlineCode("");
        none.setAirlineName("");
        Airline aegean = new Airline();
        aegean.setAirlineCode("A3");
        aegean.setAirlineName("Aegean Airlines");
        form.airlineField.setAdapter(new AirlineSpinnerAdapter(host, R.layout.spinner_dropdown_value_layout, Arrays.asList(none, aegean)));
        shown(form);

        FrequentFlyerValidator validator = new FrequentFlyerValidator();
        assertFalse(validator.isValid(form, host));
        assertNotNull(spinnerError(form.airlineField));
        assertEquals(text(R.string.mandatoryField), error(form.numberFieldLayout));

        // A number alone still fails on the airline, while the number's own error clears.
        form.numberField.setText("123456789");
        assertFalse(validator.isValid(form, host));
        assertNull(error(form.numberFieldLayout));

        // Choosing Aegean Airlines at index 1 completes the form.
        form.airlineField.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(validator.isValid(form, host));
    }
}
