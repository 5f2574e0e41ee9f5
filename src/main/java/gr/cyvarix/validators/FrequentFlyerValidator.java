/*
 * Validates a frequent flyer form. The airline spinner must not sit on position 0, and the number
 * field must pass StringUtils.isNoneEmpty. Both checks always run, every failure is marked, and
 * the result is true only when both pass.
 */
package gr.cyvarix.validators;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.databinding.FrequentFlyerEditLayoutBinding;
import gr.cyvarix.commons.Constants;

public class FrequentFlyerValidator implements Constants {

    private static final int NONE_AIRLINE_POSITION = 0;

    public boolean isValid(final FrequentFlyerEditLayoutBinding binding, Context context) {
        boolean valid = true;
        // Clearing first drops a message left from a previous call once the number is filled.
        binding.numberFieldLayout.setErrorEnabled(false);

        // The error shows on the spinner's selected TextView as an empty message plus a warning
        // icon, whose bounds must be set before setError draws it.
        if (binding.airlineField.getSelectedItemPosition() == NONE_AIRLINE_POSITION) {
            Drawable d = ContextCompat.getDrawable(context, R.drawable.warning_triangle);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ((TextView) binding.airlineField.getSelectedView()).
                    setError("", d);
            valid = false;
        }

        if (!StringUtils.isNoneEmpty(binding.numberField.getText())) {
            binding.numberFieldLayout.setErrorEnabled(true);
            binding.numberFieldLayout.setError(context.getString(R.string.mandatoryField));
            valid = false;
        }
        return valid;
    }

}
