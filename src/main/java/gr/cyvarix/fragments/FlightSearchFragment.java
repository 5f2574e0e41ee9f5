/*
 * Drives the flight search mask. It binds outbound and inbound date fields, a cabin class field
 * and a button that clears the inbound date, on top of the airport fields, dates and codes held by
 * DefaultFlightSearchFragment. Clicks open date pickers or a cabin class dialog. Results come back
 * through onActivityResult and onCabinClassSelection and are written both to the views and,
 * through the setters, to the base class state. The mask can also be refilled from a saved query
 * or from the FlightSearchFragmentView singleton. After each refill and after every activity
 * result, the search button is enabled only once both airport codes and an outbound date are set.
 */
package gr.cyvarix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.common.CabinClass;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.abstracts.DefaultFlightSearchFragment;
import gr.cyvarix.fragments.popups.CabinClassPickerFragment;
import gr.cyvarix.fragments.tags.FragmentTags;
import gr.cyvarix.models.flight.FlightSearchFragmentView;
import gr.cyvarix.tools.Utils;

import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;

import timber.log.Timber;

/**
 * Fragment containing everything related to the search mask
 * - Extends class {@link DefaultFlightSearchFragment} and implements interfaces
 * {@link CabinClassPickerFragment.OnCabinClassSelectionListener}, {@link FragmentTags}
 */
public class FlightSearchFragment extends DefaultFlightSearchFragment implements CabinClassPickerFragment.OnCabinClassSelectionListener, FragmentTags {

    /* Views */
    private TextView obDateTextView, ibDateTextView;
    /**
     * Shown only while an inbound date is set; tapping it turns the search back into a one-way
     * search.
     */
    private ImageView deleteIbDateButtonImage;

    /**
     * The layout comes from getInflatedView and is stored in the inherited fragmentView; the view
     * actually returned is the one the base implementation produces.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /* Set the layout file to be inflated */
        fragmentView = getInflatedView(inflater, container);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initializeDefaultValues() {
        super.initializeDefaultValues();
    }

    /**
     * Relies on initializeViews having already assigned these views, since calling this first
     * would dereference null fields; every click is routed to this fragment's onClick.
     */
    @Override
    protected void initializeListeners() {
        super.initializeListeners();

        /* TextViews */
        obDateTextView.setOnClickListener(this);
        ibDateTextView.setOnClickListener(this);

        /* Set on click listeners to TextViews */
        cabinClassTextView.setOnClickListener(this);

        /* Buttons */
        deleteIbDateButtonImage.setOnClickListener(this);
    }

    /**
     * Also assigns cabinClassTextView, a field declared in the base class, from this fragment's
     * layout.
     */
    @Override
    protected void initializeViews() {
        super.initializeViews();

        /* Initialize TextViews */
        obDateTextView = (TextView) findViewById(R.id.obDateTextView);
        ibDateTextView = (TextView) findViewById(R.id.ibDateTextView);
        cabinClassTextView = (TextView) findViewById(R.id.cabinClassTextView);

        /* Initialize ImageViews */
        deleteIbDateButtonImage = (ImageView) findViewById(R.id.deleteIbDateButtonImage);
    }


    /**
     * Both date fields open the same date picker and differ only in request code, so
     * onActivityResult can tell them apart. After the local handling, every click, including ids
     * not listed here, is also passed to the base class.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.obDateTextView:
                showDatePicker(RequestCodes.OB_DATE_PICKER, true);
                break;
            case R.id.ibDateTextView:
                showDatePicker(RequestCodes.IB_DATE_PICKER, true);
                break;
            case R.id.cabinClassTextView:
                showCabinClassPickerFragment();
                break;
            case R.id.deleteIbDateButtonImage:
                resetIbDateAndUpdateSearchButtonText();
                break;
        }

        super.onClick(v);
    }

    /**
     * Resets a date value and the UI
     */
    private void resetIbDateAndUpdateSearchButtonText() {
        // Clears the stored date, empties the field and shows the inbound-date string followed by
        // a question mark as its hint. It then hides the delete button and updates the button text
        // with false, the flag also left in place by populateDateFields when no inbound date is
        // chosen.
        setIbDate(null);

        ibDateTextView.setText(null);
        ibDateTextView.setHint(getResources().getString(R.string.ibDate) + "?");
        deleteIbDateButtonImage.setVisibility(View.GONE);

        updateSearchButtonText(false);
    }

    /**
     * Date pickers return both dates in the extras selectedObDate and selectedIbDate, cast
     * straight to Date, so a missing key yields null. Which airport field is updated is chosen by
     * resultCode, not requestCode. Requests with other codes skip local handling but still reach
     * the base class and the button check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.OB_DATE_PICKER:
            case RequestCodes.IB_DATE_PICKER:
                if (data != null)
                    populateDateFields((Date) data.getExtras().get("selectedObDate"), (Date) data.getExtras().get("selectedIbDate"));

                /* Since, one can change the Airport Code as well as the date
                   in the Airport Selector Activity, include here the case of
                   the Airport Code insertion. Although it should be only in
                   the previous case, the code has been duplicated for code
                   clarity */
            case RequestCodes.OB_AIRPORT_SELECTOR:
            case RequestCodes.IB_AIRPORT_SELECTOR:
                if (data != null) {

                    /* Returned selected destination airport code and city */
                    String destinationAirportCode = data.getExtras().getString("selectedDestination");
                    String destinationCity = data.getExtras().getString("selectedDestinationCity");
                    // Both code and city must be non-empty, otherwise the result is ignored; the
                    // localized placeholder is filled with the code as argument 0 and the city as
                    // argument 1.
                    if (StringUtils.isNoneEmpty(destinationAirportCode, destinationCity)) {
                        String destinationAirport = MessageFormat.format(getResources().getString(R.string.destinationPlaceholder), destinationAirportCode, destinationCity);

                        switch (resultCode) {
                            case ResultCodes.OB_AIRPORT_SELECTOR:
                                setObAirportCode(destinationAirportCode);

                                if (obAirportTextView != null)
                                    obAirportTextView.setText(destinationAirport);
                                break;
                            case ResultCodes.IB_AIRPORT_SELECTOR:
                                setIbAirportCode(destinationAirportCode);

                                if (ibAirportTextView != null)
                                    ibAirportTextView.setText(destinationAirport);
                                break;
                        }
                    }
                }
                break;
        }

        // Runs after local handling, so the base class sees the updated codes and dates; the
        // button check comes last so it reflects both.
        super.onActivityResult(requestCode, resultCode, data);
        checkIfSearchButtonShouldBeEnabled();
    }

    @Override
    protected void populateSearchMaskFromPersistentView() {

        // Logs the reason for repopulation first, so the event is recorded even if reading the
        // saved state fails.
        Utils.logCrashlytics("Populate Search Mask From Persistent View", new HashMap<String, String>() {{
            put("description", "Activity was destroyed. Trying to repopulate the Search Mask");
        }});

        FlightSearchFragmentView persistentView = FlightSearchFragmentView.getInstance();
        // Any exception while reading the singleton's stored request or filling the fields is only
        // logged at debug level, and the base population and button check below still run. Airport
        // fields show the code, a comma, a space and the city, so ATH and Athens give "ATH,
        // Athens".
        try {
            FlightSearchRequest flightSearchRequest = persistentView.getFlightSearchRequest();
            String departureAirportCode = flightSearchRequest.getDepartureAirportCode();
            String arrivalAirportCode = flightSearchRequest.getArrivalAirportCode();

            String departureCity = persistentView.getDepartureCity();
            String departureCountry = persistentView.getDepartureCountry();

            String arrivalCity = persistentView.getArrivalCity();
            String arrivalCountry = persistentView.getArrivalCountry();

            // Each side is applied only when its airport code is non-empty, so an empty saved side
            // leaves the current field and values untouched.
            if (StringUtils.isNoneEmpty(departureAirportCode)) {
                obAirportTextView.setText(departureAirportCode.concat(",").concat(" ").concat(departureCity));
                setObAirportCode(departureAirportCode);
                setDepartureCity(departureCity);
                setDepartureCountry(departureCountry);
            }

            if (StringUtils.isNoneEmpty(arrivalAirportCode)) {
                ibAirportTextView.setText(arrivalAirportCode.concat(",").concat(" ").concat(arrivalCity));
                setIbAirportCode(arrivalAirportCode);
                setArrivalCity(arrivalCity);
                setArrivalCountry(arrivalCountry);
            }

        } catch (Exception e) {
            Timber.d(e);
        }

        super.populateSearchMaskFromPersistentView();
        checkIfSearchButtonShouldBeEnabled();
    }

    /**
     * The button text is first set with true. When an outbound date exists but no inbound date,
     * reset runs and sets it again with false, so the last call decides. If the outbound date is
     * null, both dates are still stored, but no field or delete button changes.
     */
    @Override
    protected void populateDateFields(Date obDate, Date ibDate) {
        updateSearchButtonText(true);
        this.setObDate(obDate);
        this.setIbDate(ibDate);

        if (getObDate() != null) {
            obDateTextView.setText(DateUtils.formatDateToNiceViewMinimumWithoutWeekday(getObDate()));

            if (getIbDate() != null) {
                ibDateTextView.setText(DateUtils.formatDateToNiceViewMinimumWithoutWeekday(getIbDate()));
                deleteIbDateButtonImage.setVisibility(View.VISIBLE);
            } else {
                resetIbDateAndUpdateSearchButtonText();
            }
        }
    }

    /**
     * Displays the {@link CabinClassPickerFragment} fragment
     */
    private void showCabinClassPickerFragment() {
        // Uses the child fragment manager, so the dialog is scoped to this fragment, and
        // preselects the current cabin class code.
        FragmentManager fm = getChildFragmentManager();
        CabinClassPickerFragment dialogFragment = new CabinClassPickerFragment();
        dialogFragment.setSelectedCabinClass(this.getCabinClassCode());
        dialogFragment.show(fm.beginTransaction(), "cabinClassPickerFragment");
    }

    /**
     * The list position is ignored. The name goes to the field and to the base class, and the code
     * goes only to the base class.
     */
    @Override
    public void onCabinClassSelection(int position, CabinClass cabinClass) {
        cabinClassTextView.setText(cabinClass.getName());

        // Set the cabin class text and code to the fields in the super class
        this.setCabinClassText(cabinClass.getName());
        this.setCabinClassCode(cabinClass.getCode());
    }

    /**
     * Unlike the persistent-view path, a null city is replaced by an empty string, so ATH with no
     * city shows "ATH, ". City and country values are set apart from the airport codes, each only
     * when non-empty, so blank values in the query never overwrite existing ones.
     */
    @Override
    public void populateSearchMask(FlightSearchQuery flightSearchQuery) {
        FlightSearchRequest flightSearchRequest = flightSearchQuery.getFlightSearchRequest();
        String departureAirportCode = flightSearchRequest.getDepartureAirportCode();
        String arrivalAirportCode = flightSearchRequest.getArrivalAirportCode();

        String departureCity = flightSearchQuery.getDepartureCity();
        String departureCountry = flightSearchQuery.getDepartureCountry();

        String arrivalCity = flightSearchQuery.getArrivalCity();
        String arrivalCountry = flightSearchQuery.getArrivalCountry();

        if (StringUtils.isNoneEmpty(departureAirportCode)) {
            obAirportTextView.setText(departureAirportCode.concat(",").concat(" ").concat(departureCity != null ? departureCity : ""));
            setObAirportCode(departureAirportCode);
        }

        if (StringUtils.isNoneEmpty(arrivalAirportCode)) {
            ibAirportTextView.setText(arrivalAirportCode.concat(",").concat(" ").concat(arrivalCity != null ? arrivalCity : ""));
            setIbAirportCode(arrivalAirportCode);
        }

        if (StringUtils.isNoneEmpty(departureCity))
            setDepartureCity(departureCity);

        if (StringUtils.isNoneEmpty(departureCountry))
            setDepartureCountry(departureCountry);

        if (StringUtils.isNoneEmpty(arrivalCity))
            setArrivalCity(arrivalCity);

        if (StringUtils.isNoneEmpty(arrivalCountry))
            setArrivalCountry(arrivalCountry);

        super.populateSearchMask(flightSearchQuery);
        checkIfSearchButtonShouldBeEnabled();
    }

    @Override
    public void setIsRecentSearchUpdate(boolean recentSearchUpdate) {
        isRecentSearchUpdate = recentSearchUpdate;
    }

    /**
     * Checks if all information has been completed. If so, enables the search button, otherwise disables it
     */
    private void checkIfSearchButtonShouldBeEnabled() {
        // Nothing happens if the button is not bound yet. No inbound date is required, so a
        // one-way search with two airports and an outbound date enables it. A missing outbound
        // date disables it even when both airports are set.
        if (searchButton != null) {
            boolean clickable = StringUtils.isNotEmpty(getObAirportCode()) && StringUtils.isNotEmpty(getIbAirportCode()) && getObDate() != null;

            if (clickable)
                searchButton.setEnabled(true);
            else
                searchButton.setEnabled(false);
        }
    }
}
