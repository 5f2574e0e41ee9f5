package gr.cyvarix.activities.ferries;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.CookieManager;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.auth.TPToken;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.DefaultWebViewActivity;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.contracts.ferries.FerryCheckoutContract;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.fragments.popups.AlertModal;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.tools.URLBuilder;
import gr.cyvarix.webview.FerryCheckoutWebViewClient;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Ferry payment page for the booking id passed in the "ferryBookingId" extra. Once the page
 * reports a purchase, the confirmation is logged, the ticket pickup details of the booking are
 * requested and, when there are some, location access is asked for.
 */
public class FerryCheckoutWebViewActivity extends DefaultWebViewActivity
        implements FerryCheckoutContract.View, FerryCheckoutWebViewClient.SuccessfulFerryBookingListener,
        AlertModal.AlertModalListener {

    public static final String FERRY_CHECKOUT = "Ferry Checkout";
    /**
     * Seconds the progress dialog is shown at most while the page loads.
     */
    private static final int LOADER_SECONDS = 5;
    private static final int REQUEST_FINE_LOCATION = 1;

    @Inject
    FerryCheckoutContract.Presenter ferryCheckoutPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before start(); the presenter field is null until then.
        activityComponent().inject(this);
        ferryCheckoutPresenter.start();

        updateTopBarView();
        createAndSetPopupDialog();
        loadCheckoutUrl();
    }

    private void updateTopBarView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.top_bar_action_layout_child_with_image_view);
            actionBar.getCustomView().findViewById(R.id.navBackIcon).setOnClickListener(view -> onBackPressed());
        }
    }

    private void createAndSetPopupDialog() {
        ProgressDialog dialog = ProgressDialog
                .show(getCurrentActivity(), getString(R.string.pleaseWait), getString(R.string.verifyItinerary), true, true);
        FerryCheckoutWebViewClient webViewClient = new FerryCheckoutWebViewClient(dialog, this);
        webView.setWebViewClient(webViewClient);
        NavigationHelper.dismissDialogInGivenSeconds(defaultActivity, dialog, LOADER_SECONDS);
    }

    /**
     * Nothing is loaded without a "ferryBookingId" extra.
     */
    private void loadCheckoutUrl() {
        Bundle extras = getIntent().getExtras();
        if (extras == null || !extras.containsKey("ferryBookingId")) {
            return;
        }
        try {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl(URLBuilder.getFerriesURL(extras.getString("ferryBookingId")), headers);
        } catch (Exception e) {
            Timber.e(e, "Could not load Ferry Checkout Page");
        }
    }

    /**
     * The session, the locale and the app markers are sent as cookies of the ferries site.
     */
    @Override
    protected void setCookiesForRequest() {
        String ferriesUrl = "https://" + ApplicationConfiguration.getConfiguration().getFerriesBaseUrl();
        CookieManager cookieManager = CookieManager.getInstance();
        TPToken tpToken = AuthenticationApiManager.getTpToken();

        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(ferriesUrl, "TP24ID=" + ((tpToken == null
                || StringUtils.isEmpty(tpToken.getSessionToken())) ? "" : tpToken.getSessionToken()));
        cookieManager.setCookie(ferriesUrl,
                "preferredLocale=".concat(ApplicationConfiguration.getConfiguration().getCurrentLocale()));
        cookieManager.setCookie(ferriesUrl, "nativeApp=YES");
        cookieManager.setCookie(ferriesUrl, "deviceSource=mobile-android");
    }

    /**
     * Called by the web view client once the purchase has been logged; the attributes carry the
     * booking id under "BookingID".
     */
    @Override
    public void onSuccessfulFerryBooking(Map<String, String> ltvAttributes) {
        ferryCheckoutPresenter.logConfirmationEvent();

        TPToken tpToken = AuthenticationApiManager.getTpToken();
        ferryCheckoutPresenter.loadFerryTicketPickupInfo(ltvAttributes, tpToken != null ? tpToken.getToken() : null);
    }

    /**
     * Pickup reminders are tied to the agency's location, so access to it is asked for unless it
     * was already granted.
     */
    @Override
    public void showLocationPermissionDialog() {
        if (isFinishing()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AlertModal.showAlertModal(this, getString(R.string.locationAccess),
                    getString(R.string.locationAccessRationale), this);
        }
    }

    /**
     * Rationale accepted: ask for the permission.
     */
    @Override
    public void approveAction() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_FINE_LOCATION);
    }

    @Override
    public void secondaryAction() {
        // Rationale refused: the permission is not asked for.
    }

    @Override
    public String getActivityName() {
        return FERRY_CHECKOUT;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected boolean isSendTrackingViewedEvent() {
        return false;
    }
}
