/*
 * Base WebView client that shows a loader view in the host activity while pages load and hides it
 * when they finish, sends page, resource and SSL errors to Crashlytics through
 * Utils.logCrashlytics, and answers HTTP auth challenges. Subclasses reuse the protected activity
 * and homeFragmentToRedirectTo fields, and share the static script triggers, timeout and flight
 * flag declared here. Loader visibility follows the callbacks alone: onPageStarted and
 * shouldOverrideUrlLoading show it, and onPageFinished hides it.
 */
package gr.cyvarix.webview;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.DefaultActivity;
import gr.cyvarix.activities.abstracts.DefaultWebViewActivity;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.tools.Utils;

import java.util.HashMap;

/**
 * This class holds all the global WebViewClient methods and members
 */
public class DefaultWebViewClient extends WebViewClient implements Constants {


    /**
     * Marker that subclasses look for with url.contains before redirecting home.
     */
    protected static final String IOS_REDIRECT = "ios-redirect";
    /**
     * Used as a regular expression by String.split, so the backslashes make the question mark
     * literal rather than a quantifier.
     */
    protected static final String IOS_REDIRECT_ERROR = "ios-redirect\\?error=";
    /**
     * Static, so one value is shared by every client instance for the life of the process; once
     * set true after a flight value is logged, later pages skip that logging.
     */
    public static boolean flightLtvHasBeenSent;
    /**
     * Evaluated in the page through evaluateJavascript, and the script result comes back to a
     * callback as a JSON-encoded string.
     */
    public static final String FLIGHT_CONFIRMATION_TRIGGER =
            "javascript: window.iosFlightLocalyticsMonetize();\n";
    public static final String E_CHECKIN_TRIGGER =
            "javascript: TP24App.Config.iosFlightOnlineCheckin;\n";
    public static final String FLIGHT_PASSENGER_STEP_TRIGGER =
            "javascript: TP24App.Config.BookingProcessStep;\n";
    /**
     * Delay in milliseconds between onPageFinished and running the triggers; it is not final, so
     * it can be changed at runtime for all instances.
     */
    public static int FLIGHT_CONFIRMATION_TRIGGER_TIMEOUT = 1000;
    /**
     * Stays null when the no-argument constructor is used.
     */
    protected DefaultActivity activity;

    // Staging hard coded credentials
    public static final String STAGING_USERNAME = "tp24";
    public static final String STAGING_PASSWORD = "STAGING_PASSWORD_PLACEHOLDER";


    private ProgressDialog progressDialog;
    private View topLoader;
    /**
     * Default only for the no-argument constructor; the other constructors overwrite it.
     */
    protected String homeFragmentToRedirectTo = "Flights";

    public DefaultWebViewClient() {
    }

    public DefaultWebViewClient(ProgressDialog progressDialog, DefaultActivity activity,
                                String homeFragmentToRedirectTo) {
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.homeFragmentToRedirectTo = homeFragmentToRedirectTo;
    }

    public DefaultWebViewClient(View topLoader, DefaultWebViewActivity activity,
                                String homeFragmentToRedirectTo) {
        this.topLoader = topLoader;
        this.activity = activity;
        this.homeFragmentToRedirectTo = homeFragmentToRedirectTo;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        showLoader(false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Shows the loader, then keeps the base decision, which lets the WebView load the url
        // itself.
        showLoader(true);
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        showLoader(true);
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description,
                                final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Double-brace initialisation builds an anonymous HashMap subclass; view.getUrl() records
        // the page being shown, which can differ from the failing url.
        Utils.logCrashlytics("General Error on webview page", new HashMap<String, String>() {{
            put("error", String.valueOf(errorCode));
            put("description", description);
            put("failingUrl", failingUrl);
            put("url", view.getUrl());
        }});
    }

    @Override
    public void onReceivedError(final WebView view, WebResourceRequest request,
                                final WebResourceError error) {
        super.onReceivedError(view, request, error);
        final WebResourceRequest requestFinal = request;
        // WebResourceError getters need API 23, so below that this overload logs nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Utils.logCrashlytics("General Error on webview page", new HashMap<String, String>() {{
                put("error", String.valueOf(error.getErrorCode()));
                put("description", error.getDescription().toString());
                put("failingUrl", requestFinal.getUrl().toString());
                put("url", view.getUrl());
            }});
        }
    }

    @Override
    public void onReceivedSslError(final WebView view, SslErrorHandler handler,
                                   final SslError error) {
        // The base implementation cancels the load, so pages with certificate errors are not
        // shown; this method only adds the report.
        super.onReceivedSslError(view, handler, error);
        Utils.logCrashlytics("SSL Error on webview page", new HashMap<String, String>() {{
            put("error", String.valueOf(error.getPrimaryError()));
            put("failingUrl", error.getUrl());
            put("url", view.getUrl());
        }});
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
                                          String realm) {
        // Credentials are supplied only when Utils.isStagingEnvironment accepts these arguments.
        // Otherwise the request is cancelled.
        if (Utils.isStagingEnvironment(false, "release")) {
            handler.proceed(STAGING_USERNAME, STAGING_PASSWORD);
        } else {
            handler.cancel();
        }
    }

    /**
     * Shows or hides the loader
     *
     * @param isShown if the loader will be shown or not
     */
    private void showLoader(boolean isShown) {
        // The catch also covers a null activity or a layout without R.id.loader, where
        // findViewById returns null and setVisibility throws.
        try {
            if (isShown) {
                activity.findViewById(R.id.loader).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.loader).setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }
    }
}
