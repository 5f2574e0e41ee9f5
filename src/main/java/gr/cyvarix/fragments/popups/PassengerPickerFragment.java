/*
 * Shows a dialog for setting adult, child and infant passenger counts, using the codes ADT, CHD
 * and INF. A PassengerSelectorAdapter holds both the edited counts and the previous ones. Submit
 * sends the adapter's current map to the parent fragment's listener and keeps it for later.
 * Cancel, the back key or a tap outside first restores the previous counts into the same map
 * objects, then sends them to the listener. Each path then closes the dialog. The parent fragment
 * must implement OnPassengerUpdateListener.
 */
package gr.cyvarix.fragments.popups;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.brivelix.models.common.Passenger;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.PassengerSelectorAdapter;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;
import gr.cyvarix.tools.tags.modular.events.flights.FlightPassengerPickerEvent;

import java.util.ArrayList;
import java.util.HashMap;

public class PassengerPickerFragment extends DefaultDialogFragment {


    private static final String LISTENER_IMPLEMENTATION_ERROR = "must implement OnPassengerUpdateListener";
    private ArrayList<Passenger> availablePassengerTypes;
    /**
     * Counts given before the dialog opens. They are passed to the adapter when it is built and
     * replaced with the adapter's map on submit.
     */
    private HashMap<String, Passenger> selectedValues;
    private Button submitButton, cancelButton;
    private PassengerSelectorAdapter passengerAdapter;
    OnPassengerUpdateListener onPassengerUpdateListener;

    public PassengerPickerFragment() {
    }

    /**
     * Casts the parent fragment to the listener. A parent that does not implement the interface
     * causes a ClassCastException carrying LISTENER_IMPLEMENTATION_ERROR.
     */
    public void setParentFragmentSelectionListener(Fragment parentFragment) {
        try {
            onPassengerUpdateListener = (OnPassengerUpdateListener) parentFragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(parentFragment.toString()
                    + LISTENER_IMPLEMENTATION_ERROR);
        }
    }


    @Override
    public void logView() {
        new FlightPassengerPickerEvent(getContext(), "Viewed").logAll();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.passenger_selector_fragment, container, false);

        submitButton = (Button) findViewById(R.id.passengerFragmentSubmitButton);
        cancelButton = (Button) findViewById(R.id.passengerFragmentCancelButton);

        // This must run before the buttons can be used, because every exit path calls
        // onPassengerUpdateListener.
        setParentFragmentSelectionListener(getParentFragment());

        populateAvailablePassengerTypes();
        initializePassengerAdapter();

        submitButton.setOnClickListener(v -> {
            onPassengerUpdateListener.onPassengerUpdate(passengerAdapter.getSelectedValues());
            selectedValues = passengerAdapter.getSelectedValues();
            this.dismiss();
        });

        cancelButton.setOnClickListener(v -> {
            // Reset the passenger values to old.
            cancelSelection();
            this.dismiss();
        });

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Writes the previous counts back into the adapter's Passenger objects, then reports them. The
     * listener therefore gets the same map instance, holding the old numbers.
     */
    private void cancelSelection() {
        resetSelectedValuesToPrevious(passengerAdapter.getSelectedValues(), passengerAdapter.getOldSelectedValues());
        onPassengerUpdateListener.onPassengerUpdate(passengerAdapter.getSelectedValues());
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel from the back key or an outside tap goes through here, so it restores the
        // counts just as the cancel button does.
        cancelSelection();
        super.onCancel(dialog);
    }

    private void populateAvailablePassengerTypes() {
        // The order ADT, CHD, INF decides the row order in the list.
        availablePassengerTypes = new ArrayList<Passenger>() {{
            add(new Passenger("ADT"));
            add(new Passenger("CHD"));
            add(new Passenger("INF"));
        }};
    }


    private void initializePassengerAdapter() {

        // The adapter is built only once, so setSelectedValues only affects it if it is called
        // before the first onCreateView.
        if (passengerAdapter == null) {
            passengerAdapter = new PassengerSelectorAdapter(
                    getActivity(),
                    R.layout.passenger_selector_row,
                    availablePassengerTypes,
                    selectedValues);
        }

        ListView passengerListView = (ListView) findViewById(R.id.passengerSelectorList);
        passengerListView.setAdapter(passengerAdapter);
    }

    /**
     * Both maps must contain the keys ADT, CHD and INF. A missing key gives null, and calling or
     * unboxing null throws NullPointerException. For example, previous {ADT=2, CHD=0, INF=1} sets
     * those numbers back on the current Passenger objects.
     */
    private void resetSelectedValuesToPrevious(HashMap<String, Passenger> currentValues,
                                               HashMap<String, Integer> previousValues) {

        currentValues.get("ADT").setNumber(previousValues.get("ADT"));
        currentValues.get("CHD").setNumber(previousValues.get("CHD"));
        currentValues.get("INF").setNumber(previousValues.get("INF"));
    }

    public HashMap<String, Passenger> getSelectedValues() {
        return selectedValues;
    }

    public void setSelectedValues(HashMap<String, Passenger> selectedValues) {
        this.selectedValues = selectedValues;
    }

    @Override
    public String getFragmentNameForEvent() {
        return "Flight PassengerPicker";
    }

    public interface OnPassengerUpdateListener {
        void onPassengerUpdate(HashMap<String, Passenger> passengers);
    }

}
