/*
 * Sign-up screen: it inflates the registration layout, wires the three input fields to the shared
 * focus and text handling of its base class, and sends a sign-up request when the register button
 * is tapped. Each text change revalidates email, password and confirmation and enables the button
 * only when all three pass. Tapping register logs an analytics event, shows a progress dialog and
 * subscribes to the sign-up call. The dialog is dismissed when the call completes or when a local
 * "UserSignedUpError" broadcast arrives, which is listened for only between onResume and onPause.
 */
package gr.cyvarix.fragments.user;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivelix.models.user.enums.ProviderType;
import com.brivelix.models.user.gson.SignUpRequest;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.externalServices.user.UserApiManager;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.helpers.user.LoginHelper;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RegisterFragment extends LoginRegisterAbstractFragment {

    public static final String USER_REGISTER = "Register Fragment";
    private Button registerButton;

    @Inject
    UserApiManager userApiManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, before any tap can reach
        // createUserAccountAndInitiateRegister and read userApiManager.
        fragmentComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.user_register_fragment, container, false);
        // Views must be found before listeners are attached, since initializeListeners uses the
        // fields it assigns.
        initializeViews();
        initializeListeners();
        return fragmentView;
    }

    private void initializeListeners() {
        emailField.addTextChangedListener(this);
        passwordField.addTextChangedListener(this);
        confirmPasswordField.addTextChangedListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Registered here and unregistered in onPause, so error broadcasts are handled only while
        // the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(signedUpBroadcastReceiver, new IntentFilter("UserSignedUpError"));
        super.onResume();
        // Recomputes icons from whatever text the fields already hold, treating every field as
        // unfocused; a valid email already present shows the success icon at once.
        changeIconIfEmailValid(false);
        changeIconsIfPasswordIsValid(false, false);
    }

    private void initializeViews() {
        emailField = (EditText) findViewById(R.id.emailField);
        passwordField = (EditText) findViewById(R.id.passwordField);
        confirmPasswordField = (EditText) findViewById(R.id.confirmPasswordField);
        registerButton = (Button) findViewById(R.id.registerButton);
        emailIcon = (ImageView) findViewById(R.id.emailIcon);
        passwordIcon = (ImageView) findViewById(R.id.passwordIcon);
        confirmPasswordIcon = (ImageView) findViewById(R.id.confirmPasswordIcon);

        emailField.setOnFocusChangeListener(this);
        passwordField.setOnFocusChangeListener(this);
        confirmPasswordField.setOnFocusChangeListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.registerButton:
                Map<String, String> labels = new HashMap<String, String>();
                // The label map carries a single entry naming the selected link as UserSignup.
                labels.put(TagActions.LinkSelected.toString(), "UserSignup");
                TagManager.sendActionEvent(getFragmentNameForEvent(), TagActions.Selected, labels, (MainApplication) getActivity().getApplication());

                createUserAccountAndInitiateRegister();
                break;
        }
    }

    private void createUserAccountAndInitiateRegister() {
        // Built from the text of the three fields at the moment of the tap, with the brand
        // provider type and an empty second argument.
        SignUpRequest signUpRequest = new SignUpRequest(
                ProviderType.brand,
                "",
                emailField.getText().toString(),
                passwordField.getText().toString(),
                confirmPasswordField.getText().toString()
        );

        // Indeterminate and cancelable; stored in the shared field so onDestroy and the error
        // receiver can dismiss it as well.
        progressDialog = ProgressDialog.show(getActivity(), getString(R.string.pleaseWait), getString(R.string.loggingIn), true, true, null);
        // The dialog is closed here when the call completes; on the error broadcast,
        // signedUpBroadcastReceiver closes it instead.
        userApiManager.signUp(signUpRequest)
                .doOnComplete(() -> NavigationHelper.dismissPopupDialog(getActivity(), progressDialog))
                .subscribe();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the focused field's icon is refreshed while typing; the others keep their icon
        // until their focus changes.
        if (emailField.hasFocus()) {
            changeIconIfEmailValid(emailField.hasFocus());
        }
        // Both password icons are updated together because the confirmation's validity is checked
        // against the password's text.
        if (passwordField.hasFocus() || confirmPasswordField.hasFocus()) {
            changeIconsIfPasswordIsValid(passwordField.hasFocus(), confirmPasswordField.hasFocus());
        }
        // Enablement is recomputed on every edit from all three fields, whichever one changed.
        checkIfRegisterButtonShouldBeEnabled(
                LoginHelper.validateEmailField(emailField),
                LoginHelper.validatePasswordField(passwordField),
                LoginHelper.validateConfirmPasswordField(confirmPasswordField, passwordField)
        );
    }

    @Override
    void changeIconsIfPasswordIsValid(boolean passwordHasFocus, boolean confirmPasswordHasFocus) {
        // Same success, focused, plain precedence as the email icon, applied to each password
        // field on its own.
        if (LoginHelper.validatePasswordField(passwordField)) {
            passwordIcon.setImageResource(R.drawable.lock_success);
        } else if (passwordHasFocus) {
            passwordIcon.setImageResource(R.drawable.lock_focus);
        } else {
            passwordIcon.setImageResource(R.drawable.lock);
        }

        // Validated against passwordField, so editing only the password can flip this icon.
        if (LoginHelper.validateConfirmPasswordField(confirmPasswordField, passwordField)) {
            confirmPasswordIcon.setImageResource(R.drawable.lock_success);
        } else if (confirmPasswordHasFocus) {
            confirmPasswordIcon.setImageResource(R.drawable.lock_focus);
        } else {
            confirmPasswordIcon.setImageResource(R.drawable.lock);
        }
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(signedUpBroadcastReceiver);
        super.onPause();
    }

    /**
     * Only closes the progress dialog; the intent's contents are not read.
     */
    private final BroadcastReceiver signedUpBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            NavigationHelper.dismissPopupDialog(getActivity(), progressDialog);

        }
    };

    @Override
    void updateButtonState(boolean enabled) {
        registerButton.setEnabled(enabled);
    }

    @Override
    public String getFragmentName() {
        return USER_REGISTER;
    }

    @Override
    public String getFragmentNameForEvent() {
        return "UserLogin";
    }
}
