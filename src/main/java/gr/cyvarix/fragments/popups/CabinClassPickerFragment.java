/*
 * Lets the user pick a cabin class from a fixed list of five entries and reports the choice to the
 * fragment that hosts this dialog. onCreateView builds the list, binds the parent fragment as the
 * listener, then fills the ListView. A tap notifies the listener with the row position and entry,
 * then closes the dialog. The dialog must run as a child fragment whose parent implements
 * OnCabinClassSelectionListener, because both the labels and the listener come from
 * getParentFragment().
 */
package gr.cyvarix.fragments.popups;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivelix.models.common.CabinClass;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.CabinClassAdapter;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;
import gr.cyvarix.tools.tags.modular.events.flights.FlightCabinClassEvent;

import java.util.ArrayList;
import java.util.List;

public class CabinClassPickerFragment extends DefaultDialogFragment {

    OnCabinClassSelectionListener onCabinClassSelectionListener;
    private List<CabinClass> availableCabinClasses;
    private String selectedCabinClass;
    CabinClassAdapter cabinClassAdapter;

    public interface OnCabinClassSelectionListener {
        void onCabinClassSelection(int position, CabinClass cabinClass);
    }

    /**
     * The cast is checked here so that a wrong parent fails at view creation, with a message
     * naming that parent, rather than later on a tap.
     */
    public void setParentFragmentSelectionListener(Fragment newFragment) {
        try {
            this.onCabinClassSelectionListener = (OnCabinClassSelectionListener) newFragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(newFragment.toString() + " must implement OnCabinClassSelectionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.fragmentView = inflater.inflate(R.layout.cabin_class_selector_fragment, container, false);

        initializeAvailableCabinClasses();
        setParentFragmentSelectionListener(getParentFragment());
        populateCabinClassList();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void logView() {
        new FlightCabinClassEvent(getContext(), "Viewed").logAll();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    /**
     * Only takes effect if called before the view is first created, since the value is handed to
     * the adapter when the adapter is built.
     */
    public void setSelectedCabinClass(String selectedCabinClass) {
        this.selectedCabinClass = selectedCabinClass;
    }

    private void initializeAvailableCabinClasses() {
        // Entry order fixes the list positions 0 to 4 that the listener receives. Tapping the
        // third row gives position 2 and the "Economy Premium" entry, whose label is a fixed
        // literal rather than a string resource.
        availableCabinClasses = new ArrayList<CabinClass>() {{
            add(new CabinClass(getParentFragment().getResources().getString(R.string.anySeat), ""));
            add(new CabinClass(getParentFragment().getResources().getString(R.string.seatEconomy), "Y"));
            add(new CabinClass("Economy Premium", "W"));
            add(new CabinClass(getParentFragment().getResources().getString(R.string.seatBusiness), "C"));
            add(new CabinClass(getParentFragment().getResources().getString(R.string.seatFirst), "F"));
        }};
    }

    private void populateCabinClassList() {
        // The adapter is built on the first view creation only. A recreated view reuses it with
        // the arguments it was first built with.
        if (cabinClassAdapter == null) {
            cabinClassAdapter =
                    new CabinClassAdapter(getActivity(), R.layout.cabin_class_selector_row, availableCabinClasses, selectedCabinClass);
        }

        ListView cabinClassList = (ListView) findViewById(R.id.cabinClassSelectorList);
        cabinClassList.setAdapter(cabinClassAdapter);
        cabinClassList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Notifies before dismissing, so the parent gets the choice while this dialog is
                // still attached.
                onCabinClassSelectionListener.onCabinClassSelection(position, availableCabinClasses.get(position));
                CabinClassPickerFragment.this.dismiss();
            }
        });
    }

    @Override
    public String getFragmentNameForEvent() {
        return "Flight CabinClass";
    }
}
