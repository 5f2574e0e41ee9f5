/*
 * Lets the user narrow a set of flight results by maximum trip duration, departure and arrival
 * time windows for each leg, price range, maximum stops, payment methods, carriers and providers.
 * Every slider, checkbox or dialog change is written into the pending TempFlightFilter and run
 * through FlightFilterManager.tempFilter, so the top bar shows how many flights would remain. The
 * shared FlightFilter is written only through FilterHelper.persistTempFilters, and that runs only
 * when the apply button or the eraser calls filter(true); the back arrow just finishes. onCreate
 * prepares things in a fixed order: bind views, set slider bounds, position thumbs, seed the
 * pending filter, then build the checkbox lists, because each step reads what the previous one set
 * up.
 */
package gr.cyvarix.activities.flights;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.common.enums.PaymentMethodType;
import com.brivelix.models.filter.FlightFilter;
import com.brivelix.models.filter.FlightStop;
import com.brivelix.models.meta.Provider;
import com.brivelix.models.transport.Carrier;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.flight.FlightFilterManager;
import gr.cyvarix.fragments.popups.MaxStopsPickerFragment;
import gr.cyvarix.helpers.fliters.FilterHelper;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.tools.tags.modular.events.flights.FlightFilterEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.florescu.android.rangeseekbar.RangeSeekBar;

/**
 * Filter screen that acts as its own listener for the max-stops picker dialog and for all six
 * range seek bars. All bar events arrive in one callback, which tells the bars apart by view id.
 */
public class FlightFilterActivity extends ChildActivity implements MaxStopsPickerFragment.OnMaxStopsSelectionListener, RangeSeekBar.OnRangeSeekBarChangeListener<Number> {

    @BindView(R.id.topBarFilteredResults)
    TextView                                                 topBarFilteredResults;
    @BindView(R.id.topBarButton)
    Button                                                   topBarButton;
    @BindView(R.id.maxDurationSlider)
    org.florescu.android.rangeseekbar.RangeSeekBar           maxDurationSlider;
    @BindView(R.id.obDepartureTimeRangeSeek)
    org.florescu.android.rangeseekbar.RangeSeekBar           obDepartureTimeRangeSeek;
    @BindView(R.id.obArrivalTimeRangeSeek)
    org.florescu.android.rangeseekbar.RangeSeekBar           obArrivalTimeRangeSeek;
    @BindView(R.id.ibDepartureTimeRangeSeek)
    org.florescu.android.rangeseekbar.RangeSeekBar           ibDepartureTimeRangeSeek;
    @BindView(R.id.ibArrivalTimeRangeSeek)
    org.florescu.android.rangeseekbar.RangeSeekBar           ibArrivalTimeRangeSeek;
    @BindView(R.id.maxPriceValue)
    TextView                                                 maxPriceValue;
    @BindView(R.id.maxPriceValueCurrency)
    TextView                                                 maxPriceValueCurrency;
    @BindView(R.id.minPriceValue)
    TextView                                                 minPriceValue;
    @BindView(R.id.minPriceValueCurrency)
    TextView                                                 minPriceValueCurrency;
    @BindView(R.id.maxPriceSlider)
    org.florescu.android.rangeseekbar.RangeSeekBar           maxPriceSlider;
    @BindView(R.id.maxDurationSelectedValue)
    TextView                                                 maxDurationSelectedValue;
    @BindView(R.id.maxStopsSelectedValue)
    TextView                                                 maxStopsSelectedValue;
    @BindView(R.id.flightTimesMinOBDepartureTime)
    TextView                                                 flightTimesMinOBDepartureTime;
    @BindView(R.id.flightTimesMinOBArrivalTime)
    TextView                                                 flightTimesMinOBArrivalTime;
    @BindView(R.id.flightTimesMaxOBDepartureTime)
    TextView                                                 flightTimesMaxOBDepartureTime;
    @BindView(R.id.flightTimesMaxOBArrivalTime)
    TextView                                                 flightTimesMaxOBArrivalTime;
    @BindView(R.id.flightTimesMinIBDepartureTime)
    TextView                                                 flightTimesMinIBDepartureTime;
    @BindView(R.id.flightTimesMinIBArrivalTime)
    TextView                                                 flightTimesMinIBArrivalTime;
    @BindView(R.id.flightTimesMaxIBDepartureTime)
    TextView                                                 flightTimesMaxIBDepartureTime;
    @BindView(R.id.flightTimesMaxIBArrivalTime)
    TextView                                                 flightTimesMaxIBArrivalTime;
    @BindView(R.id.flightTimesOBDepartureTitleAirportCode)
    TextView                                                 flightTimesOBDepartureTitleAirportCode;
    @BindView(R.id.flightTimesOBArrivalTitleAirportCode)
    TextView                                                 flightTimesOBArrivalTitleAirportCode;
    @BindView(R.id.flightTimesIBDepartureTitleAirportCode)
    TextView                                                 flightTimesIBDepartureTitleAirportCode;
    @BindView(R.id.flightTimesIBArrivalTitleAirportCode)
    TextView                                                 flightTimesIBArrivalTitleAirportCode;
    @BindView(R.id.flightTimesIBArrivalLayout)
    RelativeLayout                                           flightTimesIBArrivalLayout;
    @BindView(R.id.flightTimesIBLayout)
    RelativeLayout                                           flightTimesIBLayout;
    @BindView(R.id.paymentMethodsLayout)
    LinearLayout                                             paymentMethodsLayout;
    @BindView(R.id.paymentMethodsLayoutSeparator)
    View                                                     paymentMethodsLayoutSeparator;

    /**
     * Committed filter state, taken from the FlightFilterManager singleton in initializeFilters;
     * it supplies the slider bounds, the available lists and the starting selections.
     */
    private FlightFilter                                     flightFilter;

    /**
     * Working copies of the filter's available carriers, payment methods and providers, filled in
     * initLists; one checkbox row is built per entry.
     */
    private List<Carrier>                                    carriers;
    private List<PaymentMethodType>                          paymentMethods;
    private List<Provider>                                   providers;
    /**
     * Pending selections edited by every control on this screen; created with the activity, so
     * leaving through the back arrow drops them along with the activity.
     */
    private TempFlightFilter                                 tempFlightFilter = new TempFlightFilter();
    /**
     * Fragment tag the max-stops picker dialog is shown under.
     */
    public final static String                               MAX_STOPS_PICKER_FRAGMENT        = "maxStopsPickerFragment";
    /**
     * Screen name returned by getActivityName.
     */
    public static final String                               FLIGHT_FILTER_VIEW        = "Flight Filter";

    /**
     * Setup order matters: views must be bound before any of them is touched, slider bounds before
     * thumb positions, and the pending filter seeded before the lists that read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.filter_selector);

        // The support action bar can be absent, so the custom top bar layout is only set when one
        // exists.
        final ActionBar bar = getSupportActionBar();
        if (null != bar) {
            bar.setCustomView(R.layout.top_bar_action_layout_child_flight_filters);
        }
        // Binds the @BindView fields and @OnClick handlers; every later step uses the bound views.
        ButterKnife.bind(this);
        // Registers this activity on all six seek bars; from then on each thumb move goes through
        // onRangeSeekBarValuesChanged and a temp filter pass.
        initializeListeners();
        // Fetches the shared FlightFilter and sets each slider's bounds; setupFilterValues needs
        // both, as it reads flightFilter and places thumbs inside those bounds.
        initializeFilters();
        setupFilterValues();
        // Seeds tempFlightFilter with the committed selections (current values, not the full
        // available ranges used by the eraser). initLists reads tempFlightFilter's selection lists
        // to tick the checkboxes, so this call has to come before it.
        FilterHelper.resetSelectedFilters(tempFlightFilter, this.flightFilter.getSelectedMaxStops(), this.flightFilter.getSelectedTripDurationAvailable(), this.flightFilter.getSelectedMinObDepartureTime(), this.flightFilter.getSelectedMaxObDepartureTime(), this.flightFilter.getSelectedMinObArrivalTime(), this.flightFilter.getSelectedMaxObArrivalTime(), this.flightFilter.getSelectedMinIbDepartureTime(), this.flightFilter.getSelectedMaxIbDepartureTime(), this.flightFilter.getSelectedMinIbArrivalTime(), this.flightFilter.getSelectedMaxIbArrivalTime(), this.flightFilter.getSelectedMaxPrice(), this.flightFilter.getSelectedMinPrice(), this.flightFilter.getSelectedCarriers(), this.flightFilter.getSelectedPaymentMethods(), this.flightFilter.getSelectedProviders());
        initLists();
        // Reads the "departure", "return" and "returnTrip" intent extras, so the activity has to
        // be started with extras present.
        setupOutboundInboundValues();
        hideFlightTimesForIbIfTripIsOneWay();
    }


    /**
     * Logs a "Viewed" FlightFilterEvent for this screen.
     */
    @Override
    protected void logView() {
        new FlightFilterEvent(this, "Viewed").logAll();
    }

    /**
     * Copies the committed selections into the views: thumb positions, formatted time labels,
     * price labels, the stops label and the result count.
     */
    private void setupFilterValues() {
        // Only the upper thumb of the duration slider is set; the duration filter is a single
        // maximum in seconds, formatted with the short hour and minute strings.
        this.maxDurationSlider.setSelectedMaxValue(this.flightFilter.getSelectedTripDurationAvailable());
        this.maxDurationSelectedValue.setText(DateUtils.formatSecondsToNiceTime(this.flightFilter.getSelectedTripDurationAvailable(), this.getResources().getString(R.string.shortHour), this.getResources().getString(R.string.shortMinute)));

        // Times are epoch milliseconds; both thumbs of each leg's departure and arrival bars are
        // placed from the committed window.
        this.obDepartureTimeRangeSeek.setSelectedMaxValue(this.flightFilter.getSelectedMaxObDepartureTime());
        this.obDepartureTimeRangeSeek.setSelectedMinValue(this.flightFilter.getSelectedMinObDepartureTime());
        this.obArrivalTimeRangeSeek.setSelectedMaxValue(this.flightFilter.getSelectedMaxObArrivalTime());
        this.obArrivalTimeRangeSeek.setSelectedMinValue(this.flightFilter.getSelectedMinObArrivalTime());

        this.ibDepartureTimeRangeSeek.setSelectedMaxValue(this.flightFilter.getSelectedMaxIbDepartureTime());
        this.ibDepartureTimeRangeSeek.setSelectedMinValue(this.flightFilter.getSelectedMinIbDepartureTime());
        this.ibArrivalTimeRangeSeek.setSelectedMaxValue(this.flightFilter.getSelectedMaxIbArrivalTime());
        this.ibArrivalTimeRangeSeek.setSelectedMinValue(this.flightFilter.getSelectedMinIbArrivalTime());

        // Each label wraps the millisecond value in a Date and formats it in the GMT time zone,
        // matching the slider callback so labels do not shift between setup and dragging.
        this.flightTimesMinOBDepartureTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(this.flightFilter.getSelectedMinObDepartureTime())));
        this.flightTimesMaxOBDepartureTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(this.flightFilter.getSelectedMaxObDepartureTime())));
        this.flightTimesMinOBArrivalTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(this.flightFilter.getSelectedMinObArrivalTime())));
        this.flightTimesMaxOBArrivalTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(this.flightFilter.getSelectedMaxObArrivalTime())));

        this.flightTimesMinIBDepartureTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(this.flightFilter.getSelectedMinIbDepartureTime())));
        this.flightTimesMaxIBDepartureTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(this.flightFilter.getSelectedMaxIbDepartureTime())));
        this.flightTimesMinIBArrivalTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(this.flightFilter.getSelectedMinIbArrivalTime())));
        this.flightTimesMaxIBArrivalTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(this.flightFilter.getSelectedMaxIbArrivalTime())));


        // The price bar's thumbs take the selected min and max price, while the two text labels
        // below show the filter's overall max and min price with the configured currency symbol.
        this.maxPriceSlider.setSelectedMaxValue(this.flightFilter.getSelectedMaxPrice());
        this.maxPriceSlider.setSelectedMinValue(this.flightFilter.getSelectedMinPrice());

        this.maxPriceValue.setText(Integer.toString(this.flightFilter.getMaxPrice()));
        this.maxPriceValueCurrency.setText(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());
        this.minPriceValue.setText(Integer.toString(this.flightFilter.getMinPrice()));
        this.minPriceValueCurrency.setText(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());

        // Maps the stop count to a text resource: 0 gives noStops, 1 oneStop, 2 twoStops; other
        // values hit no case and leave the label as laid out.
        switch (this.flightFilter.getSelectedMaxStops()) {
            case 0:
                this.maxStopsSelectedValue.setText(this.getResources().getString(R.string.noStops));
                break;
            case 1:
                this.maxStopsSelectedValue.setText(this.getResources().getString(R.string.oneStop));
                break;
            case 2:
                this.maxStopsSelectedValue.setText(this.getResources().getString(R.string.twoStops));
                break;
        }

        // Starts the counter from the manager's current filtered list, e.g. 12 of 40 flights gives
        // "12/40".
        this.updateTopActionBarFilterCount(FlightFilterManager.getManagerInstance().getFilterFlights().size());
    }

    /**
     * Fills the airport codes shown on the four time section titles, each with a leading space to
     * separate it from the title text.
     */
    private void setupOutboundInboundValues() {
        String outboundAirport = this.getIntent().getExtras().getString("departure");
        String inboundAirport  = this.getIntent().getExtras().getString("return");
        // The outbound leg departs from the "departure" airport and arrives at the "return"
        // airport; the inbound leg is the reverse, so the two codes swap for the inbound titles.
        this.flightTimesOBDepartureTitleAirportCode.setText(" " + outboundAirport);
        this.flightTimesOBArrivalTitleAirportCode.setText(" " + inboundAirport);
        this.flightTimesIBDepartureTitleAirportCode.setText(" " + inboundAirport);
        this.flightTimesIBArrivalTitleAirportCode.setText(" " + outboundAirport);
    }


    /**
     * Hides both inbound time sections unless the intent marks a return trip.
     */
    private void hideFlightTimesForIbIfTripIsOneWay() {
        // Bundle.getBoolean yields false when the key is missing, so an intent without
        // "returnTrip" is treated as one-way.
        if (!this.getIntent().getExtras().getBoolean("returnTrip")) {
            this.flightTimesIBLayout.setVisibility(View.GONE);
            this.flightTimesIBArrivalLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one checkbox row per payment method, carrier and provider, ticks each from the
     * pending selections, and wires each row's click to toggle its entry and rerun the temp
     * filter.
     */
    private void initLists() {
        // Fresh lists each time, filled from the filter's available values, so the rows match what
        // the filter currently offers.
        this.paymentMethods = new ArrayList<PaymentMethodType>();
        this.carriers = new ArrayList<Carrier>();
        this.providers = new ArrayList<Provider>();

        this.paymentMethods.addAll(this.flightFilter.getAvailablePaymentMethods());
        this.carriers.addAll(this.flightFilter.getAvailableCarriers());
        this.providers.addAll(this.flightFilter.getAvailableProviders());

        // Clearing the containers first means a second call rebuilds the rows instead of appending
        // duplicates.
        LinearLayout paymentMethodsList = (LinearLayout) this.findViewById(R.id.paymentMethodsListLayout);
        paymentMethodsList.removeAllViews();
        // With zero or one payment method there is nothing to choose between, so the whole section
        // and its separator are hidden and no rows are built.
        if (this.paymentMethods.size() <= 1) {
            this.paymentMethodsLayout.setVisibility(View.GONE);
            this.paymentMethodsLayoutSeparator.setVisibility(View.GONE);
        } else {

            for (final PaymentMethodType method : this.paymentMethods) {
                // Null entries in the available list are skipped and get no row.
                if (null != method) {
                    String paymentMethodName = "";
                    // Inflated without a parent; the row is attached by addView further down.
                    View methodRow = this.getLayoutInflater().inflate(R.layout.payment_method_row, null);
                    final CheckBox paymentMethodCheckbox       = (CheckBox) methodRow.findViewById(R.id.paymentMethodCheckbox);
                    TextView       paymentMethodNameTextView   = (TextView) methodRow.findViewById(R.id.paymentMethodName);

                    // Picks the label from the payment type; any type not listed falls back to
                    // otherPaymentTypes.
                    switch (method) {
                        case CreditCard:
                            paymentMethodName = this.getResources().getString(R.string.creditCard);
                            break;
                        case Cash:
                            paymentMethodName = this.getResources().getString(R.string.cash);
                            break;
                        case BankDeposit:
                            paymentMethodName = this.getResources().getString(R.string.bankDeposit);
                            break;
                        case PayPal:
                            paymentMethodName = this.getResources().getString(R.string.payPal);
                            break;
                        case Terminal:
                            paymentMethodName = this.getResources().getString(R.string.terminal);
                            break;
                        case InstantBank:
                            paymentMethodName = this.getResources().getString(R.string.instantBank);
                            break;
                        default:
                            paymentMethodName = this.getResources().getString(R.string.otherPaymentTypes);
                            break;
                    }
                    // The row carries its payment method as a tag, and the click handler reads the
                    // type back from the clicked view rather than from the loop variable.
                    methodRow.setTag(method);
                    // The whole row handles the click. The checkbox state is read before toggling:
                    // a ticked box removes the method from the pending list, an unticked one adds
                    // it. The temp filter runs, and only then is the box flipped, so box and list
                    // stay in step as long as every toggle goes through this handler.
                    methodRow.setOnClickListener(view -> {
                        PaymentMethodType currentPaymentMethod = (PaymentMethodType) view.getTag();
                        boolean           isChecked            = paymentMethodCheckbox.isChecked();
                        if (isChecked) {
                            tempFlightFilter.selectedPaymentMethods.remove(currentPaymentMethod);
                        } else {
                            tempFlightFilter.selectedPaymentMethods.add(currentPaymentMethod);
                        }
                        filter(false);
                        paymentMethodCheckbox.setChecked(!isChecked);
                    });

                    paymentMethodNameTextView.setText(paymentMethodName);
                    // Initial tick state comes from tempFlightFilter, which onCreate seeded before
                    // this method runs.
                    paymentMethodCheckbox.setChecked(this.tempFlightFilter.selectedPaymentMethods.contains(method));
                    paymentMethodsList.addView(methodRow);

                }
            }
        }

        LinearLayout airlinesList = (LinearLayout) this.findViewById(R.id.airlinesListLayout);
        airlinesList.removeAllViews();

        // Carrier rows follow the same pattern as payment methods, but with no null check and no
        // hiding: every available carrier gets a row, even when there is only one.
        for (final Carrier carrier : this.carriers) {
            View        airlineRow               = this.getLayoutInflater().inflate(R.layout.airline_row, null);
            final CheckBox airlinesCheckbox      = (CheckBox) airlineRow.findViewById(R.id.airlinesCheckbox);
            TextView    airlinesNameTextView = (TextView) airlineRow.findViewById(R.id.airlinesName);

            airlineRow.setTag(carrier);
            // Reads the box first, removes or adds the tagged carrier in the pending list, runs
            // the temp filter for the new count, then flips the box.
            airlineRow.setOnClickListener(view -> {
                Carrier currentCarrier = (Carrier) view.getTag();
                boolean isChecked      = airlinesCheckbox.isChecked();
                if (isChecked) {
                    tempFlightFilter.selectedCarriers.remove(currentCarrier);
                } else {
                    tempFlightFilter.selectedCarriers.add(currentCarrier);
                }
                filter(false);

                airlinesCheckbox.setChecked(!isChecked);
            });


            // Carriers show their name, and providers show their title below.
            airlinesNameTextView.setText(carrier.getName());
            airlinesCheckbox.setChecked(this.tempFlightFilter.selectedCarriers.contains(carrier));

            airlinesList.addView(airlineRow);
        }

        // Provider rows reuse the airline_row layout, so their checkbox is found under the
        // airlines checkbox id; providersButton relies on that same id.
        LinearLayout providersListLayout = (LinearLayout) this.findViewById(R.id.providersListLayout);
        providersListLayout.removeAllViews();

        for (final Provider provider : this.providers) {
            View          airlineRow              = this.getLayoutInflater().inflate(R.layout.airline_row, null);
            final CheckBox providersCheckbox      = (CheckBox) airlineRow.findViewById(R.id.airlinesCheckbox);
            TextView      providersNameTextView   = (TextView) airlineRow.findViewById(R.id.airlinesName);

            airlineRow.setTag(provider);
            // Same toggle order as the other lists: read state, change selectedProviders, run the
            // temp filter, then flip the box.
            airlineRow.setOnClickListener(view -> {
                Provider currentProvider = (Provider) view.getTag();
                boolean  isChecked       = providersCheckbox.isChecked();
                if (isChecked) {
                    tempFlightFilter.selectedProviders.remove(currentProvider);
                } else {
                    tempFlightFilter.selectedProviders.add(currentProvider);
                }
                filter(false);

                providersCheckbox.setChecked(!isChecked);
            });

            providersNameTextView.setText(provider.getTitle());
            providersCheckbox.setChecked(this.tempFlightFilter.selectedProviders.contains(provider));

            providersListLayout.addView(airlineRow);
        }
    }

    /**
     * Points all six seek bars at onRangeSeekBarValuesChanged, which tells them apart by view id.
     */
    private void initializeListeners() {
        this.maxDurationSlider.setOnRangeSeekBarChangeListener(this);
        this.obArrivalTimeRangeSeek.setOnRangeSeekBarChangeListener(this);
        this.obDepartureTimeRangeSeek.setOnRangeSeekBarChangeListener(this);
        this.ibArrivalTimeRangeSeek.setOnRangeSeekBarChangeListener(this);
        this.ibDepartureTimeRangeSeek.setOnRangeSeekBarChangeListener(this);
        this.maxPriceSlider.setOnRangeSeekBarChangeListener(this);
    }

    /**
     * Back arrow finishes without calling filter(true), so pending edits never reach the shared
     * FlightFilter.
     */
    @OnClick(R.id.arrowLeft)
    public void navigateBack(View v) {
        this.finish();
    }

    /**
     * Apply button: commits the pending selections, runs the full filter, then closes.
     */
    @OnClick(R.id.topBarButton)
    public void filterResults() {
        // filter(true) copies the pending values into flightFilter and refilters through the
        // manager before the activity finishes, so the caller finds the new results ready.
        this.filter(true);
        // The caller receives result code FILTERS_APPLIED when filters have been applied. The back
        // arrow finishes without setting any result.
        this.setResult(ResultCodes.FILTERS_APPLIED);
        this.finish();
    }

    /**
     * Takes the shared FlightFilter from the manager and sets each slider's absolute bounds from
     * the filter's available minimum and maximum.
     */
    private void initializeFilters() {
        this.flightFilter = FlightFilterManager.getManagerInstance().getFlightFilter();

        // Notify-while-dragging makes each bar report every intermediate position, so the counter
        // updates live, at the cost of one temp filter pass per reported move.
        this.maxDurationSlider.setNotifyWhileDragging(true);
        // Bounds must be set before setupFilterValues places the thumbs, since the selected values
        // are positioned relative to these bounds.
        this.maxDurationSlider.setRangeValues(this.flightFilter.getMinTripDurationAvailable(), this.flightFilter.getMaxTripDurationAvailable());

        this.obDepartureTimeRangeSeek.setNotifyWhileDragging(true);
        this.obDepartureTimeRangeSeek.setRangeValues(this.flightFilter.getMinObDepartureTime(), this.flightFilter.getMaxObDepartureTime());

        this.obArrivalTimeRangeSeek.setNotifyWhileDragging(true);
        this.obArrivalTimeRangeSeek.setRangeValues(this.flightFilter.getMinObArrivalTime(), this.flightFilter.getMaxObArrivalTime());

        this.ibDepartureTimeRangeSeek.setNotifyWhileDragging(true);
        this.ibDepartureTimeRangeSeek.setRangeValues(this.flightFilter.getMinIbDepartureTime(), this.flightFilter.getMaxIbDepartureTime());

        this.ibArrivalTimeRangeSeek.setNotifyWhileDragging(true);
        this.ibArrivalTimeRangeSeek.setRangeValues(this.flightFilter.getMinIbArrivalTime(), this.flightFilter.getMaxIbArrivalTime());

        this.maxPriceSlider.setNotifyWhileDragging(true);
        this.maxPriceSlider.setRangeValues(this.flightFilter.getMinPrice(), this.flightFilter.getMaxPrice());
    }

    /**
     * All and None for carriers: instead of editing the list directly, it clicks each row whose
     * box is not already in the wanted state.
     */
    @OnClick({ R.id.allButton, R.id.noneButton })
    public void airlineButton(View v) {
        LinearLayout selectAllView = (LinearLayout) this.findViewById((R.id.airlinesListLayout));
        // Clicking only rows that need to change keeps each carrier added or removed once, since
        // the row handler adds without checking for an existing entry. Each click runs its own
        // temp filter pass, so selecting all of 8 unticked carriers runs 8 passes.
        for (int i = 0; i < selectAllView.getChildCount(); i++) {
            View   child           = selectAllView.getChildAt(i);
            CheckBox childCheckBox   = (CheckBox) child.findViewById(R.id.airlinesCheckbox);
            switch(v.getId()) {
                // Both buttons share this handler, so the pressed view's id decides which
                // direction to toggle.
                case R.id.allButton: if (!childCheckBox.isChecked()) child.callOnClick(); break;
                case R.id.noneButton: if (childCheckBox.isChecked()) child.callOnClick(); break;
            }
        }
    }

    /**
     * Same All and None logic as airlineButton, applied to the provider rows.
     */
    @OnClick({ R.id.allButtonProviders, R.id.noneButtonProviders })
    public void providersButton(View v) {
        LinearLayout selectAllView = (LinearLayout) this.findViewById((R.id.providersListLayout));
        for (int i = 0; i < selectAllView.getChildCount(); i++) {
            View   child           = selectAllView.getChildAt(i);
            // Provider rows were inflated from airline_row, hence the airlines checkbox id.
            CheckBox childCheckBox   = (CheckBox) child.findViewById(R.id.airlinesCheckbox);
            switch(v.getId()) {
                case R.id.allButtonProviders: if (!childCheckBox.isChecked()) child.callOnClick(); break;
                case R.id.noneButtonProviders: if (childCheckBox.isChecked()) child.callOnClick(); break;
            }
        }
    }
    /**
     * Opens the max-stops picker with the pending stop count passed as the selected index, e.g. 1
     * stop preselects index 1; the choice comes back through onMaxStopsSelection.
     */
    @OnClick(R.id.maxStopsSelectionTitle)
    public void showMaxStopsDialog() {
        FragmentManager    fragmentManager = this.getSupportFragmentManager();
        MaxStopsPickerFragment  maxStopsPickerFragment  = new MaxStopsPickerFragment();
        maxStopsPickerFragment.setMaxStopsSelectedIndex(this.tempFlightFilter.selectedMaxStops);
        // The dialog is shown under MAX_STOPS_PICKER_FRAGMENT in a new fragment transaction.
        maxStopsPickerFragment.show(fragmentManager.beginTransaction(), MAX_STOPS_PICKER_FRAGMENT);
    }

    /**
     * Eraser: resets the pending filter to the filter's full available ranges and lists, then
     * applies and closes just like the apply button.
     */
    @OnClick(R.id.filterEraser)
    public void resetFiltersAndView(View v) {
        // Passes the available bounds, max stops available and fresh ArrayList copies of the
        // available carriers, payment methods and providers, so the available lists themselves are
        // not the objects handed to the pending filter.
        FilterHelper.resetSelectedFilters(tempFlightFilter, this.flightFilter.getMaxStopsAvailable(), this.flightFilter.getMaxTripDurationAvailable(), this.flightFilter.getMinObDepartureTime(), this.flightFilter.getMaxObDepartureTime(), this.flightFilter.getMinObArrivalTime(), this.flightFilter.getMaxObArrivalTime(), this.flightFilter.getMinIbDepartureTime(), this.flightFilter.getMaxIbDepartureTime(), this.flightFilter.getMinIbArrivalTime(), this.flightFilter.getMaxIbArrivalTime(), this.flightFilter.getMaxPrice(), this.flightFilter.getMinPrice(), new ArrayList<Carrier>(this.flightFilter.getAvailableCarriers()), new ArrayList<PaymentMethodType>(this.flightFilter.getAvailablePaymentMethods()), new ArrayList<Provider>(this.flightFilter.getAvailableProviders()));
        // Calling filterResults here commits the reset, sets the result and finishes, so the
        // cleared controls are never shown again on this screen.
        filterResults();
    }

    /**
     * Callback from the max-stops dialog: stores the chosen stop count, shows the stop's own name
     * as the label, and refreshes the count.
     */
    @Override
    public void onMaxStopsSelection(int i, FlightStop selectedStop) {
        this.tempFlightFilter.selectedMaxStops = selectedStop.getNoOfStops();
        this.maxStopsSelectedValue.setText(selectedStop.getName());

        this.filter(false);
    }

    /**
     * Shared callback for all six seek bars; the bar's view id picks which label pair and pending
     * fields to update, and a temp filter pass always follows.
     */
    @Override
    public void onRangeSeekBarValuesChanged(org.florescu.android.rangeseekbar.RangeSeekBar<?> bar, Number minValue, Number maxValue) {
        switch (bar.getId()) {

            case R.id.maxDurationSlider:
                // Duration uses only the upper thumb; minValue is ignored and the max is formatted
                // from seconds into short hours and minutes.
                maxDurationSelectedValue.setText(DateUtils.formatSecondsToNiceTime(maxValue.intValue(), this.getResources().getString(R.string.shortHour), this.getResources().getString(R.string.shortMinute)));
                tempFlightFilter.selectedTripDurationAvailable = maxValue.intValue();
                break;
            // Time bars report epoch milliseconds; both thumbs go into the labels, formatted in
            // GMT, and into the matching pending min and max fields.
            case R.id.obArrivalTimeRangeSeek:
                flightTimesMinOBArrivalTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(minValue.longValue())));
                flightTimesMaxOBArrivalTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(maxValue.longValue())));
                tempFlightFilter.selectedMinObArrivalTime = minValue.longValue();
                tempFlightFilter.selectedMaxObArrivalTime = maxValue.longValue();
                break;
            case R.id.obDepartureTimeRangeSeek:
                flightTimesMinOBDepartureTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(minValue.longValue())));
                flightTimesMaxOBDepartureTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(maxValue.longValue())));
                tempFlightFilter.selectedMinObDepartureTime = minValue.longValue();
                tempFlightFilter.selectedMaxObDepartureTime = maxValue.longValue();
                break;
            case R.id.ibArrivalTimeRangeSeek:
                flightTimesMinIBArrivalTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(minValue.longValue())));
                flightTimesMaxIBArrivalTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(maxValue.longValue())));
                tempFlightFilter.selectedMinIbArrivalTime = minValue.longValue();
                tempFlightFilter.selectedMaxIbArrivalTime = maxValue.longValue();
                break;
            case R.id.ibDepartureTimeRangeSeek:
                flightTimesMinIBDepartureTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(minValue.longValue())));
                flightTimesMaxIBDepartureTime.setText(DateUtils.formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(new Date(maxValue.longValue())));
                tempFlightFilter.selectedMinIbDepartureTime = minValue.longValue();
                tempFlightFilter.selectedMaxIbDepartureTime = maxValue.longValue();
                break;
            // Price values are truncated to int for both the labels and the pending min and max
            // price.
            case R.id.maxPriceSlider:
                maxPriceValue.setText(Integer.toString(maxValue.intValue()));
                minPriceValue.setText(Integer.toString(minValue.intValue()));
                tempFlightFilter.selectedMinPrice = minValue.intValue();
                tempFlightFilter.selectedMaxPrice = maxValue.intValue();
                break;
        }
        // Runs after every case, and also for an unmatched id, so the counter follows the thumbs
        // while dragging.
        this.filter(false);
    }

    /**
     * Two modes. With true, the pending values are persisted into flightFilter and the manager
     * refilters its main result list from them. With false, only a preview pass runs over
     * tempFlightFilter and flightFilter is left alone.
     */
    private void filter(boolean updateMainResultFilter) {
        if (updateMainResultFilter) {
            // Persisting must come first, because the filter call below reads every argument back
            // from flightFilter's selected getters.
            FilterHelper.persistTempFilters(this.flightFilter, this.tempFlightFilter);
            FlightFilterManager.getManagerInstance().filter(this.flightFilter.getSelectedMaxStops(), this.flightFilter.getSelectedTripDurationAvailable(), this.flightFilter.getSelectedMinObDepartureTime(), this.flightFilter.getSelectedMaxObDepartureTime(), this.flightFilter.getSelectedMinObArrivalTime(), this.flightFilter.getSelectedMaxObArrivalTime(), this.flightFilter.getSelectedMinIbDepartureTime(), this.flightFilter.getSelectedMaxIbDepartureTime(), this.flightFilter.getSelectedMinIbArrivalTime(), this.flightFilter.getSelectedMaxIbArrivalTime(), this.flightFilter.getSelectedMaxPrice(), this.flightFilter.getSelectedMinPrice(), this.flightFilter.getSelectedCarriers(), this.flightFilter.getSelectedPaymentMethods(), this.flightFilter.getSelectedProviders());

            // The count then comes from the manager's main filtered list.
            this.updateTopActionBarFilterCount(FlightFilterManager.getManagerInstance().getFilterFlights().size());
        } else {
            // Preview pass: the whole pending object goes to tempFilter, and the count is read
            // afterwards from tempFlightFilter.filterFlights.
            FlightFilterManager.getManagerInstance().tempFilter(this.tempFlightFilter);
            this.updateTopActionBarFilterCount(this.tempFlightFilter.filterFlights.size());
        }
    }

    /**
     * Shows "filtered/total", with the total taken from the manager's full flight list, e.g. 0 of
     * 40 gives "0/40" in red; any non-zero count is shown in white.
     */
    private void updateTopActionBarFilterCount(int filteredNo) {
        this.topBarFilteredResults.setText(Integer.toString(filteredNo) + "/" + Integer.toString(FlightFilterManager.getManagerInstance().getAllFlights().size()));
        this.topBarFilteredResults.setTextColor(ContextCompat.getColor(this, filteredNo == 0 ? R.color.red_c61111 : R.color.white_ffffff));
    }

    /**
     * Returns FLIGHT_FILTER_VIEW as this screen's name.
     */
    @Override
    public String getActivityName() {
        return FLIGHT_FILTER_VIEW;
    }

    /**
     * Returns this activity.
     */
    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    /**
     * Holds the pending selections as public fields that the listeners and FilterHelper read and
     * write directly. As an inner class, each instance belongs to this activity.
     */
    public class TempFlightFilter {

        /**
         * Stop count, duration in seconds and prices are ints; the eight time bounds are epoch
         * milliseconds, matching what the seek bars report.
         */
        public int                     selectedMaxStops;
        public int                     selectedTripDurationAvailable;
        public long                    selectedMinObDepartureTime;
        public long                    selectedMaxObDepartureTime;
        public long                    selectedMinObArrivalTime;
        public long                    selectedMaxObArrivalTime;
        public long                    selectedMinIbDepartureTime;
        public long                    selectedMaxIbDepartureTime;
        public long                    selectedMinIbArrivalTime;
        public long                    selectedMaxIbArrivalTime;
        public int                     selectedMaxPrice;
        public int                     selectedMinPrice;
        /**
         * The selection lists start empty and are mutated in place by the row click handlers,
         * which add and remove entries.
         */
        public List<Carrier>           selectedCarriers                = new ArrayList<Carrier>();
        public List<Provider>          selectedProviders               = new ArrayList<Provider>();
        public List<PaymentMethodType> selectedPaymentMethods          = new ArrayList<PaymentMethodType>();
        /**
         * Flights left by the latest preview pass; its size is the number shown in the top bar
         * when filter runs in preview mode.
         */
        public List<Flight>            filterFlights                   = new ArrayList<Flight>();
    }
}
