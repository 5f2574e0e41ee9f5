/*
 * Shows where the tickets of a ferry booking can be picked up. onCreate injects the fields, starts
 * the presenter and, when the intent carries a notification id, asks the presenter to load that
 * notification. fillDetails, part of the view contract, takes the loaded notification and fills
 * the screen. It writes both reservation codes, gathers the agencies of an office or port pickup
 * and shows the optional information text. It then builds one row and one map marker per agency,
 * in list order. Row text and markers come from presenter helpers, and the opening hours are in
 * the app's current language.
 */
package gr.cyvarix.activities.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivelix.models.ferry.gson.FerryTravelAgency;
import com.brivelix.models.notification.Notification;
import com.brivelix.models.notification.OfficeFerryTicketPickupNotificationNotification;
import com.brivelix.models.notification.PortFerryTicketPickupNotificationNotification;
import com.brivelix.models.notification.interfaces.FerryTicketPickupNotification;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.contracts.ferries.FerryTicketPickupDetailContract;
import gr.cyvarix.fragments.WorkaroundMapFragment;
import gr.cyvarix.geofence.GoogleMapsHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Where and when the tickets of a ferry booking can be picked up, opened from a ticket pickup
 * notification whose id comes in the "NotificationId" extra: the reservation codes, the agencies
 * on a map and, for each agency, its address and opening hours. Tapping an agency starts
 * navigation to it.
 */
public class FerryTicketPickupDetailActivity extends ChildActivity implements FerryTicketPickupDetailContract.View {

    /**
     * Name given by getActivityName.
     */
    public static final String FERRY_TICKET_PICKUP_DETAIL = "Ferry Ticket Pickup Detail";
    /**
     * Zoom level of the map around the first agency.
     */
    private static final float MAP_ZOOM = 14f;

    /**
     * Package-private so the members injector in this package can set it. It is null until
     * activityComponent().inject(this) runs.
     */
    @Inject
    FerryTicketPickupDetailContract.Presenter ferryTicketPickupDetailPresenter;
    @Inject
    ApplicationConfiguration appConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ferry_ticket_pickup_detail_layout);

        // Injection must happen before the presenter is used below.
        activityComponent().inject(this);
        // start() comes before the retrieve call, so the presenter is started before any load
        // begins.
        ferryTicketPickupDetailPresenter.start();

        String notificationId = getIntent().getStringExtra("NotificationId");
        // Without the extra nothing is requested. The screen keeps whatever the layout shows, with
        // no rows and no markers.
        if (notificationId != null) {
            ferryTicketPickupDetailPresenter.retrieveFerryTicketPickupNotification(notificationId);
        }
    }

    @Override
    protected void setUpTopActionBar() {
        super.setUpTopActionBar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.top_bar_action_layout_child_with_image_view);
            // The back icon lives in the replaced custom view, so its listener must be set after
            // setCustomView.
            actionBar.getCustomView().findViewById(R.id.navBackIcon).setOnClickListener(view -> onBackPressed());
        }
    }

    /**
     * Office and port pickups both list their agencies; an opened notification is also marked as
     * read.
     */
    @Override
    public void fillDetails(FerryTicketPickupNotification notification) {
        ((TextView) findViewById(R.id.crsReservationCode)).setText(notification.retrieveCrsReservationCode());
        ((TextView) findViewById(R.id.companyReservationCode)).setText(notification.retrieveCompanyReservationCode());

        // Stays empty when the notification is neither pickup kind or has null agencies.
        // fillAgencies then adds no rows, and showAgencies adds no markers and leaves the camera
        // unmoved.
        List<FerryTravelAgency> agencies = new ArrayList<>();
        String information = null;
        // Office and port pickups are read the same way; only their concrete types differ.
        if (notification instanceof OfficeFerryTicketPickupNotificationNotification) {
            OfficeFerryTicketPickupNotificationNotification office = (OfficeFerryTicketPickupNotificationNotification) notification;
            information = office.getInformation();
            if (office.getFerryTravelAgencies() != null) agencies.addAll(office.getFerryTravelAgencies());
        } else if (notification instanceof PortFerryTicketPickupNotificationNotification) {
            PortFerryTicketPickupNotificationNotification port = (PortFerryTicketPickupNotificationNotification) notification;
            information = port.getInformation();
            if (port.getFerryTravelAgencies() != null) agencies.addAll(port.getFerryTravelAgencies());
        }

        TextView informationView = findViewById(R.id.pickupInformation);
        informationView.setText(information);
        // Only a null text hides the view; an empty string still leaves it visible.
        informationView.setVisibility(information != null ? View.VISIBLE : View.GONE);

        fillAgencies(agencies);
        fillMap(agencies);

        // Only when the "notificationTriggered" extra is true and the object is also a
        // Notification. The "attributeMap" extra is passed as found, so it may be null.
        if (getIntent().getBooleanExtra("notificationTriggered", false) && notification instanceof Notification) {
            ferryTicketPickupDetailPresenter.markNotificationAsRead((Notification) notification,
                    getIntent().getStringExtra("attributeMap"));
        }
    }

    private void fillAgencies(List<FerryTravelAgency> agencies) {
        LinearLayout agencyList = findViewById(R.id.agencyList);
        // Clears old rows, so a second fillDetails call replaces the list instead of appending a
        // copy.
        agencyList.removeAllViews();
        String language = appConfig.getCurrentLanguage();

        for (FerryTravelAgency agency : agencies) {
            // Inflated with the list as parent so its layout params apply, but attached only by
            // the explicit addView below.
            View row = getLayoutInflater().inflate(R.layout.ferry_ticket_pickup_agency_row, agencyList, false);
            ((TextView) row.findViewById(R.id.agencyName)).setText(agency.getName());
            ((TextView) row.findViewById(R.id.agencyAddress)).setText(ferryTicketPickupDetailPresenter.constructAgencyFullAddress(agency));
            ((TextView) row.findViewById(R.id.weekDays)).setText(ferryTicketPickupDetailPresenter.createWeekDaysText(language));
            ((TextView) row.findViewById(R.id.weekHours)).setText(ferryTicketPickupDetailPresenter.createWeekHoursText(language));
            ((TextView) row.findViewById(R.id.weekendDays)).setText(ferryTicketPickupDetailPresenter.createWeekendDaysText(language));
            ((TextView) row.findViewById(R.id.weekendHours)).setText(ferryTicketPickupDetailPresenter.createWeekendHoursText(language));
            // Each lambda captures the agency of its own loop pass, so a tap always navigates to
            // that row's agency.
            row.setOnClickListener(view -> navigateTo(agency));
            agencyList.addView(row);
        }
    }

    private void navigateTo(FerryTravelAgency agency) {
        Intent intent = GoogleMapsHelper.createNavigateIntent(agency);
        // When no installed app handles the intent, the tap does nothing instead of throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * A marker per agency, centred on the first one. While the map is touched the page does not
     * scroll, so the map can be panned.
     */
    private void fillMap(List<FerryTravelAgency> agencies) {
        WorkaroundMapFragment mapFragment =
                (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.pickupMap);
        // A layout without the map fragment shows only the rows.
        if (mapFragment == null) {
            return;
        }
        ScrollView scrollView = findViewById(R.id.pickupScrollView);
        // Touching the map stops the enclosing ScrollView from taking the gesture, so drags pan
        // the map instead of the page.
        mapFragment.setListener(() -> scrollView.requestDisallowInterceptTouchEvent(true));
        // The agencies list is captured and drawn once the map is ready, which may be after
        // fillDetails has returned.
        mapFragment.getMapAsync(map -> showAgencies(map, agencies));
    }

    private void showAgencies(GoogleMap map, List<FerryTravelAgency> agencies) {
        // Clearing first removes markers left from an earlier fillDetails call.
        map.clear();
        MarkerOptions first = null;
        for (FerryTravelAgency agency : agencies) {
            MarkerOptions marker = ferryTicketPickupDetailPresenter.createMarkerForAgency(agency);
            map.addMarker(marker);
            if (first == null) {
                first = marker;
            }
        }
        // For agencies A then B, both get markers and the camera centres on A at zoom 14. With no
        // agencies it does not move.
        if (first != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(first.getPosition(), MAP_ZOOM));
        }
    }

    @Override
    public String getActivityName() {
        return FERRY_TICKET_PICKUP_DETAIL;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
