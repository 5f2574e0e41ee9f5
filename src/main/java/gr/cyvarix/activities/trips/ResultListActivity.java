/*
 * Shows the results of a flight search as a scrolling list and lets the user open, favourite, sort
 * and filter trips. ResultsPresenter fetches, sorts and stores favourites, and reports back
 * through the ResultsContract.View callbacks; the activity only draws what it is given.
 * onResultsRetrieved loads every result into the shared FlightFilterManager singleton, which the
 * filter screen, onActivityResult and changeIconOfFilterButton later read. onCreate must inject
 * and bind before it builds the presenter, and must start the presenter before it builds the sort
 * menu or fetches results. Scrolling slides the filter button and the discount banner out of view
 * and back.
 */
package gr.cyvarix.activities.trips;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivelix.models.filter.FlightFilter;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.activities.flights.FlightFilterActivity;
import gr.cyvarix.activities.listeners.HidingVerticalScrollListener;
import gr.cyvarix.adapters.dividers.DrawableDividerItemDecoration;
import gr.cyvarix.adapters.trips.ResultsAdapter;
import gr.cyvarix.animations.RefactoredDefaultItemAnimator;
import gr.cyvarix.contracts.ResultsContract;
import gr.cyvarix.externalServices.flight.FlightFilterManager;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.injection.annotations.realm.FavoritesRealmConfig;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.io.realm.dao.FavoriteDao;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.presenters.trips.ResultsPresenter;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightSortingAttributes;
import gr.cyvarix.tools.tags.modular.events.flights.FlightSortingEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Displays the flight results as a list.
 */
public class ResultListActivity extends ChildActivity implements ResultsContract.View, PopupMenu.OnMenuItemClickListener {

    /**
     * Returned by getActivityName, so it is the screen name attached to the tag events sent from
     * here.
     */
    public static final String RESULTS_VIEW = "Flight Results";

    @BindView(R.id.filterImageButton)
    FloatingActionButton fabFilter;

    @BindView(R.id.rvResults)
    RecyclerView rvResults;

    @BindView(R.id.sortButton)
    ImageView sortButton;

    @BindView(R.id.discountLayout)
    ConstraintLayout discountLayout;

    @BindView(R.id.sortButtonTopAnchor)
    RelativeLayout sortButtonTopAnchor;

    @BindView(R.id.clContainer)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.topBarItinerary)
    TextView toolbarItinerary;

    @BindView(R.id.topBarItineraryDates)
    TextView toolbarDates;

    @BindView(R.id.topBarItineraryPax)
    TextView toolbarPax;

    /**
     * Looked up in setUpTopActionBar rather than bound; hideFabAndActionBar uses its height to
     * push the discount banner fully off the top.
     */
    Toolbar resultsToolBar;

    /**
     * Holds the last "showing filters" snackbar so that hiding on scroll can dismiss it; stays
     * null until a filter result has come back.
     */
    private Snackbar snackbar;

    @FavoritesRealmConfig
    @Inject
    RealmConfiguration favRealmConfig;

    private ResultsPresenter presenter;

    @Inject
    FlightDataManager flightDataManager;

    @Inject
    SearchRouter searchRouter;

    private ProgressDialog progressDialog;

    private ResultsAdapter resultsAdapter;

    /**
     * Set on every onResultsRetrieved; the scroll animations touch the discount banner only while
     * this is true, so a search without a discount never brings the banner back.
     */
    private boolean shouldShowDiscount = false;

    /**
     * Built once in startScrollListener and reused for every animation: the hide listener sets the
     * banner GONE when its slide ends, the show listener sets it VISIBLE as its slide starts.
     */
    private Animator.AnimatorListener discountHideAnimListener;
    private Animator.AnimatorListener discountShowAnimListener;

    private PopupMenu popupSortMenu;

    /**
     * Created only on the first onResultsRetrieved, so later result callbacks do not subscribe to
     * the favourites Realm a second time.
     */
    private RealmChangeListener<Realm> realmChangeListener = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setContentView(R.layout.activity_result_list);
        super.onCreate(savedInstanceState);
        // Injection has to come before the presenter is built, because searchRouter,
        // flightDataManager and favRealmConfig are passed into its constructor.
        activityComponent().inject(this);
        ButterKnife.bind(this);

        presenter = new ResultsPresenter(this, this, searchRouter, flightDataManager, favRealmConfig);
        getLifecycle().addObserver(presenter);
        presenter.start();

        // If starting the presenter has already finished the activity, for example through
        // onFailedStart, the remaining setup is skipped.
        if (isFinishing()) {
            return;
        }

        presenter.retrieveDataForToolbar();

        // The sort menu reads the presenter's search request, so it can only be built after
        // start().
        setUpPopupSortMenu();

        setupResultsRecycler();

        // Results are fetched last, so resultsAdapter already exists when onResultsRetrieved and
        // onSortCompleted use it.
        presenter.fetchResults();
    }

    @Override
    protected void setUpTopActionBar() {
        resultsToolBar = (Toolbar) findViewById(R.id.resultsToolBar);
        // The custom bar layout must be inflated into the toolbar before navBackIcon can be found
        // below.
        resultsToolBar.addView(getLayoutInflater().inflate(R.layout.top_bar_action_layout_child_flight_results, null));

        setSupportActionBar(resultsToolBar);
        ActionBar actionBar = getSupportActionBar();
        // Only the custom view is shown, with no title or home arrow, and the zero insets let it
        // span the full toolbar width.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled(false);
        resultsToolBar.setContentInsetsAbsolute(0, 0);

        findViewById(R.id.navBackIcon).setOnClickListener(v -> onBackPressed());
    }

    /**
     * Instantiates the Adapter for the trips and sets up the RecycleView.
     */
    private void setupResultsRecycler() {
        // The adapter starts empty; onSortCompleted later hands it the sorted trips.
        resultsAdapter = new ResultsAdapter(new ArrayList<>(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvResults.setLayoutManager(linearLayoutManager);
        DrawableDividerItemDecoration dividerDecoration = new DrawableDividerItemDecoration(this, R.drawable.divider_result_item, 0);
        rvResults.addItemDecoration(dividerDecoration);
        rvResults.setAdapter(resultsAdapter);

        startScrollListener();

        subscribeClicks();
    }

    /**
     * Subscribes to the clicks and long clicks of the trips and starts the appropriate actions.
     */
    private void subscribeClicks() {
        // A single tap opens ResultListTripDetails and passes the tapped trip and the current
        // search query as serializable extras under "selectedFlight" and "searchQuery".
        resultsAdapter.getClicks().observeOn(AndroidSchedulers.mainThread()).doOnNext(trip -> {
            // Taps that arrive after the activity has begun finishing are ignored, so no detail
            // screen opens on top of a closing list.
            if (isFinishing()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectedFlight", trip);
            bundle.putSerializable("searchQuery", flightDataManager.getSearchQuery());
            Intent intentData = new Intent(this, ResultListTripDetails.class);
            intentData.putExtras(bundle);
            this.startActivity(intentData);
        }).subscribe();

        // A long press toggles the trip's favourite state through the presenter, redraws only that
        // trip's row and sends a tag event with LinkSelected set to "LongClickFavorite".
        resultsAdapter.getLongClicks().observeOn(AndroidSchedulers.mainThread()).doOnNext(trip -> {
            presenter.toggleFavourite(trip);
            resultsAdapter.refreshTrip(trip);
            Map<String, String> params = new HashMap<>();
            params.put(TagActions.LinkSelected.toString(), "LongClickFavorite");
            TagManager.sendActionEvent(getActivityName(), TagActions.Selected, params, getMainApplication());
        }).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the lifecycle observer that onCreate registered.
        getLifecycle().removeObserver(presenter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on the result code, not the request code, so any screen that returns
        // FILTERS_APPLIED is handled as a filter result.
        switch (resultCode) {
            case ResultCodes.FILTERS_APPLIED: // when we return from filters screen
                // Copies the manager's filtered flights and sorts them with a null method; the
                // sorted list arrives through onSortCompleted. The snackbar shows the filtered
                // count against the total, for example 12 of 40.
                List<Flight> flightList = new ArrayList<>(FlightFilterManager.getManagerInstance().getFilterFlights());
                presenter.sort(flightList, null);
                snackbar =
                        Snackbar.make(coordinatorLayout, MessageFormat
                                .format(getResources().getString(R.string.showingFilters), flightList.size(),
                                        FlightFilterManager.getManagerInstance().getAllFlights().size()),
                                Snackbar.LENGTH_LONG);
                snackbar.show();
                break;
            case 20:
                // Finishes any activity that this one started with request code 20.
                finishActivity(20);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.calendarSearchButton)
    void onCalendarClicked() {
        // Pending presenter work is cleared before the extended search starts. The progress dialog
        // can be cancelled, and cancelling clears the work again, which drops the search. Either
        // outcome callback dismisses the dialog.
        presenter.clearDisposables();
        progressDialog = ProgressDialog
                .show(this, getString(R.string.pleaseWait), getString(R.string.splashScreenSearchText), true, true,
                        dialog -> presenter.clearDisposables());
        Map<String, String> map = new HashMap<>();
        map.put(TagActions.LinkSelected.toString(), "FlightResultsCalendar");
        TagManager.sendActionEvent(getActivityName(), TagActions.Selected, map, getMainApplication());
        presenter.fetchExtendedResults();
    }

    /**
     * Starts the filter Activity when the filter button is pressed.
     */
    @OnClick(R.id.filterImageButton)
    void onFilterClick() {
        // Gives the filter screen the outbound departure code, the arrival code and the round-trip
        // flag from the presenter's search request.
        Intent intent = new Intent(this, FlightFilterActivity.class);
        FlightSearchRequest searchRequest = presenter.getSearchRequest();
        intent.putExtra("departure", searchRequest.getDepartureAirportCode());
        intent.putExtra("return", searchRequest.getArrivalAirportCode());
        intent.putExtra("returnTrip", searchRequest.getRoundTrip());
        // The filter screen reports back with resultCode FILTERS_APPLIED, which is handled in
        // onActivityResult.
        startModalActivityForResult(intent, 1);
    }

    @OnClick(R.id.sortButton)
    void onSortMenuClicked() {
        popupSortMenu.show();
    }

    @Override
    public void onFailedStart() {
        // On a failed start the user sees a connection toast and is sent back to the home Flights
        // screen with CLEAR_TOP, and this screen finishes.
        UiUxUtils.showToast(this, getString(R.string.connectionLost), true);
        NavigationHelper.redirectToHomeFragment(this, "Flights", Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.finish();
    }

    @Override
    public void onToolbarDataRetrieved(String itinerary, String dates, String pax) {
        toolbarItinerary.setText(itinerary);
        toolbarDates.setText(dates);
        toolbarPax.setText(pax);
    }

    @Override
    public void onSortCompleted(List<Trip> results, TripSortEnum sortingMethod) {
        // The sort method is set before the items.
        resultsAdapter.setTripSortMethod(sortingMethod);
        // Every sort, including one after filtering, replaces the adapter's items, redraws the
        // whole list and updates the filter icon to match the manager's state.
        resultsAdapter.setItems(results);
        refreshAdapter();
        changeIconOfFilterButton();
    }

    @Override
    public void refreshAdapter() {
        resultsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResultsRetrieved(boolean discountIsActive, List<Trip> results, FlightFilter flightFilter) {
        // The loader is hidden before anything else, so it also goes away when the results are
        // empty.
        showLoader(false);
        List<Flight> flights = new ArrayList<Flight>();
        // Every Trip in the results must be a Flight; the cast throws for any other Trip type.
        for (Trip trip : results) {
            flights.add(((Flight) trip));
        }
        //Populate the Filter manager.
        FlightFilterManager filterManager = FlightFilterManager.getManagerInstance();
        // Both the full list and the filtered list are reset to the new results. A filter left
        // from an earlier search therefore does not carry over, and the icon shows "no filters".
        filterManager.setFlightFilter(flightFilter);
        filterManager.setAllFlights(flights);
        filterManager.getFilterFlights().clear();
        filterManager.getFilterFlights().addAll(flights);

        if (discountIsActive) {
            shouldShowDiscount = true;
            discountLayout.setVisibility(View.VISIBLE);
        } else {
            shouldShowDiscount = false;
            discountLayout.setVisibility(View.GONE);
        }

        // The results reach the adapter only through this sort, by way of onSortCompleted.
        presenter.sort(results, null);

        if (realmChangeListener == null) {
            // Whenever the favourites Realm changes, for example from the detail screen, the
            // favourite flags of the listed trips are applied again and the list is redrawn.
            realmChangeListener = realm -> {
                presenter.setFavorites((List<Flight>) (List) resultsAdapter.getItems());
                refreshAdapter();
            };
            FavoriteDao favoriteDao = FavoriteDao.getInstance(favRealmConfig);
            favoriteDao.subScribeToChanges(realmChangeListener);
            favoriteDao.close();
        }

    }

    @Override
    public void onTripRetrievalFailure() {
        // Distinct result codes let the caller tell a retrieval failure (FLIGHT_RESULTS_ERROR) from
        // an empty search (NO_FLIGHT_RESULTS_FOUND).
        this.setResult(ResultCodes.FLIGHT_RESULTS_ERROR);
        this.finish();
    }

    @Override
    public void onNoTripsFound() {
        this.setResult(ResultCodes.NO_FLIGHT_RESULTS_FOUND);
        this.finish();
    }

    @Override
    public void onExtendedSearchError() {
        // The progress dialog from onCalendarClicked is dismissed before the error toast appears.
        NavigationHelper.dismissPopupDialog(this, progressDialog);
        UiUxUtils.showToast(this, R.string.anErrorHasOccurredPleaseTryAgain, true);
    }

    @Override
    public void onExtendedSearchSuccess() {
        NavigationHelper.dismissPopupDialog(this, progressDialog);
        // Opens a fresh results screen for the presenter's current search query.
        NavigationHelper.navigateToResults(this, presenter.getSearchQuery());
    }

    @Override
    public void message(String message) {
        showToast(message, true);
    }

    /**
     * Sets up the popup menu.
     */
    private void setUpPopupSortMenu() {
        // The menu opens against sortButtonTopAnchor, aligned to its top end, not against the sort
        // button itself.
        popupSortMenu = new PopupMenu(this, sortButtonTopAnchor, Gravity.TOP | Gravity.END);
        popupSortMenu.getMenuInflater().inflate(R.menu.sort_popup, popupSortMenu.getMenu());

        FlightSearchRequest searchRequest = presenter.getSearchRequest();
        // The menu titles serve as MessageFormat patterns filled with an airport code: outbound
        // departure gets the departure code and outbound arrival gets the arrival code.
        renameMenuItem(R.id.flightsSortDepartureOB, searchRequest.getDepartureAirportCode());
        renameMenuItem(R.id.flightsSortArrivalOB, searchRequest.getArrivalAirportCode());

        // A one-way search has no inbound leg, so the inbound sort items are removed. For a round
        // trip their codes are swapped, because the return leg leaves from the arrival airport.
        if (!searchRequest.getRoundTrip()) {
            popupSortMenu.getMenu().removeItem(R.id.flightsSortDepartureIB);
            popupSortMenu.getMenu().removeItem(R.id.flightsSortArrivalIB);
        } else {
            renameMenuItem(R.id.flightsSortDepartureIB, searchRequest.getArrivalAirportCode());
            renameMenuItem(R.id.flightsSortArrivalIB, searchRequest.getDepartureAirportCode());
        }

        popupSortMenu.setOnMenuItemClickListener(this);
    }

    /**
     * Reads the item's current title as a pattern and formats it with the code; a title such as
     * "Departure {0}" with "ATH" becomes "Departure ATH".
     */
    private void renameMenuItem(int menuItemId, String iataCode) {
        popupSortMenu.getMenu().findItem(menuItemId).setTitle(
                MessageFormat.format(popupSortMenu.getMenu().findItem(menuItemId).getTitle().toString(), iataCode));
    }

    /**
     * Invoked when the popup menu is pressed.
     *
     * @param item The MenuItem that was pressed.
     * @return True if the item selects a sorting method, false otherwise.
     */
    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        // An id that is not a sort option leaves the method null, and returning false tells the
        // menu the click was not handled.
        TripSortEnum sortingMethod = null;
        switch (item.getItemId()) {
            case R.id.sortByPrice:
                sortingMethod = TripSortEnum.sortByPrice;
                break;
            case R.id.flightsSortDepartureOB:
                sortingMethod = TripSortEnum.sortByDepartureOB;
                break;
            case R.id.flightsSortArrivalOB:
                sortingMethod = TripSortEnum.sortByArrivalOB;
                break;
            case R.id.flightsSortDepartureIB:
                sortingMethod = TripSortEnum.sortByDepartureIB;
                break;
            case R.id.flightsSortArrivalIB:
                sortingMethod = TripSortEnum.sortByArrivalIB;
                break;
            default:
                break;
        }

        if (sortingMethod == null) {
            return false;
        }

        // Sorts the items the adapter currently shows, so a filtered list stays filtered, then
        // logs the chosen method's value as a sorting event.
        presenter.sort(resultsAdapter.getItems(), sortingMethod);
        new FlightSortingEvent(this, "Button Pressed", new FlightSortingAttributes(sortingMethod.getValue())).logAll();

        return true;
    }

    /**
     * Changes the animations of the discount Layout
     */
    private void startScrollListener() {
        discountHideAnimListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                discountLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(final Animator animation) {

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {

            }
        };

        discountShowAnimListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                discountLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
            }

            @Override
            public void onAnimationCancel(final Animator animation) {

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {

            }
        };

        // The custom item animator must be installed before scrolling starts.
        final RefactoredDefaultItemAnimator mDefaultItemAnimator = new RefactoredDefaultItemAnimator();
        rvResults.setItemAnimator(mDefaultItemAnimator);
        // The scroll listener decides when to hide or show; the two callbacks only run the
        // animations.
        rvResults.addOnScrollListener(new HidingVerticalScrollListener() {
            @Override
            public void onHide() {
                hideFabAndActionBar();
            }

            @Override
            public void onShow() {
                showFabAndActionBar();
            }
        });
    }

    private void hideFabAndActionBar() {
        if (shouldShowDiscount) {
            // Slides the banner up by its own height plus the toolbar's, for example 120 + 56 =
            // 176 px, so it clears the top edge completely.
            discountLayout.animate().setListener(discountHideAnimListener)
                    .translationY(-discountLayout.getHeight() - resultsToolBar.getHeight())
                    .setInterpolator(new AccelerateInterpolator(2));
        }
        // Moves the button down by its height plus its bottom margin, for example 56 + 16 = 72 px,
        // which takes it fully below the screen edge.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) fabFilter.getLayoutParams();
        int fabBottomMargin = layoutParams.bottomMargin;
        fabFilter.animate().translationY(fabFilter.getHeight() + fabBottomMargin).setInterpolator(new AccelerateInterpolator(2)).start();
        // A filter snackbar that is still showing or queued is dismissed along with the button.
        if (snackbar != null) {
            if (snackbar.isShownOrQueued()) {
                snackbar.dismiss();
            }
        }
    }

    private void showFabAndActionBar() {
        if (shouldShowDiscount) {
            // Returns the banner to its laid-out position.
            discountLayout.animate().setListener(discountShowAnimListener).translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2));
        }
        fabFilter.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
    }

    /**
     * Change the logo of the filter button according to the filters that are applied.
     */
    private void changeIconOfFilterButton() {
        // The "filters on" icon shows only when the manager's filtered list is shorter than the
        // manager's list of all flights.
        if (FlightFilterManager.getManagerInstance().getFilterFlights().size() < FlightFilterManager.getManagerInstance().getAllFlights().size()) {
            fabFilter.setImageResource(R.drawable.results_filters_on);
        } else {
            fabFilter.setImageResource(R.drawable.results_filters);
        }
    }

    @Override
    public String getActivityName() {
        return RESULTS_VIEW;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
