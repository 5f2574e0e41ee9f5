/*
 * Presenter for the ferry results screen, working on the search request and result held by the
 * inherited ferry data manager. start checks that both are present, then resets the fare
 * selections, sets the continue button and logs a viewed event. searchFerries runs a two-step
 * search, first getting a search id and then the results. It stores the new result and reports
 * success or an error message to the view. The chosen fare positions are kept in a list that is
 * passed on when the user continues to seating.
 */
package gr.cyvarix.presenters.ferries;

import android.app.Activity;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.ferry.FerrySearchQuery;
import com.brivelix.models.ferry.gson.FerryFare;
import com.brivelix.models.ferry.gson.FerryRetrieveResultsResponse;
import com.brivelix.models.ferry.gson.FerrySearchResponse;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.contracts.ferries.FerryResultsContract;
import gr.cyvarix.externalServices.ferry.FerryApiManager;
import gr.cyvarix.io.FerryDataManager;
import gr.cyvarix.tools.tags.modular.attributes.ferries.FerrySearchAttributes;
import gr.cyvarix.tools.tags.modular.events.ferries.FerryResultEvent;
import gr.cyvarix.tools.tags.modular.events.ferries.FerrySearchEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FerryResultsPresenter extends FerryResultsSeatingCommonPresenter
        implements FerryResultsContract.Presenter, Constants {

    private FerryResultsContract.View view;
    /**
     * Index 0 holds the position of the chosen outbound fare. Index 1 holds the inbound one and
     * exists only for round trips.
     */
    private List<Integer> selectedFares = new ArrayList<>();
    private FerryApiManager ferryApiManager;
    /**
     * Holds running searches so that cancelSearch can dispose them. It is created once, in start.
     */
    private ListCompositeDisposable rxDisposables;

    @Inject
    public FerryResultsPresenter(Activity activity, FerryApiManager ferryApiManager, FerryDataManager ferryDataManager) {
        super(ferryDataManager, activity);
        if (activity instanceof FerryResultsContract.View) {
            view = (FerryResultsContract.View) activity;
        } else {
            throw new IllegalArgumentException("You need to implement " + FerryResultsContract.View.class.getName() + " in your activity.");
        }
        this.ferryApiManager = ferryApiManager;
    }

    @Override
    public void start() {
        if (rxDisposables == null) {
            rxDisposables = new ListCompositeDisposable();
        }
        // Without a search request, a result or a query there is nothing to show, so the activity
        // is ended and the rest of start is skipped. This also keeps the later methods from
        // reading missing data.
        if (ferryDataManager.getFerrySearchRequest() == null
                || ferryDataManager.getFerryResult() == null
                || ferryDataManager.getFerrySearchRequest().getFerrySearchQuery() == null) {
            view.endActivity();
            return;
        }

        resetSelectedFaresToDefaultPosition();
        checkResultsAndUpdateButton();
        logViewedEvent();
    }

    @Override
    public void resetSelectedFaresToDefaultPosition() {
        // A one-way search gets [0] and a round trip gets [0, 0], which selects the first fare of
        // each leg.
        selectedFares.clear();
        selectedFares.add(0, 0);
        if (ferryDataManager.getFerrySearchRequest().getFerrySearchQuery().isRoundtrip()) {
            selectedFares.add(1, 0);
        }
    }

    private void logViewedEvent() {
        new FerryResultEvent(context, "Viewed").logAll();
    }

    @Override
    public void searchFerries() {
        FerrySearchQuery query = ferryDataManager.getFerrySearchRequest().getFerrySearchQuery();
        // The subscription is added to rxDisposables so that cancelSearch can stop it.
        rxDisposables.add(
                ferryApiManager.retrieveFerrySearchId(query)
                        .observeOn(Schedulers.io())
                        .doOnNext(searchResponseEvent -> new FerrySearchEvent(context, "Performed", new FerrySearchAttributes(query)).logAll())
                        .flatMap(searchResponseEvent -> {
                            // The search id is the text between the first and second '=' in the
                            // query of the result URI; for example, a query of "searchId=abc"
                            // gives "abc". An error event from the first step skips the results
                            // call and flows on unchanged.
                            if (!searchResponseEvent.hasError()) {
                                FerrySearchResponse response = searchResponseEvent.get();
                                URI ferrySearchResultURI = response.getFerrySearchResult().getUri();
                                String searchId = ferrySearchResultURI.getQuery().split("=")[1];
                                return ferryApiManager.retrieveFerryResults(searchId);
                            } else {
                                return Observable.just(searchResponseEvent);
                            }
                        })
                        .map(retrieveResultsResponseEvent -> retrieveResultsResponseEvent)
                        .flatMap(retrieveResultsResponseEvent -> {
                            // Only a successful response replaces the stored result; error events
                            // pass through untouched.
                            if (!retrieveResultsResponseEvent.hasError()) {
                                FerryRetrieveResultsResponse retrieveResultsResponse = (FerryRetrieveResultsResponse) retrieveResultsResponseEvent.get();
                                ferryDataManager.setFerryResult(retrieveResultsResponse.getFerryResult());
                            }
                            return Observable.just(retrieveResultsResponseEvent);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(event -> {
                            // An error that carries a results response shows that response's
                            // message. Any other error shows the event's message, or the generic
                            // error text when that message is empty.
                            if (!event.hasError()) {
                                view.onSuccessfulSearch();
                            } else {
                                if (event.get() instanceof FerryRetrieveResultsResponse) {
                                    FerryRetrieveResultsResponse retrieveResultsResponse = (FerryRetrieveResultsResponse) event.get();
                                    view.onFailedSearch();
                                    view.showErrorMessage(retrieveResultsResponse.getErrorMessage());
                                } else {
                                    view.onFailedSearch();
                                    String errorMessage = event.getErrorMessage();
                                    view.showErrorMessage((!StringUtils.isNotEmpty(errorMessage)) ? context.getString(R.string.anErrorHasOccurred) : errorMessage);
                                }
                            }
                        }).subscribe(event -> { }, throwable -> {
                            // Exceptions thrown anywhere in the chain end here and show the
                            // generic error text.
                            view.onFailedSearch();
                            view.showErrorMessage(context.getString(R.string.anErrorHasOccurred));
                        })
        );
    }

    @Override
    public void checkResultsAndUpdateButton() {
        // Continue is enabled only when an outbound fare exists and, for a round trip, an inbound
        // fare exists too. For example, a round trip with outbound fares but no inbound ones keeps
        // the button disabled.
        FerryFare firstOutbound = ferryDataManager.getFerryResult().getFirstOutboundFare();
        FerryFare firstInbound = ferryDataManager.getFerryResult().getFirstInboundFare();
        boolean isRoundTrip = ferryDataManager.getFerrySearchRequest().getFerrySearchQuery().isRoundtrip();

        if (firstOutbound != null) {
            if (isRoundTrip && firstInbound == null) {
                view.toggleContinueButton(false);
            } else {
                view.toggleContinueButton(true);
            }
        } else {
            view.toggleContinueButton(false);
        }
    }

    @Override
    public void cancelSearch() {
        // clear disposes every tracked search but leaves the container usable for the next search.
        if (rxDisposables != null)
            rxDisposables.clear();
    }

    @Override
    public void setFerryFareSelected(int position, boolean inbound) {
        // inbound selects slot 1, otherwise slot 0; for example, picking the third inbound fare
        // stores 2 in slot 1.
        selectedFares.set((inbound ? 1 : 0), position);
    }

    @Override
    public void retrieveSelectedFares() {
        new FerryResultEvent(context, "Selected").logAll();
        this.view.continueToSeating(selectedFares);
    }

}
