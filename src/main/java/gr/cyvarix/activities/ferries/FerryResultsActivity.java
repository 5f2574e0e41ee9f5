package gr.cyvarix.activities.ferries;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.brivelix.models.ferry.FerrySearchQuery;
import com.brivelix.models.ferry.gson.FerryFare;
import com.brivelix.models.ferry.gson.FerryResult;

import gr.cyvarix.activities.R;
import gr.cyvarix.contracts.ferries.FerryResultsContract;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.io.FerryDataManager;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.views.ferries.FerryResultsTabHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Ferry results for the search held by FerryDataManager: one panel per direction, each with a
 * strip of dates around the searched one and the fares of that date. Picking another date searches
 * again; Continue takes the selected fares to the seating step.
 */
public class FerryResultsActivity extends FerryResultsSeatingCommon implements FerryResultsContract.View {

    public static final String FERRY_RESULTS = "Ferry Results";

    @Inject
    FerryDataManager ferryDataManager;
    @Inject
    FerryResultsContract.Presenter ferryResultsPresenter;

    private View continueButton;
    private FerryResultsTabHolder tabHolder;
    private ProgressDialog progressDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before the presenter is used below.
        activityComponent().inject(this);
        ButterKnife.bind(this);

        continueButton = findViewById(R.id.continueButton);
        continueButton.setOnClickListener(view -> ferryResultsPresenter.retrieveSelectedFares());

        // start() ends the activity when there is no search or no result to show.
        ferryResultsPresenter.start();
        if (isFinishing()) {
            return;
        }

        FerrySearchQuery query = ferryDataManager.getFerrySearchRequest().getFerrySearchQuery();
        tabHolder = new FerryResultsTabHolder(this, findViewById(R.id.outboundResults),
                findViewById(R.id.inboundResults), query);
        disposables.add(tabHolder.getClicks().subscribe(click -> searchAgain()));
        disposables.add(tabHolder.getOnRowSelected().subscribe(row ->
                ferryResultsPresenter.setFerryFareSelected(row.position, row.type == FerryResultsTabHolder.INBOUND)));

        reloadResults();
        updateTopBar();
    }

    @Override
    void setContentView() {
        setContentView(R.layout.ferry_results_layout);
    }

    private void updateTopBar() {
        ferryResultsPresenter.prepareItineraryDatesForTopBar();
        ferryResultsPresenter.prepareItineraryPassengersForTopBar();
        ferryResultsPresenter.prepareItineraryVehiclesForTopBar();
    }

    /**
     * The tab holder has already written the picked date into the query. Cancelling the dialog
     * drops the search and puts the query's dates back.
     */
    private void searchAgain() {
        progressDialog = ProgressDialog.show(this, getString(R.string.pleaseWait), null, true, true, dialog -> {
            ferryResultsPresenter.cancelSearch();
            tabHolder.cancelDateChange();
        });
        ferryResultsPresenter.searchFerries();
    }

    @Override
    public void toggleContinueButton(boolean isEnabled) {
        continueButton.setEnabled(isEnabled);
    }

    @Override
    public void continueToSeating(List<Integer> selectedFares) {
        Intent intent = new Intent(this, FerrySeatingActivity.class);
        intent.putIntegerArrayListExtra("selectedFerryFares", new ArrayList<>(selectedFares));
        startActivity(intent);
    }

    /**
     * The date strips are centred on the new dates, the first fares become selected again and the
     * top bar shows the new dates.
     */
    @Override
    public void onSuccessfulSearch() {
        NavigationHelper.dismissPopupDialog(this, progressDialog);
        tabHolder.arrangeDates();
        reloadResults();
        ferryResultsPresenter.resetSelectedFaresToDefaultPosition();
        ferryResultsPresenter.checkResultsAndUpdateButton();
        updateTopBar();
    }

    /**
     * The query goes back to the dates of the results still shown.
     */
    @Override
    public void onFailedSearch() {
        NavigationHelper.dismissPopupDialog(this, progressDialog);
        tabHolder.cancelDateChange();
    }

    /**
     * Shows the fares of the stored result; the inbound panel only for a round trip.
     */
    @Override
    public void reloadResults() {
        FerryResult result = ferryDataManager.getFerryResult();
        tabHolder.setupFares(FerryResultsTabHolder.OUTBOUND, fares(result.getOutboundFares()));
        if (ferryDataManager.getFerrySearchRequest().getFerrySearchQuery().isRoundtrip()) {
            tabHolder.setupFares(FerryResultsTabHolder.INBOUND, fares(result.getInboundFares()));
        }
    }

    private static List<FerryFare> fares(List<FerryFare> fares) {
        return fares != null ? fares : new ArrayList<>();
    }

    @Override
    public void endActivity() {
        finish();
    }

    @Override
    public void showErrorMessage(String message) {
        UiUxUtils.showToast(this, message, true);
    }

    @Override
    protected void onDestroy() {
        ferryResultsPresenter.cancelSearch();
        disposables.clear();
        NavigationHelper.dismissPopupDialog(this, progressDialog);
        super.onDestroy();
    }

    @Override
    public String getActivityName() {
        return FERRY_RESULTS;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
