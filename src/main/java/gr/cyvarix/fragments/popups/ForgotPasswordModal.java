/*
 * Collects an email address and asks the user API to send a password reset for it. The send button
 * is enabled only while the field passes LoginHelper's email check. The icon beside the field
 * switches between a success image and a focus image by the same check. Listeners are attached
 * before the field is prefilled from the "email" argument, so a prefilled address already runs the
 * watcher and sets the button's state.
 */
package gr.cyvarix.fragments.popups;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.externalServices.user.UserApiManager;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;
import gr.cyvarix.helpers.user.LoginHelper;

public class ForgotPasswordModal extends DefaultDialogFragment implements View.OnClickListener, TextWatcher {

    private ImageView emailIcon;
    private TextView emailField;
    private Button sendButton;
    private UserApiManager userApiManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.fragmentView = inflater.inflate(R.layout.forgot_password_modal_fragment, container, false);

        initializeViews();
        initializeListeners();
        fillEmailField();

        // Fetched after the listeners are wired but before the view is returned, so it is set
        // before the user can tap send.
        userApiManager = MainApplication.get(getContext()).getAppComponent().userApiManager();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the icon on resume regardless of focus, since the watcher only updates it
        // while the field has focus.
        changeIconIfEmailValid();
    }

    private void fillEmailField() {
        if (getArguments() != null) {
            // The argument is used only when it is present and non-empty; otherwise the field is
            // left as inflated.
            if (StringUtils.isNoneEmpty(getArguments().getString("email"))) {
                emailField.setText(getArguments().getString("email"));
            }
        }
    }

    private void initializeViews() {
        emailField = (TextView) findViewById(R.id.emailField);
        sendButton = (Button) findViewById(R.id.sendButton);
        emailIcon = (ImageView) findViewById(R.id.emailIcon);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    private void initializeListeners() {
        sendButton.setOnClickListener(this);
        emailField.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click closes the dialog first. The request is then sent only for the send button,
        // and its result is not handled here.
        ForgotPasswordModal.this.dismiss();
        if (v.getId() == R.id.sendButton) {
            userApiManager.forgotPassword(emailField.getText().toString())
                    .subscribe();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        /* NOP */
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        /* NOP */
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The icon follows typing only while the field has focus. The button state below is
        // updated on every change.
        if (emailField.hasFocus()) {
            changeIconIfEmailValid();
        }
        if (LoginHelper.validateEmailField(emailField)) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    private void changeIconIfEmailValid() {
        if (LoginHelper.validateEmailField(emailField)) {
            emailIcon.setImageResource(R.drawable.mail_success);
        } else {
            emailIcon.setImageResource(R.drawable.mail_focus);
        }
    }

    @Override
    public String getFragmentNameForEvent() {
        return "ResetPasswordDialog";
    }
}
