/*
 * Handles email-and-password login for the brand provider, pre-filling the last email saved in
 * shared preferences. Each text change updates the icon of the focused field and enables the login
 * button only when both fields pass LoginHelper validation. Login shows a progress dialog and
 * calls UserManager.loginAndFetch. A "UserLoggedIn" local broadcast, listened for only between
 * onResume and onPause, also dismisses that dialog. Every click sends an analytics event, and the
 * forgot-password link opens a modal pre-filled with the typed email.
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
import android.widget.TextView;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.user.enums.ProviderType;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.fragments.popups.ForgotPasswordModal;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.helpers.user.LoginHelper;
import gr.cyvarix.models.user.UserAccount;
import gr.cyvarix.tools.storage.UserAccountSharedPreferences;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends LoginRegisterAbstractFragment {
    public static final String USER_LOGIN = "Login Fragment";

    private TextView forgotPassword;
    private Button loginButton;

    /**
     * Read from the arguments in onCreateView and passed to loginAndFetch; it stays false when the
     * arguments or the key are missing.
     */
    private boolean fetchBookings;

    /**
     * A second way to close the progress dialog, alongside the completion callback in login.
     */
    private final BroadcastReceiver loggedInBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NavigationHelper.dismissPopupDialog(getActivity(), progressDialog);
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.user_login_fragment, container, false);

        initializeViews();

        initializeListeners();

        setLastEmailUsed();

        // Guards against a null arguments bundle, unlike fragments that read their arguments
        // unconditionally.
        if(getArguments() != null && getArguments().getBoolean("fetchBookings")){
            this.fetchBookings = true;
        }

        return fragmentView;
    }

    private void setLastEmailUsed(){
        UserAccountSharedPreferences sharedPreferences = new UserAccountSharedPreferences(this.getContext());
        String lastEmailUsed = sharedPreferences.retrieveLastEmailUsed();
        // The field is filled only when a non-empty email has been stored.
        if(StringUtils.isNotEmpty(lastEmailUsed)){
            emailField.setText(lastEmailUsed);
        }
    }

    @Override
    public void onResume() {
        // Registered on every resume and paired with the unregister in onPause, so broadcasts are
        // ignored while the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loggedInBroadcastReceiver, new IntentFilter("UserLoggedIn"));
        super.onResume();
        // Both icons are reset to their unfocused state, or to success when the field already
        // validates.
        this.changeIconIfEmailValid(false);
        this.changeIconsIfPasswordIsValid(false, false);
    }

    private void initializeListeners() {
        emailField.addTextChangedListener(this);
        passwordField.addTextChangedListener(this);
        loginButton.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);
        emailField.setOnFocusChangeListener(this);
        passwordField.setOnFocusChangeListener(this);
    }

    private void initializeViews() {
        emailField = (EditText) findViewById(R.id.emailField);
        passwordField = (EditText) findViewById(R.id.passwordField);
        loginButton = (Button) findViewById(R.id.loginButton);
        forgotPassword = (TextView) findViewById(R.id.forgotPassword);
        emailIcon = (ImageView) findViewById(R.id.emailIcon);
        passwordIcon = (ImageView) findViewById(R.id.passwordIcon);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        // A raw map, hence the unchecked suppression on the put calls below.
        Map eventMap = new HashMap<>();

        switch (v.getId()) {
            case R.id.loginButton:
                eventMap.put(TagActions.LinkSelected.toString(), "BrandLogin");
                this.login();
                break;
            case R.id.forgotPassword:
                eventMap.put(TagActions.LinkSelected.toString(), "ForgotPassword");
                this.showForgotPasswordDialog();
                break;
            default:
                break;
        }
        // Sent on every click, including unknown views, whose event carries an empty map.
        TagManager.sendActionEvent(this.getFragmentNameForEvent(), TagActions.Selected, eventMap, (MainApplication) this.getActivity().getApplication());
    }

    @Override
    public String getFragmentName() {
        return "Login Fragment";
    }

    @Override
    public String getFragmentNameForEvent() {
        return "UserLogin";
    }

    private void showForgotPasswordDialog() {
        ForgotPasswordModal forgotPasswordModal = new ForgotPasswordModal();
        // Sets this fragment as the modal's target with request code -1, so the modal can refer
        // back to it.
        forgotPasswordModal.setTargetFragment(this, -1);
        // The capacity of 1 matches the single email entry.
        Bundle args = new Bundle(1);

        String email = emailField.getText().toString();
        args.putString("email", email);
        forgotPasswordModal.setArguments(args);

        //show modal dialog
        android.support.v4.app.FragmentTransaction ft = getActivity().getSupportFragmentManager()
                .beginTransaction();

        forgotPasswordModal.show(ft, "forgotPasswordModal");
    }

    private void login() {
        UserAccount account = new UserAccount();
        account.setPassword(passwordField.getText().toString());
        account.setEmail(emailField.getText().toString());
        // Marks this as a brand (email and password) login rather than another provider type.
        account.setProviderType(ProviderType.brand);

        // The cancelable dialog is held in the inherited field so that both the completion
        // callback and the broadcast receiver can dismiss it.
        progressDialog = ProgressDialog.show(getActivity(), getString(R.string.pleaseWait),
                getString(R.string.loggingIn), true, true, null);

        UserManager.loginAndFetch(this.getActivity(), account, this.fetchBookings, true).doOnComplete(() -> NavigationHelper.dismissPopupDialog(getActivity(), progressDialog)).subscribe();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the field that currently has focus gets its icon refreshed.
        if(emailField.hasFocus()){
            changeIconIfEmailValid(emailField.hasFocus());
        }
        if(passwordField.hasFocus()){
            changeIconsIfPasswordIsValid(passwordField.hasFocus(), false);
        }
        // Both fields are revalidated on each edit to decide whether the login button is enabled.
        super.checkIfRegisterButtonShouldBeEnabled(LoginHelper.validateEmailField(emailField), LoginHelper.validatePasswordField(passwordField));
    }

    @Override
    void changeIconsIfPasswordIsValid(boolean editingPassword, boolean isEmpty) {
        if(LoginHelper.validatePasswordField(passwordField)){
            passwordIcon.setImageResource(R.drawable.lock_success);
        }
        else if(editingPassword){
            passwordIcon.setImageResource(R.drawable.lock_focus);
        }
        else{
            passwordIcon.setImageResource(R.drawable.lock);
        }
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loggedInBroadcastReceiver);
        super.onPause();
    }

    @Override
    void updateButtonState(boolean enableButton) {
        loginButton.setEnabled(enableButton);
    }
}
