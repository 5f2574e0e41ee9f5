/*
 * Reuses the flight-search screen to create or edit a price alert. On top of the inherited search
 * mask it adds a delivery tab host (push only, push and email, email only), a maximum price field
 * and an email field. onCreateView injects dependencies and builds the tabs. When a "PriceAlertId"
 * argument is present, it loads a copy of that alert through the Realm DAO and fills the form once
 * the load completes, and from then on a non-null selectedPriceAlert marks edit mode. The
 * proceedIfNetworkIsAvailable override validates the query and calls createPriceAlert, which
 * builds, checks and stores the alert, then navigates to the price alert module and logs an
 * analytics event.
 */
package gr.cyvarix.fragments;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.configurations.modules.base.Module;
import gr.cyvarix.helpers.PriceAlertHelper;
import gr.cyvarix.injection.annotations.realm.PriceAlertsRealmConfig;
import gr.cyvarix.io.realm.dao.PriceAlertDao;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.tags.modular.events.flights.FlightPriceAlertEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.RealmConfiguration;

import java.util.Date;

import javax.inject.Inject;

import org.json.JSONException;

import timber.log.Timber;

public class AddEditPriceAlertFragment extends FlightSearchFragment implements PriceFragment {

    private TabHost tabHostPriceAlert;
    private ScrollView priceAlertScrollView;
    private EditText priceAlertEmail;
    private EditText maximumTotalPrice;
    /**
     * Copy of the alert being edited; null means a new alert is being added, which
     * priceAlertInEditMode relies on.
     */
    private PriceAlert selectedPriceAlert;
    private CardView priceAlertCardView;

    /**
     * Realm configuration for the price alert store, set by the members injector when inject(this)
     * runs.
     */
    @PriceAlertsRealmConfig
    @Inject
    RealmConfiguration alertRealmConfig;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Injection runs first so alertRealmConfig is set before the DAO lookup further down.
        fragmentComponent().inject(this);
        fragmentView = super.onCreateView(inflater, container, savedInstanceState);

        tabHostPriceAlert = (TabHost) findViewById(R.id.priceAlert);
        // A TabHost found by id must have setup() called before tabs can be added to it.
        tabHostPriceAlert.setup();
        // The tab tags pushOnly, push&email and emailOnly double as the stored alert type:
        // createPriceAlert saves the current tag and populatePriceAlert selects a tab by it, so
        // they must stay in step with the switch statements.
        createNewTab(tabHostPriceAlert, "pushOnly", getString(R.string.pushOnly), R.id.pushOnly);
        createNewTab(tabHostPriceAlert, "push&email", getString(R.string.emailAndPush), R.id.emailAndPush);
        createNewTab(tabHostPriceAlert, "emailOnly", getString(R.string.emailOnly), R.id.emailOnly);

        // The change listener is attached only after this, so selecting the first tab here does
        // not toggle the email card.
        tabHostPriceAlert.setCurrentTab(0);
        setPriceAlertTabStyle();
        setPriceAlertTabListener();

        searchButton.setText(getString(R.string.addAlert));
        // Extended-date search is hidden, matching createPriceAlert, which forces extended dates
        // off on the query.
        extendedDatesFlightSearchSwitchLayout.setVisibility(View.GONE);

        // Only an argument carrying PriceAlertId switches to edit mode; otherwise the form stays
        // empty for a new alert.
        if (getArguments() != null && getArguments().getString("PriceAlertId") != null) {
            final String priceAlertId = getArguments().getString("PriceAlertId");

            PriceAlertDao.getObservableInstance(alertRealmConfig)
                    .map(priceAlertDao -> {
                        // The alert is copied out before the DAO is closed, and the result goes
                        // into the field rather than down the stream, which only carries true.
                        selectedPriceAlert = priceAlertDao.copy(priceAlertId);
                        priceAlertDao.close();
                        return true;
                    }).observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> {
                        // The completion is delivered later on the main thread, so the fragment
                        // may be detached or the activity finishing by then; the form is only
                        // touched if both are still usable.
                        if (!this.isDetached() && getActivity() != null && !getActivity().isFinishing()) {
                            // If selectedPriceAlert is still null, the screen stays in add mode
                            // with the addAlert label.
                            if (priceAlertInEditMode()) {
                                populatePriceAlert(selectedPriceAlert);
                                searchButton.setText(getString(R.string.editAlert));
                            }
                        }
                    }).doOnError(error -> {
                        Timber.e(error);
                        Crashlytics.logException(error);
                    }).onErrorReturn(error -> false)
                    .subscribe();
        }

        return fragmentView;
    }

    /**
     * Copies a stored alert into the form: the search mask, the max price as a whole number, the
     * delivery tab and, for the two email types, the address.
     */
    private void populatePriceAlert(PriceAlert selectedPriceAlert) {

        //populate search mask
        populateSearchMask(selectedPriceAlert.getSearchQuery());

        //populate price
        if (selectedPriceAlert.getMaxPrice() != null)
            maximumTotalPrice.setText(String.valueOf(selectedPriceAlert.maxPriceToBigDecimal().intValue()));

        //populate tab selector
        String tabSelector = selectedPriceAlert.getPriceAlertType();

        // When this changes the current tab, the listener set in onCreateView shows or hides the
        // email card to match.
        tabHostPriceAlert.setCurrentTabByTag(tabSelector);

        switch (tabSelector) {
            case "emailOnly":
            case "push&email":
                priceAlertEmail.setText(selectedPriceAlert.getEmail());
                break;
        }
    }

    @Override
    protected View getInflatedView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.price_alert_flight_search_activity, container, false);
    }

    /**
     * Restyles the title TextView inside every tab indicator: colour from a selector state list,
     * and 14sp bold centred text.
     */
    private void setPriceAlertTabStyle() {
        TabWidget tabWidget = tabHostPriceAlert.getTabWidget();

        int childCount = tabWidget.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View tab = tabWidget.getChildAt(i);
            TextView tv = (TextView) tab.findViewById(android.R.id.title);
            tv.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.price_alert_tab_selector_style));
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * The email card is shown only for the two email types. The scroll to the bottom is posted so
     * that it runs after the card's visibility change has been laid out.
     */
    private void setPriceAlertTabListener() {
        tabHostPriceAlert.setOnTabChangedListener(tabId -> {
            switch (tabId) {
                case "emailOnly":
                case "push&email":
                    priceAlertCardView.setVisibility(View.VISIBLE);
                    priceAlertScrollView.post(() -> priceAlertScrollView.fullScroll(ScrollView.FOCUS_DOWN));
                    break;
                case "pushOnly":
                    priceAlertCardView.setVisibility(View.GONE);
                    break;
            }
        });
    }

    /**
     * Extends the superclass's view binding with the price alert fields; super runs first so the
     * inherited views are bound too.
     */
    @Override
    protected void initializeViews() {
        super.initializeViews();
        maximumTotalPrice = (EditText) findViewById(R.id.maximumTotalPrice);
        priceAlertCardView = (CardView) findViewById(R.id.priceAlertCardView);
        priceAlertScrollView = (ScrollView) findViewById(R.id.priceAlertScrollView);
        priceAlertEmail = (EditText) findViewById(R.id.priceAlertEmail);
    }

    /**
     * Takes the place of running a flight search: with a network connection it builds the query
     * and creates the alert, otherwise it shows a toast and does nothing else.
     */
    @Override
    protected void proceedIfNetworkIsAvailable() {
        if (Utils.isOnline(getActivity())) {
            // The query is prepared before it is validated, and the validation result decides
            // whether an alert is made.
            prepareSearchQuery();
            createPriceAlert(validateSearchQuery());
        } else {
            UiUxUtils.showToast(getActivity(), R.string.internetNotAvailable, true);
        }
    }

    /**
     * Builds a PriceAlert from the form and saves it. It returns early, without saving, navigating
     * or logging, when the query is invalid, when the email is invalid for an email type, or when
     * a JSONException is thrown while setting the type or saving.
     */
    private void createPriceAlert(boolean isValid) {
        if (!isValid) {
            return;
        }
        PriceAlert priceAlert = new PriceAlert();

        //when updating price alert populate key fields
        if (priceAlertInEditMode()) {
            priceAlert.setId(selectedPriceAlert.getId());
            priceAlert.setRemoteId(selectedPriceAlert.getRemoteId());
            priceAlert.setCreated(selectedPriceAlert.getCreated());
        } else {
            // A new alert's id is the current time in milliseconds as a string, and its creation
            // date is the same instant.
            priceAlert.setId(String.valueOf(System.currentTimeMillis()));
            priceAlert.setCreated(new Date(System.currentTimeMillis()));
        }
        // Extended dates are forced off on the shared search query before it is attached to the
        // alert.
        getFlightSearchQuery().getFlightSearchRequest().setExtendedDates(false);

        priceAlert.setSearchQuery(getFlightSearchQuery());
        // Both new and edited alerts are marked as refreshing straight away.
        priceAlert.setCurrentlyRefreshing(true);
        // The currency symbol is taken from the app's configuration at the time of saving.
        priceAlert.setCurrencySymbol(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());

        Editable maxPrice = maximumTotalPrice.getText();
        // An empty max price field is stored as null rather than as an empty string.
        if (StringUtils.isNoneEmpty(maxPrice))
            priceAlert.setMaxPrice(maxPrice.toString());
        else
            priceAlert.setMaxPrice(null);

        // The email text is stored even for push only, but it is only validated for the email
        // types.
        priceAlert.setEmail(priceAlertEmail.getText().toString());
        priceAlert.setExpiryDate(getObDate());

        try {
            // The current tab tag becomes the alert type, which is what populatePriceAlert later
            // selects a tab by.
            priceAlert.setPriceAlertType(tabHostPriceAlert.getCurrentTabTag());

            switch (priceAlert.getPriceAlertType()) {
                case "emailOnly":
                case "push&email":
                    if (!checkEmailIsValid()) {
                        return;
                    }
                    break;
            }

            // The DAO is closed in finally, so it is released even if saving throws.
            PriceAlertDao priceAlertDao = PriceAlertDao.getInstance(alertRealmConfig);
            try {
                PriceAlertHelper.createPriceAlert(getContext(), priceAlertDao, priceAlert);
            } finally {
                priceAlertDao.close();
            }

        } catch (JSONException e) {
            Timber.e(e);
            return;
        }

        // After saving, the app navigates to the module tagged "Price Alert" if the configuration
        // has one; otherwise it stays on this screen.
        Module priceAlerts = ApplicationConfiguration.getModuleConfig().getModuleByTag("Price Alert");
        if (null != priceAlerts) {
            priceAlerts.navigate(null, getActivity(), R.id.main_layout_fragment_container);
        }

        logButtonPressed(priceAlert);
    }

    /**
     * Logs a Button Pressed event marked as edit when an alert was loaded and as add otherwise,
     * together with the alert type.
     */
    private void logButtonPressed(PriceAlert priceAlert) {
        FlightPriceAlertEvent event = new FlightPriceAlertEvent(getContext(), "Button Pressed");

        if (priceAlertInEditMode()) {
            event.setEdit();
        } else {
            event.setAdd();
        }

        event.setPriceAlertType(priceAlert.getPriceAlertType().toString());
        event.logAll();
    }

    private boolean priceAlertInEditMode() {
        return selectedPriceAlert != null;
    }

    /**
     * Checks the email field against Android's EMAIL_ADDRESS pattern. On failure it shows an
     * invalidFormat error with a warning icon, whose bounds must be set before setError can draw
     * it.
     */
    private boolean checkEmailIsValid() {
        boolean validEmail = Patterns.EMAIL_ADDRESS.matcher(priceAlertEmail.getText()).matches();

        if (!validEmail) {
            Drawable warningTriangle = ContextCompat.getDrawable(getContext(), R.drawable.warning_triangle);
            warningTriangle.setBounds(0, 0, warningTriangle.getIntrinsicWidth(), warningTriangle.getIntrinsicHeight());
            priceAlertEmail.setError(getContext().getString(R.string.invalidFormat), warningTriangle);
            return false;
        }
        return true;
    }

    @Override
    public String getFragmentName() {
        return getString(R.string.priceAlert);
    }

    @Override
    public String getFragmentNameForEvent() {
        return "Flight PriceAlert";
    }

    @Override
    public boolean shouldShowRecentSearches() {
        return true;
    }

    @Override
    public void logView() {
        new FlightPriceAlertEvent(getContext(), "Viewed").logAll();
    }

    /**
     * Left empty, so the addAlert or editAlert label set in onCreateView does not change with the
     * return date setting.
     */
    @Override
    protected void updateSearchButtonText(boolean isReturnDateEnabled) {
    }
}
