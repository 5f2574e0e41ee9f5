/*
 * Shows a favourite trip's details and lets the user check whether it is still available. onCreate
 * reads the trip, the search query and the last used currency from the launching intent, injects
 * the presenter and hands it those values. It then starts the presenter, fills the list from the
 * presenter's leg view models and asks for the bottom bar state. The remaining view methods let
 * the presenter tint the buy button, show the last-seats section, open the provider picker, show a
 * progress dialog or show a price-change alert, and log analytics events.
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

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.trips.ResultTripDetailsAdapter;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.fragments.popups.AlertModal;
import gr.cyvarix.fragments.popups.PriceAnalysisModal;
import gr.cyvarix.fragments.trips.ProviderPickerFragment;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.tags.modular.base.BaseEvent;
import gr.cyvarix.tools.tags.modular.events.flights.FlightFavoriteDetailsAddEvent;
import gr.cyvarix.tools.tags.modular.events.flights.FlightFavoriteDetailsAvailabilityEvent;
import gr.cyvarix.views.trips.ProviderPickerModel;

import java.text.MessageFormat;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The fields recyclerView, buyButton, tripDetailsAdapter, progressDialog and
 * providerPickerFragment are inherited, and this class fills or uses them. It is also the listener
 * of the price-change alert it shows.
 */
public class FavouriteTripDetailsActivity extends UserLoginAwareTripDetailsActivity implements TripDetailsContract.CheckAvailabilityView, AlertModal.AlertModalListener {
    /**
     * Fragment tag for the price analysis modal, passed when the modal is shown.
     */
    private static final String PRICE_ANALYSIS = "Price Analysis";
    /**
     * Null until activityComponent().inject(this) runs in onCreate, so no presenter call may come
     * before that line.
     */
    @Inject
    protected TripDetailsContract.CheckAvailabilityPresenter checkAvailabilityPresenter;

    /**
     * Container that setLastSeatsSection shows or hides. It is filled by the matching view binding
     * once super.onCreate has run.
     */
    @BindView(R.id.lastSeats)
    View lastSeats;

    @BindView(R.id.seatsText)
    TextView seatsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same three keys are written back when the price analysis modal is opened. The
        // searchQuery line goes through getExtras(), so the launching intent must carry at least
        // one extra.
        Trip trip = (Trip) getIntent().getSerializableExtra("selectedFlight");
        FlightSearchQuery query = (FlightSearchQuery) getIntent().getExtras().getSerializable("searchQuery");
        String lastUsedCurrency = getIntent().getStringExtra("lastCurrencyUsed");
        // Injection has to come after reading the extras and before any presenter call below,
        // because the presenter field is null until here.
        activityComponent().inject(this);
        // All three values are handed over before start(), so start and the steps that follow can
        // read them.
        checkAvailabilityPresenter.setFlightSearchQuery(query);
        checkAvailabilityPresenter.setSelectedTrip(trip);
        checkAvailabilityPresenter.setLastCurrencyUsed(lastUsedCurrency);

        // start, footer and provider data run before setupRecyclerView, which takes the
        // presenter's leg view model list as it stands at that point.
        checkAvailabilityPresenter.start();
        checkAvailabilityPresenter.setFooterView();
        checkAvailabilityPresenter.createProviderData();

        setupRecyclerView();

        // Runs last so the bottom bar is set from the presenter's state after the list has been
        // built.
        updateButtonAndSeatsLeft();
    }

    private void updateButtonAndSeatsLeft() {
        checkAvailabilityPresenter.updateBottomBar();
    }

    /**
     * The view binding attaches this method to the buy button through a debouncing listener.
     */
    @OnClick(R.id.buyButton)
    public void checkAvailability() {
        checkAvailabilityPresenter.checkAvailability();
    }

    private void setupRecyclerView() {
        // Kept in the inherited field as the base type and cast back below to reach the adapter's
        // click streams.
        tripDetailsAdapter = new ResultTripDetailsAdapter(getCurrentActivity(), checkAvailabilityPresenter.getLegViewModelList());

        recyclerView.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
        ResultTripDetailsAdapter resultTripDetailsAdapter = (ResultTripDetailsAdapter) tripDetailsAdapter;
        recyclerView.setAdapter(resultTripDetailsAdapter);
        // Each click stream is subscribed once, and no disposable is kept. A payment image click
        // toasts the emitted value's toString(), a login click opens the login modal and a payment
        // click opens the price analysis modal.
        resultTripDetailsAdapter.getOnPaymentImageClick().doOnNext(s -> showToast(s.toString(), false)).subscribe();
        resultTripDetailsAdapter.getOnLoginClick().doOnNext(v -> showLoginModal()).subscribe();
        resultTripDetailsAdapter.getOnPaymentClick().doOnNext(v -> showPaymentDetailsModal()).subscribe();
    }

    @Override
    public String getActivityName() {
        return "Flight FavoriteDetails";
    }

    @Override
    public TripDetailsContract.Presenter getPresenter() {
        return checkAvailabilityPresenter;
    }

    @Override
    public int getLayoutForContentView() {
        return R.layout.trip_details_layout;
    }

    @Override
    public void approveAction() {

    }

    @Override
    public void secondaryAction() {

    }

    /**
     * Logs one event with action "Add" when the argument is true and "Remove" when it is false.
     */
    @Override
    public void logFavorite(boolean isAddingToFavorite) {
        BaseEvent event = new FlightFavoriteDetailsAddEvent(this, "Button Pressed");

        event.addAttribute("action", isAddingToFavorite ? "Add" : "Remove");
        event.logAll();
    }

    /**
     * Only stores the picker. showListOfProviders needs this to have run first, or
     * providerPickerFragment is null.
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
     * GONE takes the section out of the layout entirely. The text is set even when the section is
     * hidden.
     */
    @Override
    public void setLastSeatsSection(boolean isVisible, String seatsLeft) {

        lastSeats.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        seatsText.setText(seatsLeft);
    }

    /**
     * Passes the presenter's current trip and currency under the same keys the activity reads from
     * its own intent.
     */
    private void showPaymentDetailsModal() {
        FragmentManager fm = getSupportFragmentManager();
        PriceAnalysisModal priceAnalysisModal = new PriceAnalysisModal();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedFlight", checkAvailabilityPresenter.getSelectedTrip());
        bundle.putString("lastCurrencyUsed", checkAvailabilityPresenter.getLastCurrencyUsed());
        priceAnalysisModal.setArguments(bundle);
        priceAnalysisModal.show(fm.beginTransaction(), PRICE_ANALYSIS);
    }

    @Override
    public void setBuyButtonColor(Drawable drawable, int color) {
        // The padding is read first and put back afterwards, because replacing a view's background
        // can change its padding to that of the new drawable.
        int paddingLeft = buyButton.getPaddingLeft();
        int paddingTop = buyButton.getPaddingTop();
        int paddingRight = buyButton.getPaddingRight();
        int paddingBottom = buyButton.getPaddingBottom();

        UiUxUtils.changeBackgroundDrawable(buyButton, drawable);

        buyButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        buyButton.setTextColor(color);
    }

    @Override
    public void showCheckAvailabilityProgressDialog() {
        // Indeterminate and cancellable. Dismissing it with back or an outside tap cancels the
        // presenter's pending requests.
        progressDialog = ProgressDialog.show(this, getString(R.string.pleaseWait), getString(R.string.checkAvailabilityText), true, true, dialogInterface -> checkAvailabilityPresenter.cancelRequests());
    }

    @Override
    public void displayAlertModal(Trip oldPricedTrip, Trip newPricedTrip) {
        // No modal is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // A fragment transaction started after the activity's state is saved throws
        // IllegalStateException. It is logged, and the alert is then skipped.
        try {
            FragmentManager fm = getSupportFragmentManager();
            AlertModal alertModal = new AlertModal();

            String alertModalHeader = getResources().getString(R.string.priceChangedHeader);
            // The message pattern receives, in order, the last used currency, the old total, the
            // configured currency's symbol and the new total.
            String alertModalContent = MessageFormat.format(getResources().getString(R.string.priceChangedMessage),
                    checkAvailabilityPresenter.getLastCurrencyUsed(),
                    oldPricedTrip.getTotalPrice(),
                    ApplicationConfiguration.getConfiguration().getCurrency().getSymbol(),
                    newPricedTrip.getTotalPrice());
            alertModal.setAlertHeader(alertModalHeader);
            alertModal.setAlertContent(alertModalContent);
            // A single button, with this activity as the listener.
            alertModal.setShouldHaveSecondButton(false);
            alertModal.setAlertModalListener(this);
            alertModal.show(fm.beginTransaction(), "alertModalFragment");
        } catch (IllegalStateException e) {
            Timber.e(e);
        }
    }

    /**
     * Logs one "Performed" event whose "type" attribute is the string the caller passes.
     */
    @Override
    public void logAvailability(String checkAvailabilityLogActionHelper) {
        BaseEvent event = new FlightFavoriteDetailsAvailabilityEvent(this, "Performed");

        event.addAttribute("type", checkAvailabilityLogActionHelper);
        event.logAll();
    }
}
