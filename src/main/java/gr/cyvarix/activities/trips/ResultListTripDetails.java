/*
 * Shows the details of one flight trip chosen from a results list and hands the work to an
 * injected TripDetailsContract presenter. onCreate reads the trip and search query from the
 * intent, injects the presenter, feeds it both values and then runs its setup calls in a fixed
 * order. The presenter calls back into this view through setLastSeatsSection, createProviderPicker
 * and showListOfProviders. Clicks from the recycler view adapter open the login modal, the price
 * analysis modal or a toast.
 */
package gr.cyvarix.activities.trips;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivelix.models.flight.FlightSearchQuery;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.trips.ResultTripDetailsAdapter;
import gr.cyvarix.contracts.trips.TripDetailsContract;
import gr.cyvarix.fragments.popups.PriceAnalysisModal;
import gr.cyvarix.fragments.trips.ProviderPickerFragment;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.tools.tags.modular.base.BaseEvent;
import gr.cyvarix.tools.tags.modular.events.flights.FlightDetailsAddEvent;
import gr.cyvarix.views.trips.ProviderPickerModel;

import javax.inject.Inject;

/**
 * The lastSeats and seatsText fields are bound through ButterKnife before they are used.
 */
public class ResultListTripDetails extends UserLoginAwareTripDetailsActivity {
    private static final String PRICE_ANALYSIS = "Price Analysis";

    @BindView(R.id.lastSeats)
    View lastSeats;
    @BindView(R.id.seatsText)
    TextView seatsText;

    @Inject
    TripDetailsContract.Presenter presenter;

    @Override
    public void createProviderPicker(ProviderPickerModel providerPickerModel) {
        // Stores the fragment in the providerPickerFragment field without showing it, so
        // showListOfProviders only works after this has run.
        providerPickerFragment = ProviderPickerFragment.newInstance(providerPickerModel);
    }

    @Override
    public void showListOfProviders() {
        // Uses providerPickerFragment as createProviderPicker left it.
        providerPickerFragment.show(getSupportFragmentManager(), "provider_picker");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read before injection, but they can only reach the presenter after
        // inject sets the presenter field.
        Trip trip = (Trip) getIntent().getSerializableExtra("selectedFlight");
        FlightSearchQuery flightSearchQuery = (FlightSearchQuery) getIntent().getExtras().getSerializable("searchQuery");
        // Must come before any presenter call, because the presenter field stays null until
        // injection fills it.
        activityComponent().inject(this);

        // The query and the trip are given to the presenter before start, so start and the calls
        // after it can rely on them.
        presenter.setFlightSearchQuery(flightSearchQuery);
        presenter.setSelectedTrip(trip);
        presenter.start();
        presenter.setFooterView();
        presenter.createProviderData();
        presenter.bindCustomTabs();
        // The recycler view is built after the presenter setup calls, because it reads the
        // presenter's leg view model list.
        setupRecyclerView();
        setupBookButton();
        setupLastSeats();

    }

    private void setupLastSeats() {
        presenter.calculateLastSeats();
    }

    private void setupBookButton() {
        presenter.calculateTotalPriceForButton();
    }

    private void setupRecyclerView() {
        tripDetailsAdapter = new ResultTripDetailsAdapter(getCurrentActivity(), presenter.getLegViewModelList());
        recyclerView.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
        // The cast gives access to the adapter's click streams, which the tripDetailsAdapter field
        // type does not offer.
        ResultTripDetailsAdapter resultTripDetailsAdapter = (ResultTripDetailsAdapter) tripDetailsAdapter;
        recyclerView.setAdapter(resultTripDetailsAdapter);

        // Each stream is subscribed once here, and the doOnNext side effect is the whole reaction
        // to the click.
        resultTripDetailsAdapter.getOnPaymentImageClick()
                .doOnNext(event -> showToast(event.toString(), Boolean.FALSE)).subscribe();

        resultTripDetailsAdapter.getOnLoginClick()
                .doOnNext(event -> showLoginModal()).subscribe();

        resultTripDetailsAdapter.getOnPaymentClick()
                .doOnNext(event -> showPaymentDetailsModal()).subscribe();

    }

    @Override
    public TripDetailsContract.Presenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void logFavorite(boolean addFavorite) {
        BaseEvent event = new FlightDetailsAddEvent(this, "Button Pressed");
        // A true flag logs the action "Add" and a false flag logs "Remove", both as a "Button
        // Pressed" event.
        event.addAttribute("action", addFavorite ? "Add" : "Remove");
        event.logAll();
    }

    @Override
    public void setLastSeatsSection(boolean show, String lastSeatsInfo) {
        lastSeats.setVisibility(show ? View.VISIBLE : View.GONE);
        // The text is set even when the section is hidden.
        seatsText.setText(lastSeatsInfo);
    }

    private void showPaymentDetailsModal() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        PriceAnalysisModal priceAnalysisModal = new PriceAnalysisModal();
        Bundle bundle = new Bundle();
        // Uses the same "selectedFlight" key that onCreate reads, so the modal gets the
        // presenter's current trip.
        bundle.putSerializable("selectedFlight", presenter.getSelectedTrip());
        priceAnalysisModal.setArguments(bundle);
        priceAnalysisModal.show(fragmentManager.beginTransaction(), PRICE_ANALYSIS);
    }

    @Override
    public String getActivityName() {
        return "Flight Details";
    }

    @Override
    public int getLayoutForContentView() {
        return R.layout.trip_details_layout;
    }

    @Override
    protected boolean isSendTrackingViewedEvent() {
        return false;
    }
}
