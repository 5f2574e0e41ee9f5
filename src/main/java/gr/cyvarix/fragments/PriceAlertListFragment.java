/*
 * Offers per-alert controls in a bottom sheet. When the list reports the more-controls action for
 * an alert, the sheet is rebuilt from that alert's current data and shown. It summarises the
 * route, dates, paused state and notification state. Its actions call the base class's detail,
 * start/stop, delete, refresh and edit operations, and each one dismisses the sheet afterwards.
 */
package gr.cyvarix.fragments;

import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.base.DefaultPriceAlertListFragment;
import gr.cyvarix.models.PriceAlert;

import java.text.MessageFormat;

public class PriceAlertListFragment extends DefaultPriceAlertListFragment {

    /**
     * Holds the sheet built for the last alert whose id was found.
     */
    private BottomSheetDialog bottomSheetDialog;


    @Override
    public void onMoreControlsSelected(String priceAlertId, View view) {
        // The sheet is rebuilt on every call rather than reused, so changes to the alert since the
        // last opening are shown.
        initializeBottomSheet(priceAlertId);
        bottomSheetDialog.show();
    }

    private void initializeBottomSheet(String priceAlertId) {
        PriceAlert priceAlert = findPriceAlertById(priceAlertId);

        // Nothing is built when the id matches no alert.
        if (priceAlert != null) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            CoordinatorLayout parentLayout = this.priceAlertListLayout;
            // Inflated against the list layout with attachToRoot false, so it gets that parent's
            // layout params without being added to it; the dialog takes it over below.
            View sheetView = inflater.inflate(R.layout.price_alert_bottom_sheet_controls, parentLayout, false);

            // Load alert summary info
            TextView itinerary = (TextView) sheetView.findViewById(R.id.itinerary);
            TextView dates = (TextView) sheetView.findViewById(R.id.dates);
            ImageView priceAlertBell = (ImageView) sheetView.findViewById(R.id.priceAlertBell);
            View alertSummaryView = sheetView.findViewById(R.id.alertSummary);
            FlightSearchRequest flightSearchRequest = priceAlert.getSearchQuery().getFlightSearchRequest();

            String itineraryText = MessageFormat.format(
                    getContext().getString(R.string.itinerary),
                    flightSearchRequest.getDepartureAirportCode(),
                    flightSearchRequest.getArrivalAirportCode());
            itinerary.setText(itineraryText);
            String datesText = DateUtils.formatDateToDD_MM_YYYY(flightSearchRequest.getOutboundDate());
            // One-way alerts show only the outbound date; round trips show the outbound and
            // inbound dates joined by " - ".
            datesText = flightSearchRequest.getRoundTrip() ? datesText + " - " + DateUtils.formatDateToDD_MM_YYYY(flightSearchRequest.getInboundDate()) : datesText;
            dates.setText(datesText);

            ImageView startPauseIconView = (ImageView) sheetView.findViewById(R.id.startPauseIcon);
            SwitchCompat startPauseSwitch = (SwitchCompat) sheetView.findViewById(R.id.startPauseSwitch);

            // A paused alert shows the paused icon with the switch off, and any other alert shows
            // the play icon with the switch on.
            if (priceAlert.isPaused()) {
                startPauseIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.price_alert_paused));
                startPauseSwitch.setChecked(false);
            } else {
                startPauseIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.crud_play));
                startPauseSwitch.setChecked(true);
            }

            // The bell is active only for an alert not yet viewed that already has a cheapest
            // trip.
            if (!priceAlert.isViewed() && priceAlert.getCheapestTrip() != null) {
                priceAlertBell.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.price_alert_active));
            } else {
                priceAlertBell.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.price_alert_inactive));
            }

            // Set onClickListeners
            alertSummaryView.setOnClickListener(v -> {
                proceedToDetails(priceAlert.getId());
                bottomSheetDialog.dismiss();
            });

            // The switch has already toggled when this runs, so the negated isChecked is the state
            // it showed before the tap; tapping a running alert's switch passes true.
            startPauseSwitch.setOnClickListener(v -> {
                startStopPriceAlert(priceAlert, !startPauseSwitch.isChecked());
                bottomSheetDialog.dismiss();
            });

            sheetView.findViewById(R.id.delete).setOnClickListener(v -> {
                deletePriceAlert(priceAlert);
                bottomSheetDialog.dismiss();
            });
            // Refresh is hidden for inactive alerts, and the handler checks isActive again before
            // refreshing.
            sheetView.findViewById(R.id.refresh).setVisibility(priceAlert.isActive() ? View.VISIBLE : View.GONE);
            sheetView.findViewById(R.id.refresh).setOnClickListener(v -> {
                if (!priceAlert.isActive()) return;
                refreshPriceAlert(priceAlert);
                bottomSheetDialog.dismiss();
            });
            sheetView.findViewById(R.id.edit).setOnClickListener(v -> {
                editPriceAlert(priceAlert);
                bottomSheetDialog.dismiss();
            });

            // The dialog is created after all listeners are set. The lambdas read the field only
            // when clicked, so they dismiss this new dialog.
            bottomSheetDialog = new BottomSheetDialog(getContext());
            bottomSheetDialog.setContentView(sheetView);
        }
    }
}
