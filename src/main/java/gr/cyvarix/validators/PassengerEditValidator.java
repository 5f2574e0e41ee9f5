/*
 * Validates a passenger form. Gender must not sit on the hint position, and first name, last name
 * and birth date must be non-empty. Email is optional, but when filled it must match
 * Patterns.EMAIL_ADDRESS. The four text-field errors are cleared first, then every check runs, so
 * all failures show at once.
 */
package gr.cyvarix.validators;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Patterns;
import android.widget.TextView;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.databinding.PassengerEditLayoutBinding;
import gr.cyvarix.commons.Constants;

public class PassengerEditValidator implements Constants {

    /**
     * The hint row of the gender spinner is at index 2, not 0; a selection there counts as no
     * gender chosen.
     */
    public static final int GENDER_HINT_POSITION = 2;

    public boolean validate(final PassengerEditLayoutBinding binding, Context context) {
        boolean valid = true;
        binding.birthFieldLayout.setErrorEnabled(false);
        binding.lastNameFieldLayout.setErrorEnabled(false);
        binding.firstNameFieldLayout.setErrorEnabled(false);
        binding.emailFieldLayout.setErrorEnabled(false);

        // The warning icon needs bounds set because TextView.setError draws it at its existing
        // bounds.
        if (binding.genderField.getSelectedItemPosition() == GENDER_HINT_POSITION) {
            Drawable d = ContextCompat.getDrawable(context, R.drawable.warning_triangle);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ((TextView) binding.genderField.getSelectedView()).
                    setError("", d);
            valid = false;
        }
        if (!StringUtils.isNoneEmpty(binding.firstNameField.getText())) {
            binding.firstNameFieldLayout.setErrorEnabled(true);
            binding.firstNameFieldLayout.setError(context.getString(R.string.mandatoryField));
            valid = false;
        }
        if (!StringUtils.isNoneEmpty(binding.lastNameField.getText())) {
            binding.lastNameFieldLayout.setErrorEnabled(true);
            binding.lastNameFieldLayout.setError(context.getString(R.string.mandatoryField));
            valid = false;
        }
        if (!StringUtils.isNoneEmpty(binding.birthField.getText())) {
            binding.birthFieldLayout.setErrorEnabled(true);
            binding.birthFieldLayout.setError(context.getString(R.string.mandatoryField));
            valid = false;
        }
        if (binding.emailField.getText().length() > 0) {
            if (!Patterns.EMAIL_ADDRESS.matcher(binding.emailField.getText()).matches()){
                binding.emailFieldLayout.setErrorEnabled(true);
                binding.emailFieldLayout.setError(context.getString(R.string.invalidFormat));
                valid = false;
            }
        }
        return valid;
    }
}
