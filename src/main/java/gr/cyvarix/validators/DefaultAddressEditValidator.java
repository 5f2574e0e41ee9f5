/*
 * Validates one of two address edit layouts held in a data binding and marks each failing input on
 * screen. Earlier text-field errors are cleared first. Every check then runs without stopping, so
 * all bad fields are flagged together, and the result says whether all passed. Receipt layouts
 * need street, zip code and city. Invoice layouts also need company name and a VAT id of at least
 * five characters. When their sections are visible, they also need an occupation and tax office
 * other than the hint row, and a tax text. Any other binding type is returned as valid.
 */
package gr.cyvarix.validators;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.databinding.AddressInvoiceEditLayoutBinding;
import gr.cyvarix.activities.databinding.AddressReceiptEditLayoutBinding;
import gr.cyvarix.commons.Constants;

public class DefaultAddressEditValidator implements Constants {

    /**
     * A spinner selection at this index is the hint row and counts as no choice made.
     */
    public static final int OCCUPATION_HINT_POSITION = 0;
    public static final int TAX_OFFICE_HINT_POSITION = 0;
    public static final int GENDER_HINT_POSITION = 2;

    public boolean validate(final ViewDataBinding dataBinding, Context context) {
        // Starts true and is only ever set to false, so one failure is enough to fail the whole
        // form.
        boolean valid = true;
        if (dataBinding instanceof AddressReceiptEditLayoutBinding) {
            AddressReceiptEditLayoutBinding binding = (AddressReceiptEditLayoutBinding) dataBinding;
            // Resetting first removes messages from fields fixed since the last call.
            binding.streetFieldLayout.setErrorEnabled(false);
            binding.zipCodeFieldLayout.setErrorEnabled(false);
            binding.cityFieldLayout.setErrorEnabled(false);

            // A field is marked mandatory when StringUtils.isNoneEmpty rejects its text.
            if (!StringUtils.isNoneEmpty(binding.streetField.getText())) {
                binding.streetFieldLayout.setErrorEnabled(true);
                binding.streetFieldLayout.setError(context.getString(R.string.mandatoryField));
                valid = false;
            }

            if (!StringUtils.isNoneEmpty(binding.zipCodeField.getText())) {
                binding.zipCodeFieldLayout.setErrorEnabled(true);
                binding.zipCodeFieldLayout.setError(context.getString(R.string.mandatoryField));
                valid = false;
            }

            if (!StringUtils.isNoneEmpty(binding.cityField.getText())) {
                binding.cityFieldLayout.setErrorEnabled(true);
                binding.cityFieldLayout.setError(context.getString(R.string.mandatoryField));
                valid = false;
            }
        } else if (dataBinding instanceof AddressInvoiceEditLayoutBinding) {
            AddressInvoiceEditLayoutBinding binding
                    = (AddressInvoiceEditLayoutBinding) dataBinding;
            binding.streetFieldLayout.setErrorEnabled(false);
            binding.zipCodeFieldLayout.setErrorEnabled(false);
            binding.cityFieldLayout.setErrorEnabled(false);
            binding.companyNameFieldLayout.setErrorEnabled(false);
            binding.vatIdFieldLayout.setErrorEnabled(false);
            binding.taxTextFieldLayout.setErrorEnabled(false);

            // Hidden sections are skipped, so they never block the form. The error shows on the
            // spinner's selected TextView as an empty message with a warning icon.
            // TextView.setError draws a given icon at its existing bounds, so the bounds are set
            // first.
            if (binding.occupationLayout.getVisibility() == View.VISIBLE
                    && binding.companyOccupationField.getSelectedItemPosition() == OCCUPATION_HINT_POSITION) {
                Drawable d = ContextCompat.getDrawable(context, R.drawable.warning_triangle);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                ((TextView) binding.companyOccupationField.getSelectedView()).
                        setError("", d);
                valid = false;
            }

            if (binding.taxLayout.getVisibility() == View.VISIBLE
                    && binding.taxField.getSelectedItemPosition() == TAX_OFFICE_HINT_POSITION) {
                Drawable d = ContextCompat.getDrawable(context, R.drawable.warning_triangle);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                ((TextView) binding.taxField.getSelectedView()).
                        setError("", d);
                valid = false;
            }

            // The tax text is required only while its section is visible.
            if (binding.taxTextLayout.getVisibility() == View.VISIBLE
                    && !StringUtils.isNoneEmpty(binding.taxTextField.getText())) {
                binding.taxTextFieldLayout.setErrorEnabled(true);
                binding.taxTextFieldLayout.setError(context.getString(R.string.mandatoryField));
                valid = false;
            }

            if (!StringUtils.isNoneEmpty(binding.streetField.getText())) {
                binding.streetFieldLayout.setErrorEnabled(true);
                binding.streetFieldLayout.setError(context.getString(R.string.mandatoryField));
                valid = false;
            }

            if (!StringUtils.isNoneEmpty(binding.companyNameField.getText())) {
                binding.companyNameFieldLayout.setErrorEnabled(true);
                binding.companyNameFieldLayout.setError(context.getString(R.string.mandatoryField));
                valid = false;
            }

            if (!StringUtils.isNoneEmpty(binding.vatIdField.getText())) {
                binding.vatIdFieldLayout.setErrorEnabled(true);
                binding.vatIdFieldLayout.setError(context.getString(R.string.mandatoryField));
                valid = false;
            }

            // Runs apart from the empty check. Example: "1234" gets invalidFormat and "12345"
            // passes. Empty text fails both checks, and this later setError replaces the mandatory
            // message with invalidFormat.
            if (binding.vatIdField.getText().length() < 5) {
                binding.vatIdFieldLayout.setErrorEnabled(true);
                binding.vatIdFieldLayout.setError(context.getString(R.string.invalidFormat));
                valid = false;
            }

            if (!StringUtils.isNoneEmpty(binding.zipCodeField.getText())) {
                binding.zipCodeFieldLayout.setErrorEnabled(true);
                binding.zipCodeFieldLayout.setError(context.getString(R.string.mandatoryField));
                valid = false;
            }

            if (!StringUtils.isNoneEmpty(binding.cityField.getText())) {
                binding.cityFieldLayout.setErrorEnabled(true);
                binding.cityFieldLayout.setError(context.getString(R.string.mandatoryField));
                valid = false;
            }
        }

        // Also true for a binding of any other type, since nothing was checked.
        return valid;
    }
}
