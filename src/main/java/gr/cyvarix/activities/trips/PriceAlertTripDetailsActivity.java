/*
 * Shows the details of a trip reached from a price alert and lets the user check its availability
 * or search for more results. onCreate reads the trip, search query, last used currency and price
 * alert id from the intent, injects the presenter and hands it those values. It then starts the
 * presenter, builds the provider data and the list, and asks for the bottom bar state. The view
 * methods let the presenter tint or enable the buy button, show the seats section, the provider
 * picker, progress dialogs and a price-change alert, and go to the results screen with an
 * analytics event.
 */
package gr.cyvarix.activities.trips;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivelix.models.flight.FlightSearchQuery;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.trips.PriceAlertTripDetailsAdapter;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.fragments.popups.AlertModal;
import gr.cyvarix.fragments.popups.PriceAnalysisModal;
import gr.cyvarix.fragments.trips.ProviderPickerFragment;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagHelper;
import gr.cyvarix.tools.tags.TagManager;
import gr.cyvarix.tools.tags.modular.base.BaseEvent;
import gr.cyvarix.tools.tags.modular.events.flights.FlightPriceAlertDetailsAdd;
import gr.cyvarix.tools.tags.modular.events.flights.FlightPriceAlertDetailsAvailabilityEvent;
import gr.cyvarix.views.trips.ProviderPickerModel;

import java.text.MessageFormat;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Relies on inherited fields such as recyclerView, buyButton, tripDetailsAdapter, progressDialog
 * and providerPickerFragment, and listens to the alert modal it shows.
 */
public class PriceAlertTripDetailsActivity extends UserLoginAwareTripDetailsActivity implements TripDetailsContract.PriceAlertView, AlertModal.AlertModalListener {
    /**
     * Fragment tag for the price analysis modal.
     */
    private static final String PRICE_ANALYSIS = "Price Analysis";
    /**
     * Null until activityComponent().inject(this) runs in onCreate.
     */
    @Inject
    protected TripDetailsContract.PriceAlertPresenter priceAlertPresenter;

    /**
     * Shown or hidden by setLastSeatsSection. It is bound by the matching view binding during
     * super.onCreate.
     */
    @BindView(R.id.lastSeats)
    View lastSeats;

    @BindView(R.id.seatsText)
    TextView seatsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the searchQuery key through getExtras() requires the intent to carry extras. The
        // price alert id key is read with a capital P.
        Trip trip = (Trip) getIntent().getSerializableExtra("selectedFlight");
        FlightSearchQuery query = (FlightSearchQuery) getIntent().getExtras().getSerializable("searchQuery");
        String lastUsedCurrency = getIntent().getStringExtra("lastCurrencyUsed");
        String priceAlertId = getIntent().getStringExtra("PriceAlertId");
        // Has to come before every presenter call below, since the field is null until here.
        activityComponent().inject(this);
        // All four values are handed over before start() so it can use them. Unlike the favourite
        // screen, no footer step follows.
        priceAlertPresenter.setFlightSearchQuery(query);
        priceAlertPresenter.setSelectedTrip(trip);
        priceAlertPresenter.setPriceAlertId(priceAlertId);
        priceAlertPresenter.setLastCurrencyUsed(lastUsedCurrency);

        priceAlertPresenter.start();
        priceAlertPresenter.createProviderData();

        // The adapter receives the leg view model list the presenter returns once start and
        // createProviderData have run.
        setupRecyclerView();

        // Runs last so the bottom bar reflects the presenter's state after setup.
        updateButtonAndSeatsLeft();
    }

    private void updateButtonAndSeatsLeft() {
        priceAlertPresenter.updateBottomBar();
    }

    /**
     * Attached to the buy button by the view binding through a debouncing listener.
     */
    @OnClick(R.id.buyButton)
    public void checkAvailability() {
        priceAlertPresenter.checkAvailability();
    }

    private void setupRecyclerView() {
        // Kept in the inherited field as the base type and cast back to subscribe to this
        // adapter's own streams.
        tripDetailsAdapter = new PriceAlertTripDetailsAdapter(getCurrentActivity(), priceAlertPresenter.getLegViewModelList());

        recyclerView.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
        PriceAlertTripDetailsAdapter priceAlertTripDetailsAdapter = (PriceAlertTripDetailsAdapter) tripDetailsAdapter;
        recyclerView.setAdapter(priceAlertTripDetailsAdapter);
        // Four streams are subscribed without keeping disposables. The last one, a
        // view-more-results click, starts a new trip search in the presenter.
        priceAlertTripDetailsAdapter.getOnPaymentImageClick().doOnNext(s -> showToast(s.toString(), false)).subscribe();
        priceAlertTripDetailsAdapter.getOnLoginClick().doOnNext(v -> showLoginModal()).subscribe();
        priceAlertTripDetailsAdapter.getOnPaymentClick().doOnNext(v -> showPaymentDetailsModal()).subscribe();
        priceAlertTripDetailsAdapter.getOnViewMoreResults().doOnNext(v -> priceAlertPresenter.searchForTrips()).subscribe();
    }

    @Override
    public String getActivityName() {
        // Also used as the screen name of the action event sent in navigateToResults.
        return "Flight PriceAlertDetails";
    }

    @Override
    public TripDetailsContract.Presenter getPresenter() {
        return priceAlertPresenter;
    }

    @Override
    public int getLayoutForContentView() {
        return R.layout.trip_price_alert_details_layout;
    }

    @Override
    public void approveAction() {

    }

    @Override
    public void secondaryAction() {

    }

    /**
     * Sends one event with action "Add" for true and "Remove" for false.
     */
    @Override
    public void logFavorite(boolean isAddingToFavorite) {
        BaseEvent event = new FlightPriceAlertDetailsAdd(this, "Button Pressed");

        event.addAttribute("action", isAddingToFavorite ? "Add" : "Remove");
        event.logAll();
    }

    /**
     * showListOfProviders depends on this having run first, or providerPickerFragment is null.
     */
    @Override
    public void createProviderPicker(ProviderPickerModel providerPickerModel) {
        providerPickerFragment = ProviderPickerFragment.newInstance(providerPickerModel);
    }

    @Override
    public void showListOfProviders() {
        providerPickerFragment.show(getSupportFragmentManager(), "provider_picker");
    }

    /**
     * GONE removes the section from the layout. The text is updated even while it is hidden.
     */
    @Override
    public void setLastSeatsSection(boolean isVisible, String seatsLeft) {

        lastSeats.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        seatsText.setText(seatsLeft);
    }

    /**
     * Reuses the keys this activity reads from its intent, with the presenter's current trip and
     * currency.
     */
    private void showPaymentDetailsModal() {
        FragmentManager fm = getSupportFragmentManager();
        PriceAnalysisModal priceAnalysisModal = new PriceAnalysisModal();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedFlight", priceAlertPresenter.getSelectedTrip());
        bundle.putString("lastCurrencyUsed", priceAlertPresenter.getLastCurrencyUsed());
        priceAnalysisModal.setArguments(bundle);
        priceAnalysisModal.show(fm.beginTransaction(), PRICE_ANALYSIS);
    }

    /**
     * Padding is restored after the background swap, because a new background drawable can replace
     * the view's padding.
     */
    @Override
    public void setBuyButtonColor(Drawable drawable, int color) {
        int paddingLeft = buyButton.getPaddingLeft();
        int paddingTop = buyButton.getPaddingTop();
        int paddingRight = buyButton.getPaddingRight();
        int paddingBottom = buyButton.getPaddingBottom();

        UiUxUtils.changeBackgroundDrawable(buyButton, drawable);

        buyButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        buyButton.setTextColor(color);
    }

    /**
     * Cancellable. Cancelling it stops the presenter's pending requests.
     */
    @Override
    public void showCheckAvailabilityProgressDialog() {
        progressDialog = ProgressDialog.show(this, getString(R.string.pleaseWait), getString(R.string.checkAvailabilityText), true, true, dialogInterface -> priceAlertPresenter.cancelRequests());
    }

    @Override
    public void displayAlertModal(Trip oldPricedTrip, Trip newPricedTrip) {
        // Nothing is shown on an activity that is finishing.
        if (isFinishing()) {
            return;
        }
        // Showing a fragment after the state has been saved throws IllegalStateException. It is
        // logged and no alert appears.
        try {
            FragmentManager fm = getSupportFragmentManager();
            AlertModal alertModal = new AlertModal();

            String alertModalHeader = getResources().getString(R.string.priceChangedHeader);
            // The pattern's arguments are, in order, the last used currency, the old total, the
            // configured currency symbol and the new total.
            String alertModalContent = MessageFormat.format(getResources().getString(R.string.priceChangedMessage),
                    priceAlertPresenter.getLastCurrencyUsed(),
                    oldPricedTrip.getTotalPrice(),
                    ApplicationConfiguration.getConfiguration().getCurrency().getSymbol(),
                    newPricedTrip.getTotalPrice());
            alertModal.setAlertHeader(alertModalHeader);
            alertModal.setAlertContent(alertModalContent);
            alertModal.setShouldHaveSecondButton(false);
            alertModal.setAlertModalListener(this);
            alertModal.show(fm.beginTransaction(), "alertModalFragment");
        } catch (IllegalStateException e) {
            Timber.e(e);
        }
    }

    /**
     * One "Performed" event, whose "type" attribute is the string passed in.
     */
    @Override
    public void logAvailability(String checkAvailabilityLogActionHelper) {
        BaseEvent event = new FlightPriceAlertDetailsAvailabilityEvent(this, "Performed");

        event.addAttribute("type", checkAvailabilityLogActionHelper);
        event.logAll();
    }

    /**
     * A disabled button also stops the checkAvailability click.
     */
    @Override
    public void toggleBuyButton(boolean enabled) {
        buyButton.setEnabled(enabled);
    }

    /**
     * Uses the loading text and cancels presenter requests on cancel. This dialog and the
     * availability dialog share the progressDialog field, so showing one replaces the reference to
     * the other.
     */
    @Override
    public void showViewMoreResultsProgressDialog() {
        progressDialog = ProgressDialog.show(getCurrentActivity(), getString(R.string.pleaseWait), getString(R.string.splashScreenLoadingText), true, true, dialogInterface -> priceAlertPresenter.cancelRequests());
    }

    @Override
    public void navigateToResults() {
        NavigationHelper.navigateToResults(this, priceAlertPresenter.getFlightSearchQuery());
        TagManager.sendActionEvent(getActivityName(), TagActions.Selected, TagHelper.createCheckAvailabilityDetailsSelectedAttributes(2), (MainApplication) this.getApplication());
    }
}
