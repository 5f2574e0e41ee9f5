/*
 * Lets the user pick the outbound or the inbound leg of a booked flight and opens that leg's
 * online check-in page. The booking comes in as the serializable "selectedBooking" argument. A
 * leg's radio button is hidden when the booking has no check-in URL for it. Each button is
 * labelled with the leg's first departure and last arrival. Choosing a radio button enables OK. OK
 * then starts FlightBookingDetailsWebViewActivity with the chosen URL and closes the dialog.
 */
package gr.cyvarix.fragments.popups;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.user.FlightBookingDetailsWebViewActivity;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.views.trips.SegmentViewModel;

public class OnlineCheckInModal extends DefaultDialogFragment implements View.OnClickListener {

    private Button okButton;
    private RadioButton ibRadioButton, obRadioButton;
    private FlightBooking selectedFlightBooking;

    public OnlineCheckInModal() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The "selectedBooking" argument must be present. Without it, the booking is null and the
        // calls below fail.
        fragmentView = inflater.inflate(R.layout.online_checkin_modal_fragment, container, false);

        // Unwrap arguments.
        selectedFlightBooking = (FlightBooking) getArguments().getSerializable("selectedBooking");

        initializeViews();
        initializeListeners();

        // Initialize eCheck ins and get specific urls if available.
        if (StringUtils.isEmpty(selectedFlightBooking.getObECheckinUrl())) {
            obRadioButton.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(selectedFlightBooking.getIbECheckinUrl())) {
            ibRadioButton.setVisibility(View.GONE);
        }

        // Set radio button texts.
        obRadioButton.setText(selectedFlightBooking.getFlight().getFirstLeg().getFlightSegments().get(0).getDeparturePlainText()
                + " - " +
                selectedFlightBooking.getFlight().getFirstLeg().getFlightSegments().get(selectedFlightBooking.getFlight().getFirstLeg().getFlightSegments().size() - 1).getArrivalPlainText());

        // A one-way flight has no second leg, so the inbound button keeps its layout text.
        if (selectedFlightBooking.getFlight().getSecondLeg() != null) {
            ibRadioButton.setText(selectedFlightBooking.getFlight().getSecondLeg().getFlightSegments().get(0).getDeparturePlainText()
                    + " - " +
                    selectedFlightBooking.getFlight().getSecondLeg().getFlightSegments().get(selectedFlightBooking.getFlight().getSecondLeg().getFlightSegments().size() - 1).getArrivalPlainText());
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initializeViews() {
        okButton = (Button) findViewById(R.id.okButton);
        obRadioButton = (RadioButton) findViewById(R.id.obRadioButton);
        ibRadioButton = (RadioButton) findViewById(R.id.ibRadioButton);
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
        okButton.setOnClickListener(this);
        obRadioButton.setOnClickListener(this);
        ibRadioButton.setOnClickListener(this);
    }

    /**
     * Clicking either radio button only enables OK. OK then opens the check-in page for the
     * selected leg.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ibRadioButton:
            case R.id.obRadioButton:
                okButton.setEnabled(true);
                break;
            case R.id.okButton:
                final Intent browserIntent = new Intent(getActivity(), FlightBookingDetailsWebViewActivity.class);
                // Anything other than a checked outbound button falls to the inbound URL. For
                // example, if the inbound button is checked, getIbECheckinUrl is sent as the "url"
                // extra.
                browserIntent.putExtra("url", obRadioButton.isChecked() ? selectedFlightBooking.getObECheckinUrl() : selectedFlightBooking.getIbECheckinUrl());
                getActivity().startActivity(browserIntent);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public String getFragmentNameForEvent() {
        return "OnlineCheckInModal";
    }
}
