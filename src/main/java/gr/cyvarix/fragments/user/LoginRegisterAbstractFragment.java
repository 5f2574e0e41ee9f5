/*
 * Shared base for the email/password forms: it tracks focus on the email, password and
 * confirmation fields and swaps each field's icon between plain, focused and success images. Focus
 * changes reach onFocusChange, which sets the focus icon and then lets the validity checks choose
 * the final image; password icons are left to subclasses through changeIconsIfPasswordIsValid.
 * Subclasses assign the view fields and report button enablement through updateButtonState. Any
 * progress dialog held in progressDialog is dismissed when the fragment is destroyed.
 */
package gr.cyvarix.fragments.user;

import android.app.ProgressDialog;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.abstracts.DefaultFragment;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.helpers.user.LoginHelper;

abstract class LoginRegisterAbstractFragment extends DefaultFragment implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {
    /**
     * Assigned by subclasses when their views are built, and must be set before any focus or text
     * callback runs, since every method here uses them directly.
     */
    ImageView emailIcon;
    ImageView passwordIcon;
    ImageView confirmPasswordIcon;
    EditText emailField;
    EditText passwordField;
    EditText confirmPasswordField;
    ProgressDialog progressDialog;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.emailField:
                if (hasFocus) {
                    emailIcon.setImageResource(R.drawable.mail_focus);
                } else {
                    emailIcon.setImageResource(R.drawable.mail);
                }
                // The validity check runs after the focus icon is set, so a valid address ends up
                // showing the success icon whether or not the field has focus.
                changeIconIfEmailValid(hasFocus);
                break;
            case R.id.passwordField:
                if (hasFocus) {
                    passwordIcon.setImageResource(R.drawable.lock_focus);
                } else {
                    passwordIcon.setImageResource(R.drawable.lock);
                }
                // Only the password field's focus is passed on, so the confirmation icon is
                // recomputed as if unfocused.
                changeIconsIfPasswordIsValid(hasFocus, false);
                break;
            case R.id.confirmPasswordField:
                if (hasFocus) {
                    confirmPasswordIcon.setImageResource(R.drawable.lock_focus);
                } else {
                    confirmPasswordIcon.setImageResource(R.drawable.lock);
                }
                changeIconsIfPasswordIsValid(false, hasFocus);
                break;
        }
    }

    /**
     * Precedence is success, then focused, then plain: a valid address shows mail_success in any
     * state, an invalid one shows mail_focus while focused and mail otherwise.
     */
    void changeIconIfEmailValid(boolean hasFocus) {
        if (LoginHelper.validateEmailField(emailField)) {
            emailIcon.setImageResource(R.drawable.mail_success);
        } else if (hasFocus) {
            emailIcon.setImageResource(R.drawable.mail_focus);
        } else {
            emailIcon.setImageResource(R.drawable.mail);
        }
    }

    void checkIfRegisterButtonShouldBeEnabled(boolean isEmailValid, boolean isPasswordValid, boolean isConfirmPasswordValid) {
        if (isEmailValid && isPasswordValid && isConfirmPasswordValid) {
            updateButtonState(true);
        } else {
            updateButtonState(false);
        }
    }

    abstract void changeIconsIfPasswordIsValid(boolean hasFocus, boolean hasFocus2);

    /**
     * For a form without a confirmation field: passing true for it makes the result depend on
     * email and password alone.
     */
    void checkIfRegisterButtonShouldBeEnabled(boolean isEmailValid, boolean isPasswordValid) {
        checkIfRegisterButtonShouldBeEnabled(isEmailValid, isPasswordValid, true);
    }

    abstract void updateButtonState(boolean enabled);

    @Override
    public void onDestroy() {
        // Closes any progress dialog still on screen so it is not left showing after the fragment
        // goes.
        NavigationHelper.dismissPopupDialog(getActivity(), progressDialog);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
