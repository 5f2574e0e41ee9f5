/*
 * Shows a title-less dialog with an optional header, an HTML-formatted message and one or two
 * buttons, and reports button taps to an AlertModalListener. The static showAlertModal overloads
 * each build an instance, copy text and flags into fields through the setters, and show it under
 * the tag alertModalFragment. Any exception on that path is logged, not thrown. onCreateView
 * restores those fields from saved state, inflates the layout, wires the buttons and fills in the
 * text. onSaveInstanceState writes the same keys back, so the dialog keeps its content when it is
 * recreated.
 */
package gr.cyvarix.fragments.popups;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;

import timber.log.Timber;

/**
 * Modal generic dialog with callbacks for the button actions
 */
public class AlertModal extends DefaultDialogFragment implements View.OnClickListener {
    /**
     * Self-reference set in onCreateView; onClick dismisses the dialog through it.
     */
    private AlertModal alertModal;
    /**
     * Receives button taps and may be null, in which case a tap only dismisses. After recreation
     * it comes back only if it was the host activity.
     */
    private AlertModalListener alertModalListener;

    private TextView modalHeaderTextView;
    private TextView modalMessageTextView;
    private Button approveButton;
    private Button secondaryButton;

    private String alertHeader;
    private String alertContent;

    private String approveButtonText;
    private String secondaryButtonText;

    /**
     * Controls whether the secondary button is visible; every showAlertModal overload sets it to
     * true.
     */
    private Boolean shouldHaveSecondButton = false;

    /**
     * Returned by getFragmentNameForEvent; the default stays unless a caller sets a name or saved
     * state holds one.
     */
    private String alertNameForEvent = "AlertDialog";

    /**
     * Open alert dialog
     */
    public static void showAlertModal(FragmentActivity activity, @Nullable String alertHeader,
                                      String message, AlertModalListener alertModalListener) {
        // Any failure here is logged to Timber and Crashlytics and swallowed, so no dialog appears
        // and the caller is not told; in the overloads that cast the activity, this includes a
        // ClassCastException.
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            AlertModal alertModal = new AlertModal();
            alertModal.setAlertHeader(alertHeader);
            alertModal.setAlertContent(message);
            alertModal.setShouldHaveSecondButton(true);
            alertModal.setAlertModalListener(alertModalListener);
            alertModal.show(fm, "alertModalFragment");
        } catch (Exception ex) {
            Timber.e(ex);
            Crashlytics.logException(ex);
        }

    }

    /**
     * Also sets the event name, and makes the activity itself the listener. The activity must
     * implement AlertModalListener, or the cast fails and the catch block only logs it.
     */
    public static void showAlertModal(FragmentActivity activity, @Nullable String alertHeader,
                                      String message, String nameForEvent) {
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            AlertModal alertModal = new AlertModal();
            alertModal.setAlertHeader(alertHeader);
            alertModal.setAlertContent(message);
            alertModal.setShouldHaveSecondButton(true);
            alertModal.setAlertNameForEvent(nameForEvent);
            alertModal.setAlertModalListener((AlertModalListener) activity);
            alertModal.show(fm, "alertModalFragment");
        } catch (Exception ex) {
            Timber.e(ex);
            Crashlytics.logException(ex);
        }

    }

    /**
     * The activity must implement AlertModalListener
     */
    public static void showAlertModal(FragmentActivity activity, @Nullable String alertHeader, String message) {
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            AlertModal alertModal = new AlertModal();
            alertModal.setAlertHeader(alertHeader);
            alertModal.setAlertContent(message);
            alertModal.setShouldHaveSecondButton(true);
            alertModal.setAlertModalListener((AlertModalListener) activity);
            alertModal.show(fm, "alertModalFragment");
        } catch (Exception ex) {
            Timber.e(ex);
            Crashlytics.logException(ex);
        }

    }

    /**
     * The activity must implement AlertModalListener
     */
    public static void showAlertModal(FragmentActivity activity, @Nullable String alertHeader,
                                      String message, String approveText, String secondaryText) {
        // Custom button labels; a null or empty label keeps the layout's default text (see
        // setButtonsText).
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            AlertModal alertModal = new AlertModal();
            alertModal.setAlertHeader(alertHeader);
            alertModal.setAlertContent(message);
            alertModal.setApproveButtonText(approveText);
            alertModal.setSecondaryButtonText(secondaryText);
            alertModal.setShouldHaveSecondButton(true);
            alertModal.setAlertModalListener((AlertModalListener) activity);
            alertModal.show(fm, "alertModalFragment");
        } catch (Exception ex) {
            Timber.e(ex);
            Crashlytics.logException(ex);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null bundle means the fragment is being recreated, so the values the static
        // helpers set are read back from the keys written in onSaveInstanceState. A missing
        // boolean defaults to false and a missing event name to the current default.
        if (savedInstanceState != null) {
            alertHeader = savedInstanceState.getString("alertHeader");
            alertContent = savedInstanceState.getString("alertContent");
            approveButtonText = savedInstanceState.getString("approveButtonText");
            secondaryButtonText = savedInstanceState.getString("secondaryButtonText");
            shouldHaveSecondButton = savedInstanceState.getBoolean("shouldHaveSecondButton", false);
            alertNameForEvent = savedInstanceState.getString("alertNameForEvent", alertNameForEvent);
            // Only a listener that was the activity itself can be restored.
            if (savedInstanceState.getBoolean("listenerIsActivity") && getActivity() instanceof AlertModalListener)
                alertModalListener = (AlertModalListener) getActivity();
        }
        // The inflated view is kept in fragmentView; the view actually returned is whatever the
        // base class's onCreateView gives.
        fragmentView = inflater.inflate(R.layout.alert_modal_fragment, container, false);
        alertModal = this;

        // The views must be looked up before populateModal writes text into them.
        initializeViewsAndListeners();

        populateModal();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("alertHeader", alertHeader);
        outState.putString("alertContent", alertContent);
        outState.putString("approveButtonText", approveButtonText);
        outState.putString("secondaryButtonText", secondaryButtonText);
        outState.putBoolean("shouldHaveSecondButton", shouldHaveSecondButton);
        outState.putString("alertNameForEvent", alertNameForEvent);
        // Records only whether the listener is the host activity; any other listener cannot go
        // into a Bundle and is lost on recreation.
        outState.putBoolean("listenerIsActivity", alertModalListener != null && alertModalListener == getActivity());
    }

    @Override
    public String getFragmentNameForEvent() {
        return alertNameForEvent;
    }

    private void initializeViewsAndListeners() {
        modalHeaderTextView = (TextView) findViewById(R.id.alertModalHeader);
        modalMessageTextView = (TextView) findViewById(R.id.alertModalMessage);
        approveButton = (Button) findViewById(R.id.approveButton);
        approveButton.setOnClickListener(this);

        secondaryButton = (Button) findViewById(R.id.secondaryButton);
        secondaryButton.setOnClickListener(this);
        // GONE rather than INVISIBLE, so a hidden secondary button takes up no space.
        if (shouldHaveSecondButton)
            secondaryButton.setVisibility(View.VISIBLE);
        else
            secondaryButton.setVisibility(View.GONE);

        setButtonsText();

    }

    private void setButtonsText() {
        // A null or empty label leaves the button's layout text unchanged.
        if (StringUtils.isNotEmpty(approveButtonText))
            approveButton.setText(approveButtonText);

        if (StringUtils.isNotEmpty(secondaryButtonText))
            secondaryButton.setText(secondaryButtonText);
    }

    private void populateModal() {
        // A header that fails the isNoneEmpty check hides the header view instead of showing blank
        // text.
        if (StringUtils.isNoneEmpty(alertHeader)) {
            modalHeaderTextView.setText(alertHeader);
        } else {
            modalHeaderTextView.setVisibility(View.GONE);
        }

        // The message is parsed as HTML, so tags in it render as formatting; a caller wanting a
        // literal < must escape it.
        modalMessageTextView.setText(Html.fromHtml(alertContent));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window's title bar; this is requested right after the dialog is created,
        // before any content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public void onClick(View v) {
        // The listener callback runs before dismissal, and both buttons dismiss the dialog even
        // when no listener is set.
        switch (v.getId()) {
            case R.id.approveButton:
                if (alertModalListener != null)
                    alertModalListener.approveAction();
                break;
            case R.id.secondaryButton:
                if (alertModalListener != null)
                    alertModalListener.secondaryAction();
                break;
        }
        alertModal.dismiss();
    }

    //region Getters / Setters
    public void setAlertContent(String alertContent) {
        this.alertContent = alertContent;
    }

    public void setAlertHeader(String alertHeader) {
        this.alertHeader = alertHeader;
    }

    public void setAlertModalListener(AlertModalListener alertModalListener) {
        this.alertModalListener = alertModalListener;
    }

    public void setShouldHaveSecondButton(Boolean shouldHaveSecondButton) {
        this.shouldHaveSecondButton = shouldHaveSecondButton;
    }

    public String getApproveButtonText() {
        return approveButtonText;
    }

    public void setApproveButtonText(String approveButtonText) {
        this.approveButtonText = approveButtonText;
    }

    public String getSecondaryButtonText() {
        return secondaryButtonText;
    }

    public void setSecondaryButtonText(String secondaryButtonText) {
        this.secondaryButtonText = secondaryButtonText;
    }

    public String getAlertNameForEvent() {
        return alertNameForEvent;
    }

    public void setAlertNameForEvent(String alertNameForEvent) {
        this.alertNameForEvent = alertNameForEvent;
    }
    //endregion

    public interface AlertModalListener {
        /**
         * Called when the approve button is tapped, just before the dialog dismisses itself.
         */
        void approveAction();

        /**
         * Called for the secondary button, which is shown only when shouldHaveSecondButton is
         * true.
         */
        void secondaryAction();
    }

}
