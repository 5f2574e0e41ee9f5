/*
 * Abstract base screen that runs a flight search and shows the results. onCreate works in a set
 * order: inject, set the layout, build the toolbar, find the views, then clone the stored search
 * query. Only if the activity is not finishing does it go on to the itinerary header, the sort
 * popup and the search itself. The search stream from searchRouter is sent to
 * onSuccessFlightsRetrieve, onNoFlightsRetrieve or onErrorFlightRetrieve. The last two finish the
 * activity with a result code. Subclasses supply the layout, the itinerary header and the adapter,
 * which is chosen from the static flightResultTypeEnum. Sorting reads and writes the shared
 * allFlights list, the adapter and selectedTripSortEnum.
 */
package gr.cyvarix.activities.flights;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.brivelix.models.filter.FlightFilter;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.activities.enums.FlightResultTypeEnum;
import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.adapters.flights.FlightResultsCalendarAdapter;
import gr.cyvarix.adapters.flights.FlightResultsGroupedAdapter;
import gr.cyvarix.adapters.flights.FlightResultsListAdapter;
import gr.cyvarix.adapters.interfaces.FlightResultAdapter;
import gr.cyvarix.externalServices.flight.FlightSortingManager;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.helpers.FlightResultsHelper;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.io.FlightDataManager;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightSortingAttributes;
import gr.cyvarix.tools.tags.modular.events.flights.FlightSortingEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.ListCompositeDisposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public abstract class FlightResultActivity extends ChildActivity
        implements View.OnClickListener,
        View.OnLongClickListener,
        PopupMenu.OnMenuItemClickListener,
        FlightResultsGroupedAdapter.FlightResultListener,
        FlightResultsListAdapter.FlightResultViewHolder.FlightResultListener,
        FlightResultsCalendarAdapter.FlightResultViewHolder.FlightResultListener
{
    /**
     * Field injection needs package or wider visibility, so these two fields are not private. Both
     * are null until activityComponent().inject runs in onCreate.
     */
    @Inject SearchRouter searchRouter;
    @Inject FlightDataManager flightDataManager;

    /**
     * This is the last sort the user chose. onSuccessFlightsRetrieve reapplies it, so results that
     * arrive later keep the user's order.
     */
    protected TripSortEnum selectedTripSortEnum = TripSortEnum.sortByPrice; //default sort is that one by price.
    protected FlightSearchQuery flightSearchQuery = null;

    protected FlightResultAdapter flightResultAdapter;
    /**
     * This field is static, so it is shared by every instance. The most recently initialised
     * results screen decides its value for all of them.
     */
    public static FlightResultTypeEnum flightResultTypeEnum;
    protected ProgressDialog progressDialog;
    protected Date selectedOBDate;
    protected Date selectedIBDate;

    protected ImageView sortButton;
    protected ImageView calendarSearchButton;
    protected RecyclerView flightResultRecyclerView;
    protected RelativeLayout discountLayout;
    protected CoordinatorLayout coordinatorLayout;
    protected Toolbar resultsToolBar;

    private PopupMenu popupSortMenu;

    private RelativeLayout sortButtonTopAnchor;

    private RelativeLayout discountHiddenLayout;
    private int discountLayoutHeight;

    /**
     * onSuccessFlightsRetrieve refills this list in place rather than replacing it, so any holder
     * of the same list object sees the new flights. findSelectedFlight searches this list.
     */
    protected List<Flight> allFlights = new ArrayList<Flight>();

    /* RX Java */
    protected ListCompositeDisposable rxDisposables;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns result code 20 makes this activity close any activity it started
        // with request code 20. Any other result only writes a debug line.
        if (resultCode == 20)
        {
            this.finishActivity(20);
        }
        else
        {
            Utils.debug(this, "NO RESULT IS DEFINED.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The disposable container must exist before initListView subscribes to the search. The
        // null check keeps an existing container.
        if (this.rxDisposables == null)
            this.rxDisposables = new ListCompositeDisposable();

        // Injection happens here...
        activityComponent().inject(this);

        // Set up Layout View
        setContentView();

        // This must run after setContentView, because the toolbar and its custom content are
        // looked up in the inflated layout.
        setUpTopCustomActionBar();

        initializeViews();

        // The query is cloned after injection, because it reads flightDataManager. The clone may
        // call finish(), which the isFinishing check below relies on.
        cloneFlightSearchQuery();

        if (!isFinishing()) //don't proceed with the search if the activity is already finishing.
        {
            setUpTopActionBarItinerary();

            // This uses sortButtonTopAnchor, set in initializeViews, and it reads
            // flightSearchQuery. It can only run once the clone has succeeded.
            setUpPopupSortMenu();

            initListView();
        }
    }

    /**
     * Gets a clone of flightSearchQuery saved in {@link gr.cyvarix.io.FlightDataManager}
     * In case that is not possible, we navigate to main screen..
     */
    private void cloneFlightSearchQuery()
    {
        // The activity works on a clone, so sorting and other changes here do not touch the query
        // held by FlightDataManager. A null clone sends the user home.
        flightSearchQuery = FlightResultsHelper.createFlightSearchQueryClone(flightDataManager.getSearchQuery());
        if (flightSearchQuery == null)
        {
            UiUxUtils.showToast(this, this.getString(R.string.connectionLost), true);
            NavigationHelper.redirectToHomeFragment(this, "Flights", Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
        }
    }

    private void setUpPopupSortMenu() {
        // The popup is anchored to sortButtonTopAnchor with top and end gravity, not to the sort
        // button itself.
        popupSortMenu = new PopupMenu(this, this.sortButtonTopAnchor, Gravity.TOP | Gravity.END);
        popupSortMenu.getMenuInflater().inflate(R.menu.sort_popup, popupSortMenu.getMenu());

        FlightSearchRequest flightSearchRequest = flightSearchQuery.getFlightSearchRequest();

        if (flightSearchRequest != null) {
            renameMenuItem(R.id.flightsSortDepartureOB, flightSearchRequest.getDepartureAirportCode());
            renameMenuItem(R.id.flightsSortArrivalOB, flightSearchRequest.getArrivalAirportCode());

            // A one-way trip has no inbound leg, so the two inbound sort items are removed. For a
            // round trip the inbound leg runs in reverse, so inbound departure shows the arrival
            // code and inbound arrival shows the departure code.
            if (!flightSearchRequest.getRoundTrip()) {
                popupSortMenu.getMenu().removeItem(R.id.flightsSortDepartureIB);
                popupSortMenu.getMenu().removeItem(R.id.flightsSortArrivalIB);
            } else {
                renameMenuItem(R.id.flightsSortDepartureIB, flightSearchRequest.getArrivalAirportCode());
                renameMenuItem(R.id.flightsSortArrivalIB, flightSearchRequest.getDepartureAirportCode());
            }
        } else
        {
            UiUxUtils.showToast(this, this.getString(R.string.connectionLost), true);
            NavigationHelper.redirectToHomeFragment(this, "Flights", Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
        }
    }

    private void renameMenuItem(int itemId, String airportCode) {
        // The menu title is used as a MessageFormat pattern. For example, a title "Depart {0}"
        // with code "ATH" becomes "Depart ATH". findItem must return an item, so only IDs still in
        // the menu may be passed.
        popupSortMenu.getMenu().findItem(itemId).setTitle(MessageFormat.format(popupSortMenu.getMenu().findItem(itemId).getTitle().toString(), airportCode));
    }

    /**
     * This is called only from onSuccessFlightsRetrieve. Until results arrive, the sort and
     * calendar buttons have no listeners and do nothing.
     */
    protected void initializeListeners() {
        this.sortButton.setOnClickListener(this);
        this.sortButton.setOnLongClickListener(this);


        this.calendarSearchButton.setOnClickListener(this);
        popupSortMenu.setOnMenuItemClickListener(this);
    }

    protected void initializeViews()
    {
        this.sortButton = (ImageView)findViewById(R.id.sortButton);
        this.calendarSearchButton = (ImageView)findViewById(R.id.calendarSearchButton);
        this.flightResultRecyclerView = (RecyclerView)findViewById(R.id.flightResultRecyclerView);
        this.discountLayout = (RelativeLayout)findViewById(R.id.discountLayout);
        this.discountHiddenLayout = (RelativeLayout)findViewById(R.id.discountHiddenLayout);
        this.sortButtonTopAnchor = (RelativeLayout)findViewById(R.id.sortButtonTopAnchor);
        this.coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinatorLayout);
    }

    abstract protected void setContentView();

    @Override
    protected void setUpTopActionBar() {

    }

    protected void setUpTopCustomActionBar()
    {
        this.resultsToolBar = (Toolbar) findViewById(R.id.resultsToolBar);
        // The custom bar is inflated into the toolbar before the back icon is looked up, because
        // navBackIcon lives in that inflated layout. DISPLAY_SHOW_CUSTOM and zero insets let the
        // custom content fill the bar.
        resultsToolBar.addView(getLayoutInflater().inflate(R.layout.top_bar_action_layout_child_flight_results, null));
        setSupportActionBar(resultsToolBar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled(false);
        resultsToolBar.setContentInsetsAbsolute(0, 0);

        findViewById(R.id.navBackIcon).setOnClickListener(view -> onBackPressed());
    }

    abstract protected void setUpTopActionBarItinerary();

    /**
     * This chooses the result type and adapter from the request. It then subscribes to the search,
     * and the outcome is sent to one of the three retrieve handlers. A null query or request sends
     * the user home and returns early, so no search starts.
     */
    protected void initListView() {
        if (flightSearchQuery != null && flightSearchQuery.getFlightSearchRequest() != null) {

            /* Determines flightResultTypeEnum before adapter creation. */
            if (flightSearchQuery.getFlightSearchRequest().getExtendedDates()) {
                flightResultTypeEnum = FlightResultTypeEnum.calendarResults;
            }
            else
            {
                flightResultTypeEnum = FlightResultTypeEnum.listResults;
            }

            flightResultAdapter = fetchAdapterBasedOnResultsType();
            selectedOBDate = flightSearchQuery.getFlightSearchRequest().getOutboundDate();
            selectedIBDate = flightSearchQuery.getFlightSearchRequest().getInboundDate();
        } else
        {
            UiUxUtils.showToast(this, this.getString(R.string.connectionLost), true);
            NavigationHelper.redirectToHomeFragment(this, "Flights", Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            return;
        }

        // The interface is cast to RecyclerView.Adapter, so every adapter a subclass returns must
        // also extend RecyclerView.Adapter.
        flightResultRecyclerView.setAdapter((RecyclerView.Adapter) flightResultAdapter);

        FlightSearchQuery flightSearchQueryToUse = flightSearchQuery;


        /* A query passed in the intent extras takes precedence over the cloned one. */
        if (getIntent().getExtras() != null && getIntent().getExtras().get("flightResultQuery") != null) {
            flightSearchQueryToUse = (FlightSearchQuery) getIntent().getExtras().get("flightResultQuery");
        }

        if (flightSearchQueryToUse != null)
        {
            // Fetch results here by the using the search router.
            rxDisposables.add(searchRouter.search(flightSearchQueryToUse, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(flightSearchResultEvent -> {
                        // Events that arrive after the activity starts finishing are dropped, so a
                        // closing screen is not updated or finished twice.
                        if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
                            if (flightSearchResultEvent.hasError()) {
                                // Deliver Error Event Here...
                                onErrorFlightRetrieve();
                            } else if (flightSearchResultEvent.getError() != null && flightSearchResultEvent.getError() == 204) {
                                onNoFlightsRetrieve();
                            } else {
                                // Deliver Success Event Here...
                                if (flightSearchResultEvent.get().getFlights() != null && !flightSearchResultEvent.get().getFlights().isEmpty()) {
                                    onSuccessFlightsRetrieve(flightSearchResultEvent.get().getHasDiscount(), flightSearchResultEvent.get().getFlights(), flightSearchResultEvent.get().getFilter());
                                } else {
                                    onNoFlightsRetrieve();
                                }
                            }
                        }
                    }).map(response -> true)
                    .doOnError(fault -> {
                        // doOnError logs and reports the failure, then onErrorReturn turns it into
                        // a false item. This lets the stream end normally, so subscribe() without
                        // an error handler does not receive the error.
                        Timber.e(fault);
                        Crashlytics.logException(fault);
                        if (!isFinishing())
                            onErrorFlightRetrieve();
                    })
                    .onErrorReturn(err -> false)
                    .subscribe());
        }
        else
        {
            Timber.e("No Search ID....");
            finish();
        }

        // The first padding has no extra height. It is raised by discountLayoutHeight when a
        // discount is shown.
        fixTopPaddingForResultsRecyclerView(0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The hidden discount layout's height is read here, once the window is laid out. If
        // results arrive before this runs, the discount padding extra is 0.
        this.discountLayoutHeight = discountHiddenLayout.getHeight();
    }

    /* Sets the recyclerview's top padding below the toolbar, plus the given extra height (e.g. the discount layout). */
    private void fixTopPaddingForResultsRecyclerView(int addOn) {
        int defaultToolbarHeight = 0;
        TypedValue typedValue = new TypedValue();
        // The theme's actionBarSize is converted to pixels. For example, 56dp at density 2 gives
        // 112 px.
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
        {
            defaultToolbarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }

        // On KitKat and older, half the system status bar height is added. With a 50 px status
        // bar, 112 becomes 137, and then the addOn is added.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            int topPadding = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android")) / 2;
            defaultToolbarHeight += topPadding;
        }

        flightResultRecyclerView.setPadding(0, defaultToolbarHeight + addOn, 0, 0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.sortButton:
                this.popupSortMenu.show();
                break;
            // This passes the departure and arrival codes and the round-trip flag to the filter
            // screen, which is started with request code 1.
            case R.id.filterImageButton:
                Intent intent = new Intent(this, FlightFilterActivity.class);

                FlightSearchRequest flightSearchRequest= flightSearchQuery.getFlightSearchRequest();
                intent.putExtra("departure", flightSearchRequest.getDepartureAirportCode());
                intent.putExtra("return", flightSearchRequest.getArrivalAirportCode());
                intent.putExtra("returnTrip", flightSearchRequest.getRoundTrip());

                startModalActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // After a long press, the popup's drag-to-open listener lets the user drag straight onto a
        // menu item. The dismiss listener removes it again. Returning true consumes the long
        // press.
        this.sortButton.setOnTouchListener(this.popupSortMenu.getDragToOpenListener());
        this.popupSortMenu.setOnDismissListener(popupMenu -> sortButton.setOnTouchListener(null));
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.sortByPrice:
                sortAndTagEvent(TripSortEnum.sortByPrice);
                return true;
            case R.id.flightsSortDepartureOB:
                sortAndTagEvent(TripSortEnum.sortByDepartureOB);
                return true;
            case R.id.flightsSortDepartureIB:
                sortAndTagEvent(TripSortEnum.sortByDepartureIB);
                return true;
            case R.id.flightsSortArrivalOB:
                sortAndTagEvent(TripSortEnum.sortByArrivalOB);
                return true;
            case R.id.flightsSortArrivalIB:
                sortAndTagEvent(TripSortEnum.sortByArrivalIB);
                return true;
            default:

                // Returning false for an unknown item leaves it to other handlers.
                return false;
        }
    }

    // -------------------------------- Tags for Sorting --------------------------------

    private void sortAndTagEvent(TripSortEnum tripSortEnum) {
        // This sorts the adapter's current flights, not allFlights. The choice is stored so that
        // later results use the same order. An analytics event is then logged with the sort's
        // value.
        FlightSortingManager.sort(flightResultAdapter.fetchAllFlights(), flightResultAdapter, tripSortEnum, true);
        selectedTripSortEnum = tripSortEnum;
        FlightSortingEvent flightSortingEvent = new FlightSortingEvent(this, "Button Pressed", new FlightSortingAttributes(tripSortEnum.getValue()));
        flightSortingEvent.logAll();
    }

    /**
     * Finds a {@link Flight} inside the allFlights list by the id.
     * @param flightId is used to find the flight in the list
     * @return null if flight is not found.
     */
    protected Flight findSelectedFlight(String flightId)
    {
        // This is a linear scan that ignores case and returns the first match. An empty or null
        // list gives null.
        if (CollectionUtils.isNotEmpty(allFlights))
        {
            for (Flight flight : allFlights)
            {
                if (flight.getId().equalsIgnoreCase(flightId))
                    return flight;
            }
        }

        return null;
    }

    public void onSuccessFlightsRetrieve(boolean hasDiscount, List<Flight> flights, FlightFilter filter) {
        showLoader(false);
        allFlights.clear();
        allFlights.addAll(flights);
        // The new flights are sorted with the remembered sort. Listeners are wired only now, once
        // there is something to sort.
        FlightSortingManager.sort(allFlights, flightResultAdapter, selectedTripSortEnum, true);
        initializeListeners();

        // The discount banner never appears for calendar results. When it is shown, the list
        // padding grows by the banner height and the list jumps to the top so the first result is
        // not hidden.
        if (hasDiscount && !flightResultTypeEnum.equals(FlightResultTypeEnum.calendarResults)) {
            discountLayout.setVisibility(View.VISIBLE);
            fixTopPaddingForResultsRecyclerView(this.discountLayoutHeight);
            flightResultRecyclerView.scrollToPosition(0);
        }
    }

    public void onErrorFlightRetrieve() {
        // FLIGHT_RESULTS_ERROR and NO_FLIGHT_RESULTS_FOUND let the caller tell a failed search from
        // one that found no flights.
        this.setResult(ResultCodes.FLIGHT_RESULTS_ERROR);
        this.finish();
    }

    public void onNoFlightsRetrieve() {
        this.setResult(ResultCodes.NO_FLIGHT_RESULTS_FOUND);
        this.finish();
    }

    protected void toggleTopBarVisibility(boolean visible) {
        if (visible) {
            // Showing the bar slides it back to 0 with deceleration. Hiding moves it up by its own
            // height with acceleration, so it leaves the screen.
            this.resultsToolBar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
        }
        else {
            this.resultsToolBar.animate().translationY(-this.resultsToolBar.getHeight()).setInterpolator(new AccelerateInterpolator(2));
        }
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    public void onSearchError()
    {
        // Remove Loader Here
        NavigationHelper.dismissPopupDialog(this, progressDialog);

        // Notify User that an error has occurred.
        UiUxUtils.showToast(this, R.string.anErrorHasOccurredPleaseTryAgain, true);
    }

    @Override
    protected void onResume() {
        // The adapter refreshes before super.onResume, so rows show any change made while another
        // screen was on top.
        if (this.flightResultAdapter != null)
            this.flightResultAdapter.notifyAdapterThatDataHasChanged();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels the search subscription, so no result callback reaches a destroyed
        // activity.
        rxDisposables.dispose();
        super.onDestroy();
    }

    /**
     * This navigates with the query currently held by FlightDataManager, not this activity's
     * clone.
     */
    public void onSearch()
    {
        // Remove Loader Here
        NavigationHelper.dismissPopupDialog(this, progressDialog);

        // Navigate To Results
        NavigationHelper.navigateToResults(this, flightDataManager.getSearchQuery());
    }

    /**
     * Subclasses return the adapter for flightResultTypeEnum, which initListView sets just before
     * calling this.
     */
    abstract protected FlightResultAdapter fetchAdapterBasedOnResultsType();
}
