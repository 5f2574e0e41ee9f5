/*
 * Shows a deprecated dialog with two choices, booking feedback or app feedback, plus a cancel
 * button. Every click closes the dialog first. The two feedback rows then call the matching
 * FeedbackListener method on the target fragment.
 */
package gr.cyvarix.fragments.popups;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;

@Deprecated
public class SendFeedbackModal extends DefaultDialogFragment implements View.OnClickListener {

    private Button cancelButton;
    private LinearLayout bookingFeedback, appFeedback;

    /**
     * Must be implemented by the target fragment. The click handler casts getTargetFragment() to
     * this type.
     */
    public interface FeedbackListener {
        void onBookingFeedbackPressed();

        void onAppFeedbackPressed();
    }

    public SendFeedbackModal() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.feedback_modal_fragment, container, false);

        initializeViews();
        initializeListeners();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initializeViews() {

        bookingFeedback = (LinearLayout) findViewById(R.id.bookingFeedback);
        appFeedback = (LinearLayout) findViewById(R.id.appFeedback);
        cancelButton = (Button) findViewById(R.id.cancelButton);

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
        cancelButton.setOnClickListener(this);
        bookingFeedback.setOnClickListener(this);
        appFeedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // The dialog closes before the target is called, so cancel does nothing beyond closing it.
        // A target fragment that is not a FeedbackListener makes the cast throw
        // ClassCastException.
        dismiss();
        switch (view.getId()) {

            case R.id.bookingFeedback:
                ((FeedbackListener) getTargetFragment()).onBookingFeedbackPressed();
                break;
            case R.id.appFeedback:
                ((FeedbackListener) getTargetFragment()).onAppFeedbackPressed();
                break;
            default:
                break;

        }
    }

    @Override
    public String getFragmentNameForEvent() {
        return "SendFeedbackDialog";
    }
}
