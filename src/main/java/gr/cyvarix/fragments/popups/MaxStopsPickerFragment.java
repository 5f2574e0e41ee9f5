/*
 * Shows a dialog that lists the allowed stop counts for flights and reports the chosen one. When
 * the view is created, it builds the list of choices from the flight filter's minimum and maximum
 * available stops. It then binds the hosting activity as the listener and fills a ListView through
 * a FlightStopsAdapter. Tapping a row sends the row index and its FlightStop to the listener, then
 * closes the dialog. The preselected index must be set before the view is created, because the
 * adapter reads it only when it is first built.
 */
package gr.cyvarix.fragments.popups;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.brivelix.models.filter.FlightStop;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.flights.FlightStopsAdapter;
import gr.cyvarix.externalServices.flight.FlightFilterManager;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;
import gr.cyvarix.tools.tags.modular.events.flights.FlightMaxStopsPickerEvent;

import java.util.ArrayList;
import java.util.List;

public class MaxStopsPickerFragment extends DefaultDialogFragment {

    /**
     * Receives the chosen stop count; it is taken from the hosting activity in onCreateView.
     */
    OnMaxStopsSelectionListener onMaxStopsSelectionListener;
    /**
     * Row to mark as selected. It is passed to the adapter only when the adapter is constructed.
     */
    private int maxStopsSelectedIndex;
    private List<FlightStop> flightStops;
    FlightStopsAdapter flightStopsAdapter;

    public MaxStopsPickerFragment() {

    }

    /**
     * Binds the given activity as the listener. If the activity does not implement the interface,
     * the cast fails and a ClassCastException with a clearer message is thrown instead.
     */
    public void setParentFragmentSelectionListener(Activity parentFragment) {
        try {
            onMaxStopsSelectionListener = (OnMaxStopsSelectionListener) parentFragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(parentFragment.toString()
                    + " must implement OnMaxStopsSelectionListener");
        }
    }

    @Override
    public void logView() {
        new FlightMaxStopsPickerEvent(getContext(), "Viewed").logAll();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The choices are built before the list is filled, because populateMaxStopsList hands
        // flightStops to the adapter.
        fragmentView = inflater.inflate(R.layout.max_stops_selector_fragment, container, false);
        initializeAvailableFlightStops();
        setParentFragmentSelectionListener(getActivity());
        populateMaxStopsList();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog gets its content, so it is
        // done here, where the dialog is first created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setMaxStopsSelectedIndex(int maxStopsSelectedIndex) {
        this.maxStopsSelectedIndex = maxStopsSelectedIndex;
    }


    /**
     * Adds one FlightStop for each stop count from the filter's minimum up to its maximum, capped
     * at two. For example, min 0 and max 2 give no stops, one stop and two stops, while min 1 and
     * max 1 give only one stop. A minimum outside 0 to 2 leaves the list empty, and min 0 with a
     * maximum above 2 gives only no stops.
     */
    private void initializeAvailableFlightStops() {
        flightStops = new ArrayList<>();
        final int minStopsAvailable = FlightFilterManager.getManagerInstance().getFlightFilter().getMinStopsAvailable();
        final int maxStopsAvailable = FlightFilterManager.getManagerInstance().getFlightFilter().getMaxStopsAvailable();

        switch (minStopsAvailable) {
            case 0:
                flightStops.add(new FlightStop(getActivity().getResources().getString(R.string.noStops), 0));
                switch (maxStopsAvailable) {
                    case 1:
                        flightStops.add(new FlightStop(getActivity().getResources().getString(R.string.oneStop), 1));
                        break;
                    case 2:
                        flightStops.add(new FlightStop(getActivity().getResources().getString(R.string.oneStop), 1));
                        flightStops.add(new FlightStop(getActivity().getResources().getString(R.string.twoStops), 2));
                    // Case 2 runs on into default, which only breaks, so both rows added above are
                    // kept.
                    default:
                        break;
                }
                break;
            case 1:
                flightStops.add(new FlightStop(getActivity().getResources().getString(R.string.oneStop), 1));
                switch (maxStopsAvailable) {
                    case 2:
                        flightStops.add(new FlightStop(getActivity().getResources().getString(R.string.twoStops), 2));
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                flightStops.add(new FlightStop(getActivity().getResources().getString(R.string.twoStops), 2));
                break;
            default:
                break;
        }
    }


    /**
     * The adapter is reused if it already exists, so a second call does not replace its data or
     * selected index.
     */
    private void populateMaxStopsList() {
        if (flightStopsAdapter == null) {
            flightStopsAdapter = new FlightStopsAdapter(getActivity(), R.layout.max_stops_selector_row, flightStops, maxStopsSelectedIndex);
        }
        ListView listView = (ListView) findViewById(R.id.maxStopsSelectorList);
        listView.setAdapter(flightStopsAdapter);
        // The click position i is used directly as an index into flightStops, so rows and list
        // entries must stay in the same order.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            onMaxStopsSelectionListener.onMaxStopsSelection(i, flightStops.get(i));
            this.dismiss();
        });
    }


    @Override
    public String getFragmentNameForEvent() {
        return "Flight MaxStopsPicker";
    }

    /**
     * Implemented by the hosting activity to receive the tapped row's index and its FlightStop.
     */
    public interface OnMaxStopsSelectionListener {
        void onMaxStopsSelection(int index, FlightStop flightStop);
    }
}
