/*
 * Runs a flight search form. onCreateView binds the views, wires the clicks and sets defaults,
 * then fills the form from a FlightSearchQuery found in the fragment arguments or else the host
 * intent, and may then overlay the state held by FlightSearchFragmentView. The airport pickers run
 * as activities, and their results come back through onActivityResult into the airport code, city
 * and country fields. Pressing search checks connectivity, copies the form into the shared
 * FlightSearchRequest and FlightSearchQuery, validates them, saves a recent search, logs analytics
 * and navigates to results. Date display is left to subclasses through populateDateFields.
 */
package gr.cyvarix.fragments.abstracts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.common.Passenger;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.activities.FlavorMainActivity;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.interfaces.DoNotCloseActivityOnNetworkIssue;
import gr.cyvarix.activities.selectors.CalendarActivity;
import gr.cyvarix.activities.selectors.DestinationSelectorActivity;
import gr.cyvarix.fragments.FlightRecentSearchesFragment;
import gr.cyvarix.fragments.popups.PassengerPickerFragment;
import gr.cyvarix.fragments.tags.FragmentTags;
import gr.cyvarix.helpers.FlightSearchFragmentViewInstanceHelper;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.models.flight.FlightSearchFragmentView;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.storage.RecentSearchSharedPreferences;
import gr.cyvarix.tools.tags.TravelBookingStep;
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightSearchAttributes;
import gr.cyvarix.tools.tags.modular.attributes.funnels.TravelFunnelAttributes;
import gr.cyvarix.tools.tags.modular.events.flights.FlightSearchEvent;
import gr.cyvarix.tools.tags.modular.funnels.TravelFunnel;
import gr.cyvarix.validators.FlightSelectorValidator;
import gr.cyvarix.validators.FlightSelectorValidatorHandler;

import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.collections4.MapUtils;
import org.joda.time.LocalDate;

import timber.log.Timber;

/**
 * Serves as its own click listener for every tappable form view and as the passenger picker
 * callback. The form state lives in the fields below, and prepareSearchQuery reads it only when
 * search is pressed.
 */
public abstract class DefaultFlightSearchFragment extends DefaultFragment implements FragmentTags, DoNotCloseActivityOnNetworkIssue, View.OnClickListener, PassengerPickerFragment.OnPassengerUpdateListener {

    protected TextView obAirportTextView;
    private String obAirportCode;
    private String departureCity;
    private String departureCountry;
    /**
     * Selected airport text, code, city and country are kept as separate fields, so invertAirports
     * and onActivityResult must update all four of a side together.
     */
    protected TextView ibAirportTextView;
    private String ibAirportCode;
    private String arrivalCity;
    private String arrivalCountry;
    private ImageButton invertAirportImageButton;
    protected TextView ibAirportSubtitleTextView;
    protected TextView obAirportSubtitleTextView;

    protected SwitchCompat directFlightsSwitch;
    protected SwitchCompat extendedDatesFlightSearchSwitch;
    protected View extendedDatesFlightSearchSwitchLayout;

    protected Button searchButton;
    protected boolean isRecentSearchUpdate;
    /**
     * Keyed by "ADT", "CHD" and "INF". validateSearchQuery and prepareSearchQuery call getNumber
     * on all three, so the map must always hold these keys.
     */
    protected HashMap<String, Passenger> passengerSelectedValues;
    protected TextView passengerTextView;
    protected TextView passengerCountTextView;
    protected TextView cabinClassTextView;
    private Date tempIbDate;
    protected Date obDate;
    protected Date ibDate;

    private String cabinClassCode;
    private String cabinClassText;
    private String preferredAirlineCode;
    private TextView preferredAirlineName;
    private View preferredAirlineLayout;
    private String preferredAirlineText;

    /**
     * Package-private and created in onCreateView only when still null, so it outlives view
     * recreation; cancelSubscriptions clears it without replacing it.
     */
    ListCompositeDisposable rxDisposables;

    private ProgressDialog progressDialog;

    private FlightSearchQuery flightSearchQuery;
    private FlightSearchRequest flightSearchRequest;
    private ImageView preferredAirline;
    /**
     * Arms the two-tap removal of the preferred airline chip; see cancelPreferredAirline.
     */
    private boolean shouldWeCancelPreferredAirline;
    /**
     * Holds the airline icon taken off the chip on the first tap, so the second tap can put it
     * back.
     */
    private Drawable preferredAirlineIcon;

    /**
     * Starts codes and airline text as empty strings rather than null. It creates one query and
     * one request object, which every later search overwrites and reuses.
     */
    public DefaultFlightSearchFragment() {

        this.cabinClassCode = "";
        this.preferredAirlineCode = "";
        this.flightSearchQuery = new FlightSearchQuery();
        this.flightSearchRequest = new FlightSearchRequest();
        this.preferredAirlineText = "";
    }

    /* ******************************************************************** */
    /*                              Events                                  */
    /* *******************************************************************  */
    @Override
    public void logView() {
        // Logs the "Viewed" analytics event each time the form is reported as shown.
        new FlightSearchEvent(getContext(), "Viewed").logAll();
    }

    /* ******************************************************************** */
    /*                              Components                              */
    /* ******************************************************************** */

    @Inject
    FlightDataManager flightDataManager;

    /* ******************************************************************** */
    /*                              Helpers                                 */
    /* ******************************************************************** */

    private RecentSearchSharedPreferences prefs;

    /* ******************************************************************** */
    /*                              Overrides                               */
    /* ******************************************************************** */

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Injection must happen here, before onCreateView, because onSearch depends on the
        // injected flightDataManager.
        fragmentComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, final Bundle savedInstanceState) {
        // prefs is created here, so searchFlights and enableRecentSearches may only run once a
        // view has been created.
        prefs = new RecentSearchSharedPreferences(getContext());
        if (rxDisposables == null) {
            rxDisposables = new ListCompositeDisposable();
        }
        // Binding, listeners and defaults must come before any population:
        // populatePassengerElements writes into passengerSelectedValues, which only
        // initializeDefaultValues creates.
        initializeViews();
        initializeListeners();
        initializeDefaultValues();

        final Bundle args = getArguments();

        // Fragment arguments take precedence; the host activity's intent is consulted only when
        // the arguments carry no query.
        if (shouldTheSearchFormBeFilled(args)) {
            FlightSearchQuery searchQuery = (FlightSearchQuery) args.getSerializable("flightResultQuery");
            if (searchQuery != null) {
                populateSearchMask(searchQuery);
            }
        } else {
            Bundle bundle = this.getActivity().getIntent().getExtras();
            if (shouldTheSearchFormBeFilled(bundle)) {
                FlightSearchQuery searchQuery = (FlightSearchQuery) bundle.getSerializable("flightResultQuery");
                if (searchQuery != null) {
                    populateSearchMask(searchQuery);
                    // remove the query from the intent so it is not applied again
                    this.getActivity().getIntent().removeExtra("flightResultQuery");
                }
            }
        }

        // Runs after the query fill, so a recreated fragment's persisted dates, passengers, cabin
        // class and switches overwrite what the query set.
        if (args != null && args.getBoolean("shouldRecreateFragment")) {
            populateSearchMaskFromPersistentView();
        }

        return super.onCreateView(layoutInflater, container, savedInstanceState);
    }

    /**
     * Inflates the search layout without attaching it to the container; subclasses may return a
     * different layout.
     */
    protected View getInflatedView(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(R.layout.flight_search_activity, container, false);
    }

    /**
     * Restores the form from the FlightSearchFragmentView holder that prepareSearchQuery fills
     * through FlightSearchFragmentViewInstanceHelper. The preferred airline and airports are not
     * restored here.
     */
    protected void populateSearchMaskFromPersistentView() {
        FlightSearchFragmentView instance = FlightSearchFragmentView.getInstance();

        try {
            FlightSearchRequest request = instance.getFlightSearchRequest();

            checkDatesAreValidAndPopulateDateFields(request.getOutboundDate(), request.getInboundDate());
            populatePassengerElements(request);
            populateCabinClass(request.getPreferredClass(), instance.getCabinClassText());
            directFlightsSwitch.setChecked(request.getDirectFlight());
            extendedDatesFlightSearchSwitch.setChecked(request.getExtendedDates());
        } catch (Exception exception) {
            Timber.d(exception);
        }
    }

    /**
     * Builds one tab whose content is an existing view id and appends it to the host, so tabs
     * appear in call order.
     */
    protected void createNewTab(TabHost tabHost, String tabTag, String tabIndicator, int tabContentId) {
        final TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTag);
        tabSpec.setIndicator(tabIndicator);
        tabSpec.setContent(tabContentId);
        tabHost.addTab(tabSpec);
    }

    /**
     * Picks the round-trip or one-way label; subclasses decide when to call it.
     */
    protected void updateSearchButtonText(boolean isRoundTrip) {
        searchButton.setText(isRoundTrip ? getString(R.string.flightSearchRoundTrip) : getString(R.string.flightSearchOneWay));
    }

    private boolean shouldTheSearchFormBeFilled(Bundle bundle) {
        // True only for a non-null bundle that carries a "flightResultQuery" entry; the cast and
        // null check are left to the callers.
        return bundle != null && bundle.getSerializable("flightResultQuery") != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recent searches may have changed while paused, so drawer availability is re-evaluated on
        // each resume.
        enableRecentSearches();
        // A recent search is applied only when both setRecentSearch and
        // setIsRecentSearchUpdate(true) were called; clearing the flag makes it apply once.
        if (recentSearchQuery != null && isRecentSearchUpdate) {
            populateSearchMask(recentSearchQuery);
            isRecentSearchUpdate = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) getActivity()).hideRightDrawerToggle();
    }

    protected void initializeDefaultValues() {
        initializeDefaultPassengerValues();
        // The default cabin text is the "any seat" string with an empty code, and
        // populateCabinClass keeps both unless it gets a non-empty code and text.
        cabinClassText = getResources().getString(R.string.anySeat);
    }

    protected void initializeViews() {
        // cabinClassTextView is not bound here, so it stays null unless a subclass assigns it;
        // populateCabinClass checks for that.
        obAirportTextView = (TextView) findViewById(R.id.obAirportTextView);
        ibAirportTextView = (TextView) findViewById(R.id.ibAirportTextView);
        invertAirportImageButton = (ImageButton) findViewById(R.id.invertAirportButton);
        searchButton = (Button) findViewById(R.id.searchButton);
        directFlightsSwitch = (SwitchCompat) findViewById(R.id.directFlightSwitch);
        extendedDatesFlightSearchSwitch = (SwitchCompat) findViewById(R.id.extendedDatesFlightSearchSwitch);
        extendedDatesFlightSearchSwitchLayout = findViewById(R.id.extendedDatesFlightSearchSwitchLayout);
        passengerTextView = (TextView) findViewById(R.id.passengerTextView);
        passengerCountTextView = (TextView) findViewById(R.id.passengerCountText);
        preferredAirlineName = (TextView) findViewById(R.id.preferredAirlineName);
        preferredAirlineLayout = findViewById(R.id.preferredAirlineLayout);
        preferredAirline = (ImageView) findViewById(R.id.preferredAirline);
    }

    protected void initializeListeners() {
        obAirportTextView.setOnClickListener(this);
        ibAirportTextView.setOnClickListener(this);
        invertAirportImageButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        passengerTextView.setOnClickListener(this);
        preferredAirlineLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; clicks from any other view fall through and do nothing.
        switch (view.getId()) {
            case R.id.obAirportTextView:
                showAirportSelector(RequestCodes.OB_AIRPORT_SELECTOR);
                break;
            case R.id.ibAirportTextView:
                showAirportSelector(RequestCodes.IB_AIRPORT_SELECTOR);
                break;
            case R.id.invertAirportButton:
                invertAirports();
                break;
            case R.id.searchButton:
                proceedIfNetworkIsAvailable();
                break;
            case R.id.passengerTextView:
                showPassengerPickerFragment();
                break;
            case R.id.preferredAirlineLayout:
                cancelPreferredAirline();
                break;
        }
    }

    /**
     * Removing an airline takes two taps. The first tap saves the current icon, shows a delete
     * icon and arms the flag. The second tap hides the chip, empties the text and code so
     * prepareSearchQuery sends no airline, restores the icon and disarms.
     */
    private void cancelPreferredAirline() {
        if (shouldWeCancelPreferredAirline) {
            preferredAirlineLayout.setVisibility(View.GONE);
            preferredAirlineText = "";
            preferredAirlineCode = "";
            preferredAirline.setImageDrawable(preferredAirlineIcon);
            shouldWeCancelPreferredAirline = false;
        } else {
            preferredAirlineIcon = preferredAirline.getDrawable();
            preferredAirline.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.promo_chip_delete_icon));
            shouldWeCancelPreferredAirline = true;
        }
    }

    /**
     * Offline searches are stopped before the query is built, so the shared request keeps its
     * previous content and only a toast appears.
     */
    protected void proceedIfNetworkIsAvailable() {
        if (Utils.isOnline(getActivity())) {
            prepareSearchQuery();
            searchFlights(validateSearchQuery());
        } else {
            UiUxUtils.showToast(getActivity(), R.string.internetNotAvailable, true);
        }
    }

    private void cancelSubscriptions() {
        if (rxDisposables != null) {
            rxDisposables.clear();
        }
    }

    /**
     * The query is saved to recent searches before onSearch, so the adapter refresh that onSearch
     * starts can already see it.
     */
    private void searchFlights(boolean isQueryValid) {
        if (!isQueryValid) {
            return;
        }

        prefs.addToFlightRecentSearches(flightSearchQuery);

        onSearch();
        logPerformed();
        logFunnel();
    }

    private void logPerformed() {
        // Reads getFlightSearchQuery, so it reflects the state that prepareSearchQuery just wrote.
        new FlightSearchEvent(getContext(), "Performed", new FlightSearchAttributes(getFlightSearchQuery())).logAll();
    }

    private void logFunnel() {
        new TravelFunnel(getContext(), new TravelFunnelAttributes(flightSearchQuery, null, TravelBookingStep.search)).logAll();
    }

    /**
     * Passes passenger counts, airport codes and dates to FlightSelectorValidator. On failure it
     * joins every message with a newline and drops the final one, for example "A" and "B" become
     * "A\nB\nB"→ shown as "A\nB", all in a single toast.
     */
    protected boolean validateSearchQuery() {
        FlightSelectorValidator validator = new FlightSelectorValidator(
                passengerSelectedValues.get("ADT").getNumber(),
                passengerSelectedValues.get("CHD").getNumber(),
                passengerSelectedValues.get("INF").getNumber(),
                getObAirportCode(),
                getIbAirportCode(),
                getObDate(),
                getIbDate());

        FlightSelectorValidatorHandler validatorHandler = new FlightSelectorValidatorHandler(validator, getContext());

        if (!validatorHandler.validate()) {
            String message = "";

            for (String alertMessage : validatorHandler.getMessages()) {
                message += alertMessage + "\n";
            }
            message = message.substring(0, message.length() - 1);
            UiUxUtils.showToast(getActivity(), message, true);
            return false;
        }

        return true;
    }

    /**
     * Swaps text, code, city and country between the two sides, using temporaries taken before any
     * write. Dates and passengers are untouched.
     */
    private void invertAirports() {
        RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                getActivity(),
                R.anim.button_180_rotate);
        invertAirportImageButton.startAnimation(rotateAnimation);

        String tempAirportText = obAirportTextView.getText().toString();
        String ibAirportText = ibAirportTextView.getText().toString();
        String tempAirportCode = getObAirportCode();
        String tempCity = getDepartureCity();
        String tempCountry = getDepartureCountry();

        obAirportTextView.setText(ibAirportText);
        setObAirportCode(getIbAirportCode());
        setDepartureCity(getArrivalCity());
        setDepartureCountry(getArrivalCountry());
        ibAirportTextView.setText(tempAirportText);
        setIbAirportCode(tempAirportCode);
        setArrivalCity(tempCity);
        setArrivalCountry(tempCountry);
    }

    /**
     * Writes the current form into the single shared request and query objects, overwriting the
     * previous search.
     */
    protected void prepareSearchQuery() {
        getFlightSearchRequest().setDepartureAirportCode(getObAirportCode());
        getFlightSearchRequest().setArrivalAirportCode(getIbAirportCode());
        getFlightSearchRequest().setInboundDate(getIbDate());
        getFlightSearchRequest().setOutboundDate(getObDate());

        // The trip type is derived only from the inbound date: null means one-way, any date means
        // round trip.
        if (getFlightSearchRequest().getInboundDate() == null) {
            getFlightSearchRequest().setRoundTrip(false);
        } else {
            getFlightSearchRequest().setRoundTrip(true);
        }

        // Needs all three passenger keys; a missing key makes get return null and getNumber throw.
        getFlightSearchRequest().setPassengerAdult(passengerSelectedValues.get("ADT").getNumber());
        getFlightSearchRequest().setPassengerChild(passengerSelectedValues.get("CHD").getNumber());
        getFlightSearchRequest().setPassengerInfant(passengerSelectedValues.get("INF").getNumber());
        getFlightSearchRequest().setPreferredClass(getCabinClassCode());
        getFlightSearchRequest().setPreferredAirline(preferredAirlineCode);
        getFlightSearchRequest().setDirectFlight(directFlightsSwitch.isChecked());
        getFlightSearchRequest().setExtendedDates(extendedDatesFlightSearchSwitch.isChecked());

        flightSearchQuery.setDepartureCity(getDepartureCity());
        flightSearchQuery.setArrivalCity(getArrivalCity());
        flightSearchQuery.setDepartureCountry(getDepartureCountry());
        flightSearchQuery.setArrivalCountry(getArrivalCountry());
        flightSearchQuery.setCabinClassText(getCabinClassText());
        flightSearchQuery.setAirlineName(preferredAirlineText);

        // The query embeds the same request object, so later changes to the request also show
        // through the query.
        flightSearchQuery.setFlightSearchRequest(getFlightSearchRequest());

        FlightSearchFragmentViewInstanceHelper.fillFragmentViewInstanceWithFlightSearchQuery(flightSearchQuery);
    }

    /**
     * Sends both current dates so the calendar can show them. It is started from the host activity
     * with the request code as given.
     */
    protected void showDatePicker(int requestCode, boolean isRangeSelection) {
        Intent intent = new Intent(getActivity(), CalendarActivity.class);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("rangeSelection", isRangeSelection);
        intent.putExtra("selectedObDate", obDate);
        intent.putExtra("selectedIbDate", ibDate);
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * The selector is told which side it serves through the request code extra, and its result is
     * told apart later by the result code.
     */
    protected void showAirportSelector(int requestCode) {
        Intent intent = new Intent(getActivity(), DestinationSelectorActivity.class);
        intent.putExtra("requestCode", requestCode);
        getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // request codes 0 and 1 are the outbound and inbound airport selectors
        if (requestCode != RequestCodes.RETRIEVE_FLIGHT_RESULTS) {
            switch (requestCode) {
                case RequestCodes.OB_AIRPORT_SELECTOR:
                case RequestCodes.IB_AIRPORT_SELECTOR:
                    // Which side is updated depends on resultCode rather than requestCode. An
                    // empty or missing airport code leaves both sides unchanged.
                    if (data != null) {
                        String airportCode = data.getExtras().getString("selectedDestination");
                        String city = data.getExtras().getString("selectedDestinationCity");
                        String country = data.getExtras().getString("selectedDestinationCountry");
                        if (StringUtils.isNotEmpty(airportCode)) {
                            switch (resultCode) {
                                case ResultCodes.OB_AIRPORT_SELECTOR:
                                    setObAirportCode(airportCode);
                                    setDepartureCity(city);
                                    setDepartureCountry(country);
                                    break;
                                case ResultCodes.IB_AIRPORT_SELECTOR:
                                    setIbAirportCode(airportCode);
                                    setArrivalCity(city);
                                    setArrivalCountry(country);
                                    break;
                            }
                        }
                    }
                    break;
                default:
                    return;
            }
        }

        // 97: an error occurred, 98: the search returned no results
        switch (resultCode) {
            case ResultCodes.FLIGHT_RESULTS_ERROR:
                UiUxUtils.showToast(getActivity(), R.string.anErrorHasOccurred, true);
                break;
            case ResultCodes.NO_FLIGHT_RESULTS_FOUND:
                // Fills the noResults pattern with "city, country" for each end and "<->" or "->"
                // from the last request's round-trip flag.
                UiUxUtils.showToast(
                        getActivity(),
                        MessageFormat.format(
                                getString(R.string.noResults),
                                getDepartureCity() + ", " + getDepartureCountry(),
                                getFlightSearchRequest().getRoundTrip() ? "<->" : "->",
                                getArrivalCity() + ", " + getArrivalCountry()),
                        true);
                break;
        }
    }

    @Override
    public void onPassengerUpdate(HashMap<String, Passenger> selectedValues) {
        // Adopts the picker's map as the fragment's map, so it must hold the ADT, CHD and INF
        // entries that later reads expect.
        passengerSelectedValues = selectedValues;
        updatePassengerTextView(calculateSelectedPassengers());
    }

    protected void updatePassengerTextView(int selectedPassengerCount) {
        String passengerText = String.valueOf(selectedPassengerCount);
        passengerCountTextView.setText(passengerText);
        // Uses the plural label only above one: a total of 3 shows "passengers", while 1 or 0
        // shows "passenger".
        passengerTextView.setText(getString(selectedPassengerCount > 1 ? R.string.passengers : R.string.passenger));
    }

    protected void showPassengerPickerFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        PassengerPickerFragment passengerPickerFragment = new PassengerPickerFragment();

        // MapUtils.isEmpty covers both null and empty, so the picker always gets a map with the
        // three default entries.
        if (MapUtils.isEmpty(passengerSelectedValues)) {
            initializeDefaultPassengerValues();
        }

        passengerPickerFragment.setSelectedValues(passengerSelectedValues);
        // Shown through the child fragment manager, so the picker is attached under this fragment.
        passengerPickerFragment.show(fragmentManager.beginTransaction(), "passengerPickerFragment");
    }

    /**
     * A null date leaves all three text views unchanged; otherwise they get the day, full month
     * name and four-digit year.
     */
    protected void setDateTextViews(Date date, TextView dd, TextView mth, TextView yr) {
        if (date != null) {
            dd.setText(DateUtils.formatDateToDD(date));
            mth.setText(DateUtils.formatDateToMMMM(date));
            yr.setText(DateUtils.formatDateToYYYY(date));
        }
    }

    /**
     * Creates a fresh map holding one default Passenger per type, replacing any earlier map and
     * its counts.
     */
    private void initializeDefaultPassengerValues() {
        passengerSelectedValues = new HashMap<>();
        passengerSelectedValues.put("ADT", new Passenger("ADT"));
        passengerSelectedValues.put("CHD", new Passenger("CHD"));
        passengerSelectedValues.put("INF", new Passenger("INF"));
    }

    /**
     * Empty here. Subclasses override it to show the dates, and
     * checkDatesAreValidAndPopulateDateFields passes them the adjusted values.
     */
    protected void populateDateFields(Date outboundDate, Date inboundDate) {

    }

    /**
     * Applies a saved query to the form. Airport codes, cities and countries are not set here;
     * dates pass through the past-date adjustment first.
     */
    public void populateSearchMask(FlightSearchQuery searchQuery) {
        FlightSearchRequest request = searchQuery.getFlightSearchRequest();

        checkDatesAreValidAndPopulateDateFields(request.getOutboundDate(), request.getInboundDate());
        populatePassengerElements(request);
        populateCabinClass(request.getPreferredClass(), searchQuery.getCabinClassText());
        populatePreferredAirline(searchQuery);
        directFlightsSwitch.setChecked(request.getDirectFlight());
        extendedDatesFlightSearchSwitch.setChecked(request.getExtendedDates());
    }

    private void populatePreferredAirline(FlightSearchQuery searchQuery) {
        // The chip becomes visible only when both the airline name and code are non-empty, but
        // both values are copied into the fields in every case.
        if (StringUtils.isNoneEmpty(searchQuery.getAirlineName(), searchQuery.getFlightSearchRequest().getPreferredAirline())) {
            preferredAirlineLayout.setVisibility(View.VISIBLE);
        }

        preferredAirlineText = searchQuery.getAirlineName();
        preferredAirlineName.setText(searchQuery.getAirlineName());
        preferredAirlineCode = searchQuery.getFlightSearchRequest().getPreferredAirline();
    }

    /**
     * Dates are compared as midnight of their local day. If outbound lies before today it moves to
     * today+2, and a non-null inbound before that new outbound moves to today+5. Example: outbound
     * at day -9 and inbound at day 1 become day 2 and day 5; an inbound at day 7 would stay. An
     * outbound not in the past leaves both dates as given.
     */
    private void checkDatesAreValidAndPopulateDateFields(Date outboundDate, Date inboundDate) {
        LocalDate localDate = new LocalDate(new Date());
        Date currentDate = localDate.toDate();
        if (new LocalDate(outboundDate).toDate().before(currentDate)) {
            outboundDate = new LocalDate().plusDays(2).toDate();
            if (inboundDate != null && new LocalDate(inboundDate).toDate().before(outboundDate)) {
                inboundDate = new LocalDate().plusDays(5).toDate();
            }
        }

        populateDateFields(outboundDate, inboundDate);
    }

    private void populateCabinClass(String preferredClass, String cabinClassText) {
        // Both the code and the display text must be non-empty, otherwise the current cabin
        // selection stays.
        if (StringUtils.isNoneEmpty(preferredClass, cabinClassText)) {
            setCabinClassCode(preferredClass);
            setCabinClassText(cabinClassText);

            if (cabinClassTextView != null) {
                cabinClassTextView.setText(getCabinClassText());
            }
        }
    }

    /**
     * Builds new Passenger objects from the request counts and writes them into the existing map,
     * then refreshes the label. Example: 2 adults, 1 child and 0 infants show "3 passengers".
     */
    private void populatePassengerElements(FlightSearchRequest request) {
        Passenger adultPassenger = new Passenger("ADT");
        adultPassenger.setNumber(request.getPassengerAdult());
        Passenger childPassenger = new Passenger("CHD");
        childPassenger.setNumber(request.getPassengerChild());
        Passenger infantPassenger = new Passenger("INF");
        infantPassenger.setNumber(request.getPassengerInfant());

        passengerSelectedValues.put("ADT", adultPassenger);
        passengerSelectedValues.put("CHD", childPassenger);
        passengerSelectedValues.put("INF", infantPassenger);

        updatePassengerTextView(calculateSelectedPassengers());
    }

    /**
     * Sums getNumber over every entry, whatever its key; with no entries the result is 0.
     */
    protected int calculateSelectedPassengers() {
        int sum = 0;
        for (Map.Entry<String, Passenger> entry : passengerSelectedValues.entrySet()) {
            Passenger passenger = entry.getValue();
            sum += passenger.getNumber();
        }
        return sum;
    }

    /***
     * Begins an async task which notifies the recent searches in the right hand side slider
     * that a new search has been made, then hands the query over and navigates to the results.
     */
    public void onSearch() {
        // The refresh task is started before the activity check, so it runs even when navigation
        // is then skipped.
        NotifyRecentSearchesAdapterAsyncTask notifyRecentSearchesAdapterAsyncTask = new NotifyRecentSearchesAdapterAsyncTask();
        notifyRecentSearchesAdapterAsyncTask.execute();
        FragmentActivity fragmentActivity = getActivity();
        // A missing or finishing activity ends the search here, so nothing is handed to
        // flightDataManager and no navigation happens.
        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }
        // The data manager gets the query before navigation, so the results screen can read it
        // from there.
        flightDataManager.setSearchQuery(getFlightSearchQuery());
        NavigationHelper.dismissPopupDialog(getActivity(), progressDialog);
        NavigationHelper.navigateToResults(getActivity(), getFlightSearchQuery());
    }

    @Override
    public String getFragmentName() {
        return getString(R.string.flights);
    }

    /***
     * Stores the selected recent search so that {@link #onResume()} can populate the search mask with it.
     *
     * @param flightSearchQuery - the selected recent search query
     */
    public void setRecentSearch(FlightSearchQuery flightSearchQuery) {
        recentSearchQuery = flightSearchQuery;
    }

    /**
     * Set only through setRecentSearch and read in onResume.
     */
    protected FlightSearchQuery recentSearchQuery;

    /**
     * Does nothing while the fragment has no live activity or is detached. Otherwise it enables
     * the right drawer only when a recent search is stored: with none, the drawer is locked closed
     * and its icon made invisible.
     */
    private void enableRecentSearches() {
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        // Assumes the host is a FlavorMainActivity; this cast is outside the try block below.
        DrawerLayout drawerLayout = ((FlavorMainActivity) getActivity()).getDrawerLayout();
        View rightMenuIcon = findViewByIdFromActivity(R.id.rightMenuIcon);
        View rightDrawer = findViewByIdFromActivity(R.id.right_drawer_container);
        int visibility = View.VISIBLE, drawerLockMode;

        if (prefs.getRecentSearches().size() > 0) {
            drawerLockMode = DrawerLayout.LOCK_MODE_UNLOCKED;
        } else {
            drawerLockMode = DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
            visibility = View.INVISIBLE;
        }
        // Failures while changing the icon, the drawer or the recent-search display are reported
        // through Utils.logCrashlytics with the exception message instead of being thrown.
        try {
            rightMenuIcon.setVisibility(visibility);
            drawerLayout.setDrawerLockMode(drawerLockMode, rightDrawer);
            ((FlavorMainActivity) getActivity()).showFlightRecentSearches();
        } catch (Exception exception) {
            Utils.logCrashlytics("Recent Searches failed", new HashMap<String, String>() {{
                put("error", exception.getMessage());
            }});
        }
    }

    public Date getIbDate() {
        return ibDate;
    }

    public void setIbDate(Date ibDate) {
        this.ibDate = ibDate;
    }

    public Date getObDate() {
        return obDate;
    }

    public void setObDate(Date obDate) {
        this.obDate = obDate;
    }

    public Date getTempIbDate() {
        return tempIbDate;
    }

    public void setTempIbDate(Date tempIbDate) {
        this.tempIbDate = tempIbDate;
    }

    public FlightSearchRequest getFlightSearchRequest() {
        return flightSearchRequest;
    }

    /**
     * Replaces the request object that prepareSearchQuery fills. The query gets the new object
     * only on its next prepareSearchQuery call.
     */
    public void setFlightSearchRequest(FlightSearchRequest flightSearchRequest) {
        this.flightSearchRequest = flightSearchRequest;
    }

    public FlightSearchQuery getFlightSearchQuery() {
        return flightSearchQuery;
    }

    public String getObAirportCode() {
        return obAirportCode;
    }

    public void setObAirportCode(String obAirportCode) {
        this.obAirportCode = obAirportCode;
    }

    public String getIbAirportCode() {
        return ibAirportCode;
    }

    public void setIbAirportCode(String ibAirportCode) {
        this.ibAirportCode = ibAirportCode;
    }

    public HashMap<String, Passenger> getPassengerSelectedValues() {
        return passengerSelectedValues;
    }

    public void setPassengerSelectedValues(HashMap<String, Passenger> passengerSelectedValues) {
        this.passengerSelectedValues = passengerSelectedValues;
    }

    public String getCabinClassCode() {
        return cabinClassCode;
    }

    public void setCabinClassCode(String cabinClassCode) {
        this.cabinClassCode = cabinClassCode;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public String getArrivalCountry() {
        return arrivalCountry;
    }

    public void setArrivalCountry(String arrivalCountry) {
        this.arrivalCountry = arrivalCountry;
    }

    public String getDepartureCountry() {
        return departureCountry;
    }

    public void setDepartureCountry(String departureCountry) {
        this.departureCountry = departureCountry;
    }

    /**
     * Must be set to true together with setRecentSearch for onResume to apply the recent search.
     */
    public void setIsRecentSearchUpdate(boolean isRecentSearchUpdate) {
        this.isRecentSearchUpdate = isRecentSearchUpdate;
    }

    public String getCabinClassText() {
        return cabinClassText;
    }

    public void setCabinClassText(String cabinClassText) {
        this.cabinClassText = cabinClassText;
    }

    @Override
    public String getFragmentNameForEvent() {
        // A fixed analytics name, separate from the localized getFragmentName.
        return "Flight Search";
    }

    /**
     * Refreshes the recent-searches list after a new search has been saved; onSearch starts it
     * each time.
     */
    private class NotifyRecentSearchesAdapterAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // The lookup runs in doInBackground, off the main thread. If the activity is gone or
            // no fragment has that tag, nothing happens.
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity != null) {
                FlightRecentSearchesFragment fragment = (FlightRecentSearchesFragment) fragmentActivity.getSupportFragmentManager()
                        .findFragmentByTag("flightRecentSearchesFragment");
                if (fragment != null) {
                    fragment.notifyRecentSearchesAdapter();
                }
            }
            return null;
        }
    }
}
