/*
 * Shows the passengers and their baggage for a flight booking, grouped into an outbound section
 * and, for round trips, an inbound section. onCreateView reads the booking and search query from
 * the arguments, looks up the section views, fills them and wires the OK button, in that order.
 * populateViews builds each itinerary label from the search query's cities. It adds one inflated
 * row per passenger through fillPassengerNames, and hides the inbound section for one-way
 * searches.
 */
package gr.cyvarix.fragments.popups;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivelix.models.flight.FlightSearchQuery;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.models.booking.PassengerDetails;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class FlightBookingPassengerDetailsModal extends DefaultDialogFragment {

    /**
     * Baggage rule value that selects the no-baggage icon; every other value gets the baggage
     * icon.
     */
    public static final String NO_BAGGAGE = "x0";
    private LinearLayout obSection;
    private TextView obItinerary;
    private LinearLayout obPassengers;
    private LinearLayout ibSection;
    private TextView ibItinerary;
    private LinearLayout ibPassengers;
    private FlightSearchQuery flightSearchQuery;
    /**
     * Self-reference set in onCreateView and used by the OK button's anonymous listener to dismiss
     * this dialog.
     */
    private FlightBookingPassengerDetailsModal flightBookingPassengerDetailsModal;
    private FlightBooking selectedFlightBooking;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.fragmentView = inflater.inflate(R.layout.flight_booking_passenger_details_modal, container, false);
        flightBookingPassengerDetailsModal = this;

        // Requires a bundle with a FlightBooking under "selectedBooking" and a FlightSearchQuery
        // under "searchQuery". populateViews dereferences both without null checks.
        selectedFlightBooking = (FlightBooking) getArguments().getSerializable("selectedBooking");
        flightSearchQuery = (FlightSearchQuery) getArguments().getSerializable("searchQuery");

        initializeViews();
        populateViews();
        initializeListeners();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void populateViews() {

        StringBuilder obItineraryValue = new StringBuilder();
        // With departure "Athens" and arrival "London", the outbound label reads "Athens -
        // London". The inbound label below swaps them to "London - Athens".
        obItineraryValue.append(flightSearchQuery.getDepartureCity()).append(" - ").append(flightSearchQuery.getArrivalCity());
        obItinerary.setText(obItineraryValue.toString());
        // An empty or null passenger list leaves the section with its itinerary label but no
        // passenger rows.
        if (CollectionUtils.isNotEmpty(selectedFlightBooking.getDeparturePassengersDetails())) {
            fillPassengerNames(selectedFlightBooking.getDeparturePassengersDetails(), obPassengers);
        }
        // One-way searches hide the whole inbound section with GONE, so no space is left for it.
        boolean roundTrip = flightSearchQuery.getFlightSearchRequest().getRoundTrip();
        if (roundTrip) {
            StringBuilder ibItineraryValue = new StringBuilder();
            ibItineraryValue.append(flightSearchQuery.getArrivalCity()).append(" - ").append(flightSearchQuery.getDepartureCity());
            ibItinerary.setText(ibItineraryValue.toString());
            if (CollectionUtils.isNotEmpty(selectedFlightBooking.getArrivalPassengersDetails())) {
                fillPassengerNames(selectedFlightBooking.getArrivalPassengersDetails(), ibPassengers);
            }
        } else {
            ibSection.setVisibility(View.GONE);
        }
    }

    private void fillPassengerNames(List<PassengerDetails> passengersDetails, ViewGroup passengersModalSection) {
        // Each passenger gets its own row. The row is inflated against the section with attach set
        // to false, so it takes layout params from that parent, and the addView at the end
        // attaches it exactly once.
        for (PassengerDetails passengerDetails : passengersDetails) {
            //Populate passengers
            View passengerRow = LayoutInflater.from(getActivity()).inflate(R.layout.flight_booking_passenger_details_row, passengersModalSection, false);

            TextView passengerNameTv = (TextView) passengerRow.findViewById(R.id.passengerName);
            passengerNameTv.setText(passengerDetails.getFirstName() + " " + passengerDetails.getLastName());

            //Populate baggage
            TextView passengerBagView = (TextView) passengerRow.findViewById(R.id.passengerBagValue);
            // The raw baggage rule text is shown as it is next to the icon.
            passengerBagView.setText(passengerDetails.getBaggageRule());

            // The rule must be non-null, since equals is called on it.
            if (passengerDetails.getBaggageRule().equals(NO_BAGGAGE)) {
                ImageView passengerBagImg = (ImageView) passengerRow.findViewById(R.id.passengerBagImage);
                passengerBagImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.results_nobaggage));
            } else {
                ImageView passengerBagImg = (ImageView) passengerRow.findViewById(R.id.passengerBagImage);
                passengerBagImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.results_baggage));
            }

            // Rows are appended in the list's order, after any rows already in the section.
            passengersModalSection.addView(passengerRow);
        }
    }

    private void initializeViews() {
        obSection = (LinearLayout) findViewById(R.id.obSection);
        obItinerary = (TextView) findViewById(R.id.obItinerary);
        obPassengers = (LinearLayout) findViewById(R.id.obPassengers);
        ibSection = (LinearLayout) findViewById(R.id.ibSection);
        ibItinerary = (TextView) findViewById(R.id.ibItinerary);
        ibPassengers = (LinearLayout) findViewById(R.id.ibPassengers);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // The title bar has to be turned off before the dialog's content is set, so it is
        // requested right after the base dialog is created.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    private void initializeListeners() {
        Button okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flightBookingPassengerDetailsModal.dismiss();
            }
        });
    }

    @Override
    public String getFragmentNameForEvent() {
        return "PassengerDetailsDialog";
    }

}
