/*
 * Lets the user choose an airport or a port and returns it to the launching activity. All lookups
 * go to an injected presenter, which answers through the populate and make-visible callbacks.
 * onCreate registers a local broadcast receiver for location changes, binds views, injects the
 * presenter and starts it with the request code. Port codes then preload port data, while other
 * codes search airports and start location services. Text of three or more characters is queried
 * at once and again 500 ms later, and each keystroke restarts that delay. Location broadcasts feed
 * nearby lookups, and any nearby result disconnects location services.
 */
package gr.cyvarix.activities.selectors;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.common.gson.Destination;
import com.brivelix.models.common.gson.DestinationContainer;
import com.brivelix.models.common.gson.DestinationQuery;
import com.brivelix.models.ferry.gson.PortQuery;
import com.brivelix.models.flight.gson.AirportQuery;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.activities.interfaces.DoNotCloseActivityOnNetworkIssue;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.contracts.DestinationSelectorContract;
import gr.cyvarix.helpers.DestinationSelectorHelper;
import gr.cyvarix.helpers.FlightSearchFragmentViewInstanceHelper;
import gr.cyvarix.helpers.GooglePlayServicesHelper;
import gr.cyvarix.tools.LocationManager;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagHelper;
import gr.cyvarix.tools.tags.TagManager;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Lists search results, nearby and recent destinations. A pick writes code, city, country and city
 * id into the launching intent and returns requestCode as the result code. Back returns
 * BACK_PRESSED.
 */
public class DestinationSelectorActivity extends ChildActivity implements Constants, DoNotCloseActivityOnNetworkIssue, DestinationSelectorContract.View {

    /**
     * Returned as this screen's activity name.
     */
    private static final String DESTINATION_SELECTOR = "Destination Selector";
    /**
     * Permission request id checked in onRequestPermissionsResult; it has nothing to do with the
     * requestCode field.
     */
    private static final int REQUEST_ACCESS_FINE_LOCATION = 1;

    @BindView(R.id.airportScrollView)
    ScrollView destinationScrollView;
    @BindView(R.id.topBarEditText)
    EditText searchField;
    @BindView(R.id.topBarSearchIcon)
    ImageView searchCancelImageView;
    @BindView(R.id.destinationList)
    LinearLayout destinationList;
    @BindView(R.id.nearbyDestinationList)
    LinearLayout nearbyDestinationList;
    @BindView(R.id.recentDestinationList)
    LinearLayout recentDestinationList;
    @BindView(R.id.destinationListCardView)
    CardView destinationListCardView;
    @BindView(R.id.nearbyDestinationListCardView)
    CardView nearbyDestinationListCardView;
    @BindView(R.id.recentDestinationListCardView)
    CardView recentDestinationListCardView;
    @BindView(R.id.nearbyDestinationsHeader)
    RelativeLayout nearbyDestinationsHeader;
    @BindView(R.id.recentDestinationsHeader)
    RelativeLayout recentDestinationsHeader;

    /**
     * Assigned by activityComponent().inject(this) in onCreate, so it is null before that call; it
     * is package-visible so the members injector can set it.
     */
    @Inject
    DestinationSelectorContract.Presenter destinationSelectorPresenter;

    /**
     * Chooses ports or airports and the search hint, and is returned as the result code when a
     * destination is picked.
     */
    private int requestCode;
    /**
     * Created only for airport codes and only once fine-location permission is granted; it is null
     * otherwise, hence the null checks in the lifecycle methods.
     */
    private LocationManager locationManager;
    /**
     * Wraps a PortQuery or an AirportQuery. Each long-enough keystroke overwrites its search term,
     * and the same container is sent to the presenter every time.
     */
    private DestinationContainer<DestinationQuery> destinationContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destination_selector);
        ActionBar actionBar = getSupportActionBar();

        // Registered first and unregistered in onDestroy; it listens for the location-changed
        // event name that LocationManager supplies.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter(LocationManager.getLocationHasChangedEvent()));

        actionBar.setCustomView(R.layout.top_bar_action_layout_child_with_edit_text);

        //butterknife has to be initialized AFTER ActionBar customView has been set
        ButterKnife.bind(this);

        requestCode = (int) getIntent().getExtras().get("requestCode");

        // Runs before injection because it only touches the bound search field.
        setupSearchField(requestCode);
        activityComponent().inject(this);

        // The presenter is started with the request code before any other presenter call in this
        // activity.
        destinationSelectorPresenter.start(requestCode);
        // Port selection never starts location services, so the nearby section stays hidden for
        // ports.
        if (preloadPortResources()) {
            destinationContainer = new DestinationContainer<>(new PortQuery());
            destinationSelectorPresenter.preloadResources();
        } else {
            destinationContainer = new DestinationContainer<>(new AirportQuery());
            initializeLocationServices();
        }
    }

    private boolean preloadPortResources() {
        return (requestCode == RequestCodes.IB_PORT_SELECTOR || requestCode == RequestCodes.OB_PORT_SELECTOR);
    }

    /**
     * Codes other than OB_/IB_AIRPORT_SELECTOR and OB_/IB_PORT_SELECTOR get no hint.
     */
    private void setupSearchField(int requestCode) {
        switch (requestCode) {
            case RequestCodes.OB_AIRPORT_SELECTOR:
            case RequestCodes.OB_PORT_SELECTOR:
                searchField.setHint(getString(R.string.from));
                break;
            case RequestCodes.IB_AIRPORT_SELECTOR:
            case RequestCodes.IB_PORT_SELECTOR:
                searchField.setHint(getString(R.string.to));
                break;
        }
    }

    @SuppressWarnings("unused")
    @OnTextChanged(R.id.topBarEditText)
    public void onTextChanged(CharSequence s) {
        // The cancel icon is refreshed on every change, including the short ones that return
        // early.
        DestinationSelectorHelper.updateSearchCancelImageView(s, searchCancelImageView);

        // Fewer than three characters hide the results card and send no query.
        if (s == null || s.toString().length() < 3) {
            destinationListCardView.setVisibility(View.GONE);
            return;
        }
        destinationContainer.getDestination().setSearchTerm(s.toString());

        // Queried now, then repeated by the timer below 500 ms after the last keystroke; each new
        // keystroke cancels the pending repeat. Example: typing "rom" sends one query now and one
        // 500 ms later if nothing else is typed.
        destinationSelectorPresenter.getDestinations(destinationContainer);

        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        // java.util.Timer runs the task on its own background thread, so this repeated presenter
        // call is not made on the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                destinationSelectorPresenter.getDestinations(destinationContainer);
            }
        }, GET_DESTINATIONS_DELAY);
    }

    private void initializeLocationServices() {
        // Without permission, the request is sent and onRequestPermissionsResult carries on from
        // there; with permission, the manager starts at once.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            TagManager.sendViewEvent("Location permission request", getMainApplication());
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_ACCESS_FINE_LOCATION);
        } else {
            startLocationManager();
        }
    }

    /**
     * A new LocationManager replaces any earlier one. Location requests start only when the Play
     * Services check passes; otherwise the manager exists but is never started.
     */
    private void startLocationManager() {
        locationManager = new LocationManager(this);

        if (GooglePlayServicesHelper.checkPlayServices(this)) {
            locationManager.createLocationRequest();
            locationManager.displayLocation();

            locationManager.start();
        }
    }

    @Override
    @OnClick(R.id.navBackIcon)
    public void onBackPressed() {
        // Also bound to the top bar back icon; the result code is set before super finishes the
        // activity.
        setResult(ResultCodes.BACK_PRESSED);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause only stops updates; the connection is closed later, in onStop.
        if (locationManager != null) {
            locationManager.stopLocationUpdate();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopLocationManager();
    }

    private void stopLocationManager() {
        // Disconnects only a connected manager, so a call after an earlier disconnect from
        // populateNearbyAdapterData does nothing.
        if (locationManager != null && locationManager.isConnected()) {
            locationManager.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // Cancelling the timer keeps a delayed query that has not yet run from reaching the
        // presenter after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The coordinates extra is cast to a HashMap of strings and passed to the presenter
            // unchanged.
            HashMap<String, String> locationMap = (HashMap<String, String>) intent.getSerializableExtra("coordinates");
            destinationSelectorPresenter.getNearbyDestinations(locationMap);
        }
    };

    @OnClick(R.id.topBarSearchIcon)
    public void onClearPressed() {
        // Clearing the text fires onTextChanged with an empty string, which hides the results
        // card.
        destinationScrollView.scrollTo(0, 0);
        searchField.setText("");
    }

    @Override
    public void populateDestinations(List<Destination> destinations) {
        // Skipped once the activity is finishing, for example after a row click has called
        // finish().
        if (isFinishing()) {
            return;
        }
        // Search results are the only rows whose pick is saved to recent destinations.
        populateLinearListWithDestinations(destinations, destinationList, true);
        destinationScrollView.scrollTo(0, 0);

        if (destinations.size() > 0) {
            destinationListCardView.setVisibility(View.VISIBLE);
        } else {
            destinationListCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void populateRecentFlightDestinations(List<Destination> recentDestinations) {
        if (isFinishing()) {
            return;
        }
        populateLinearListWithDestinations(recentDestinations, recentDestinationList, false);
    }

    /**
     * Rebuilds the given list from scratch. A top-level destination (empty parent code) that has
     * children gets the parent row layout; every other destination gets the child row layout. Each
     * field is set only if that layout contains its view, and the destination reaches the click
     * handler through the view tag.
     */
    private void populateLinearListWithDestinations(List<Destination> destinations,
                                                    LinearLayout destinationLinearLayout,
                                                    boolean saveDestinationToRecent) {
        destinationLinearLayout.removeAllViews();
        View v = null;
        int counter = 0;

        for (final Destination destination : destinations) {
            if (StringUtils.isEmpty(destination.getParentCode()) && destination.hasChildren()) {
                v = getLayoutInflater().inflate(R.layout.destination_selector_row, null);
            } else {
                v = getLayoutInflater().inflate(R.layout.destination_selector_child_row, null);
            }

            TextView destinationCode = (TextView) v.findViewById(R.id.airportCode);
            TextView destinationTranslatedCity = (TextView) v.findViewById(R.id.airportColorCityName);
            TextView destinationName = (TextView) v.findViewById(R.id.airportCityName);
            TextView destinationCountry = (TextView) v.findViewById(R.id.airportCountryName);
            View dividerLine = v.findViewById(R.id.row_separator);

            if (destinationCode != null) {
                destinationCode.setText(destination.getCode());
            }
            if (destinationTranslatedCity != null) {
                destinationTranslatedCity.setText(destination.getTranslatedCity());
            }
            if (destinationName != null) {
                destinationName.setText(destination.getName());
            }
            if (destinationCountry != null) {
                destinationCountry.setText(destination.getAreaName());
            }

            v.setTag(destination);
            // A pick puts code, translated city, area name and city id into the launching intent.
            // It records the pick as recent only when asked to, passes it with the request code to
            // FlightSearchFragmentViewInstanceHelper, and finishes with requestCode as the result
            // code.
            v.setOnClickListener(view -> {
                Destination destination1 = (Destination) view.getTag();

                Intent intent = getIntent();
                intent.putExtra("selectedDestination", destination1.getCode());
                intent.putExtra("selectedDestinationCity", destination1.getTranslatedCity());
                intent.putExtra("selectedDestinationCountry", destination1.getAreaName());
                intent.putExtra("selectedDestinationCityId", destination1.getCity());

                if (saveDestinationToRecent) {
                    destinationSelectorPresenter.saveToRecentDestinations(destination1);
                }

                FlightSearchFragmentViewInstanceHelper.fillFragmentViewInstanceWithDestinations(requestCode, destination1);
                setResult(requestCode, intent);
                finish();
            });

            // The pre-increment makes counter equal the size only on the last row, so only that
            // row loses its divider. With 3 destinations the counter reaches 1, 2, 3 and the third
            // divider is hidden.
            if (++counter == destinations.size()) {
                dividerLine.setVisibility(View.GONE);
            }
            destinationLinearLayout.addView(v);
        }
    }

    @Override
    public void populateNearbyAdapterData(List<Destination> nearbyDestinations) {
        if (isFinishing()) {
            return;
        }
        // An empty list leaves the nearby section hidden, but location services are stopped either
        // way.
        if (nearbyDestinations.size() > 0) {
            populateLinearListWithDestinations(nearbyDestinations, nearbyDestinationList, false);
            makeNearbyDestinationsVisible();
        }
        stopLocationManager();
    }

    @Override
    public void makeRecentSearchesVisible() {
        if (isFinishing()) {
            return;
        }
        recentDestinationsHeader.setVisibility(View.VISIBLE);
        recentDestinationListCardView.setVisibility(View.VISIBLE);
    }

    private void makeNearbyDestinationsVisible() {
        nearbyDestinationsHeader.setVisibility(View.VISIBLE);
        nearbyDestinationListCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Make sure it's our original FINE_LOCATION request
        if (requestCode == REQUEST_ACCESS_FINE_LOCATION) {
            // An empty grantResults array, as when the request is interrupted, counts as a
            // refusal.
            boolean permissionAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permissionAccepted) {
                startLocationManager();
            } else {
                UiUxUtils.showToast(this, R.string.locationPermissionRequired, true);
            }

            // The outcome is tracked whether permission was granted or refused.
            TagManager.sendActionEvent("Location permission request",
                    TagActions.ButtonPressed,
                    TagHelper.createPermissionAttributes(permissionAccepted),
                    getMainApplication());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean isSendTrackingViewedEvent() {
        return false;
    }

    @Override
    public String getActivityName() {
        return DESTINATION_SELECTOR;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    /**
     * Holds at most one pending delayed query; it is replaced on every qualifying keystroke and
     * cancelled in onDestroy.
     */
    private Timer timer = null;
    /**
     * Delay in milliseconds before the repeated destination query.
     */
    private final long GET_DESTINATIONS_DELAY = 500L;
}
