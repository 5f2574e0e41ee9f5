/*
 * Base class for checkout web views. After a successful flight booking it saves a flight stats
 * request for the chosen flight and leads the user through granting fine location access. onCreate
 * injects dependencies before starting the presenter and reads the booked flight from the
 * "selectedFlight" extra. The permission flow shows a rationale modal whose approve button asks
 * the system. On denial it shows either that rationale again or, once the system will no longer
 * prompt, a second modal that opens app settings. Each permission result is sent as an analytics
 * event, and subclasses call loadCheckoutUrl to show the basket's checkout page.
 */
package gr.cyvarix.activities.webviews.abstracts;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.crashlytics.android.Crashlytics;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.DefaultWebViewActivity;
import gr.cyvarix.contracts.CheckoutWebViewContract;
import gr.cyvarix.fragments.popups.AlertModal;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.tools.URLBuilder;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagHelper;
import gr.cyvarix.tools.tags.TagManager;
import gr.cyvarix.webview.interfaces.FlightConfirmationCallback;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The class is its own modal listener, so approveAction and secondaryAction answer the first
 * rationale modal.
 */
public abstract class DefaultCheckoutWebViewActivity extends DefaultWebViewActivity
        implements FlightConfirmationCallback, AlertModal.AlertModalListener, CheckoutWebViewContract.View {

    @Inject
    protected CheckoutWebViewContract.Presenter checkoutWebViewPresenter;

    /**
     * Null when the intent had no extras or no "selectedFlight" entry; in that case no stats
     * request is saved.
     */
    private Flight selectedFlight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first because the presenter field is null until then.
        activityComponent().inject(this);
        checkoutWebViewPresenter.start();

        if (getIntent().getExtras() != null) {
            selectedFlight = (Flight) getIntent().getExtras().get("selectedFlight");
        }
    }

    @Override
    public void onSuccessfulFlightBooking() {
        /* A flight was booked successfully: save a flight stats request for it and ask for location access
         * if it is not granted yet.
         */

        if (selectedFlight != null) {
            checkoutWebViewPresenter.createFlightStatsRequestAndSaveIt(selectedFlight);
        }

        // The check runs on every booking, so a user who has already granted access sees no modal.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            TagManager.sendViewEvent("Location permission request from flights", (MainApplication) getApplication());
            AlertModal.showAlertModal(this, getString(R.string.locationAccess),
                getString(R.string.locationAccessRationale), this);
        }
    }

    /**
     * First Rationale accepted. Make the requests
     */
    @Override
    public void approveAction() {
        // Request code PERMISSIONS_REQUEST_CODE_LOCATION must match the case handled in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, AndroidPermission.PERMISSIONS_REQUEST_CODE_LOCATION);
    }

    /**
     * Declining leaves the permission ungranted, so the next successful booking shows the
     * rationale again.
     */
    @Override
    public void secondaryAction() {
        // Reject
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // A result that arrives while the activity is closing is ignored: no modal is shown and no
        // event is sent.
        if (isFinishing())
            return;

        switch (requestCode) {

            // Only the first entry of the results is checked, matching the single permission
            // requested in approveAction.
            case AndroidPermission.PERMISSIONS_REQUEST_CODE_LOCATION: {

                // If request is cancelled, the result arrays are empty.

                boolean permissionGranted = (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED);

                /* Grant permission in second attempt */
                if (!permissionGranted) {
                    try {
                        boolean permissionAttempt = true;

                        // Below Android M, permissionAttempt stays true and the settings modal is
                        // shown. From M on, shouldShowRequestPermissionRationale returns false
                        // after a denial when the system will no longer prompt, so the settings
                        // screen is the only way left. When it returns true, the first rationale
                        // is shown again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            permissionAttempt = !shouldShowRequestPermissionRationale(permissions[0]);
                        }

                        if (permissionAttempt) {
                            AlertModal.showAlertModal(this, getString(R.string.locationAccess),
                                getString(R.string.locationAccessSecondRationale), new AlertModal.AlertModalListener() {
                                    @Override
                                    public void approveAction() {
                                        // Open the app settings so the user can grant the permission there
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // The package URI with this app's own name makes the
                                        // settings screen open this app's details page.
                                        intent.setData(Uri.fromParts("package",
                                            DefaultCheckoutWebViewActivity.this.getPackageName(), null));
                                        DefaultCheckoutWebViewActivity.this.startActivityForResult(intent, 1);
                                    }

                                    @Override
                                    public void secondaryAction() {
                                        // Reject
                                    }
                                });
                        } else {
                            AlertModal.showAlertModal(this, getString(R.string.locationAccess),
                                getString(R.string.locationAccessRationale), this);
                        }

                    } catch (Exception e) {
                        // Failures while showing the modals are logged and reported but not
                        // rethrown, so the tracking event below is still sent.
                        Timber.e(e);
                        Crashlytics.logException(e);
                    }
                }

                // The event is sent for grants and denials alike, with the outcome carried in the
                // attributes.
                Map<String, String> map = TagHelper.createPermissionAttributes(permissionGranted);
                TagManager.sendActionEvent("Location permission request from flights", TagActions.ButtonPressed, map, getMainApplication());

                break;
            }
        }
    }

    /**
     * Does nothing without a "basketId" extra. Otherwise the basket id is turned into the checkout
     * page URL, which is loaded with the base class's headers after history and caches are
     * cleared. Errors are only logged, which leaves the web view as it was.
     */
    protected void loadCheckoutUrl() {
        Intent intent = getIntent();

        if (intent.getExtras() != null && intent.getExtras().containsKey("basketId")) {
            String basketID = intent.getExtras().getString("basketId");

            try {
                webView.clearHistory();
                webView.clearCache(true);
                webView.destroyDrawingCache();
                webView.loadUrl(URLBuilder.getCheckoutItemURL(basketID), headers);
            } catch (Exception e) {
                Timber.e(e, "Could not load Checkout Page");
            }
        }
    }
}
