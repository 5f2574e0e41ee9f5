/*
 * Validates login form fields. An email must be non-empty and match Android's email pattern, and a
 * password needs more than five characters, so at least six. A confirmation must meet the same
 * length and equal the first field exactly.
 */
package gr.cyvarix.helpers.user;

import android.util.Patterns;
import android.widget.TextView;

public class LoginHelper {

    private static final int MINIMUM_PASSWORD_LENGTH = 5;

    public static boolean validateEmailField(TextView tv) {
        return tv.getText().length() > 0 && Patterns.EMAIL_ADDRESS.matcher(tv.getText()).matches();
    }

    public static boolean validatePasswordField(TextView tv) {
        return tv.getText().length() > MINIMUM_PASSWORD_LENGTH;
    }

    public static boolean validateConfirmPasswordField(TextView tv, TextView tv2) {
        return tv2.getText().length() > MINIMUM_PASSWORD_LENGTH &&
                tv.getText().toString().equals(tv2.getText().toString());
    }
}
