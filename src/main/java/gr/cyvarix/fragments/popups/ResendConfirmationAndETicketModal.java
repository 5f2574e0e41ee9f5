/*
 * Asks for an email address and sends either the booking confirmation mail or the e-ticket for one
 * booking to it. The "confirmationMail" argument picks the request and the description text, and
 * "selectedBooking" supplies the booking id. The user API manager is taken from the application
 * component in onCreate. While the user types, the email field is validated, which sets the icon
 * and enables the send button. Sending closes the dialog and subscribes to the chosen API call for
 * the current user.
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

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.externalServices.user.UserBookingApiManager;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;
import gr.cyvarix.helpers.user.LoginHelper;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.models.user.User;

public class ResendConfirmationAndETicketModal extends DefaultDialogFragment implements View.OnClickListener, TextWatcher {

    private UserBookingApiManager userApiManager;
    /**
     * Defaults to false, meaning the e-ticket is sent, when no arguments are given.
     */
    private boolean confirmationMail = false;
    private TextView emailField;
    private Button sendButton;
    private ImageView emailIcon;
    private FlightBooking selectedFlightBooking;
    private TextView descriptionView;

    public ResendConfirmationAndETicketModal() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate so it is ready before any click can reach onClick.
        userApiManager = MainApplication.get(getActivity()).getAppComponent().userBookingsManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.resend_confirmation_eticket_modal_fragment, container, false);

        // Unwrap argument.
        if (getArguments() != null) {
            // Bundle.getBoolean gives false for a missing key, so a missing key also means the
            // e-ticket.
            confirmationMail = getArguments().getBoolean("confirmationMail");

            if (getArguments().getSerializable("selectedBooking") != null) {
                selectedFlightBooking = (FlightBooking) getArguments().getSerializable("selectedBooking");
            }
        }

        initializeViews();
        initializeListeners();
        updateDescription(confirmationMail);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void updateDescription(boolean confirmationMail) {
        descriptionView.setText(confirmationMail ? getString(R.string.resendConfirmationMailDescription) : getString(R.string.resendETicketDescription));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the icon from whatever text the field already holds when the dialog comes back
        // into view.
        changeIconIfEmailValid();
    }

    private void initializeViews() {
        emailField = (TextView) findViewById(R.id.emailField);
        sendButton = (Button) findViewById(R.id.sendButton);
        emailIcon = (ImageView) findViewById(R.id.emailIcon);
        descriptionView = (TextView) findViewById(R.id.descriptionView);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog gets its content, so it is
        // done here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void initializeListeners() {
        sendButton.setOnClickListener(this);
        emailField.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog closes on any click before the send check runs. Only the send button has this
        // listener, though.
        dismiss();
        if (view.getId() == R.id.sendButton) {

            final User user = UserManager.getUser();
            // Both requests take the same user, booking id and typed address. They differ only in
            // the endpoint called.
            if (confirmationMail) {
                userApiManager.sendBookingConfirmationEmail(user, selectedFlightBooking.getId(), emailField.getText().toString()).subscribe();
            } else {
                userApiManager.sendBookingETicket(user, selectedFlightBooking.getId(), emailField.getText().toString()).subscribe();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The icon only follows the text while the field has focus. The button state below follows
        // it on every change.
        if (emailField.hasFocus()) {
            changeIconIfEmailValid();
        }

        // Enable or Disable the button.
        if (LoginHelper.validateEmailField(emailField)) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    /**
     * Shows the success mail icon for a valid address and the focus icon otherwise. It uses the
     * same check as the send button.
     */
    private void changeIconIfEmailValid() {

        if (LoginHelper.validateEmailField(emailField)) {
            emailIcon.setImageResource(R.drawable.mail_success);
        } else {
            emailIcon.setImageResource(R.drawable.mail_focus);
        }
    }

    @Override
    public String getFragmentNameForEvent() {
        return "ResendConfirmationETicket";
    }
}
