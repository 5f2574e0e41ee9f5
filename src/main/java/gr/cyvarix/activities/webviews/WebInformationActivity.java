/*
 * Shows an information page in a web view and sends the user's session id, locale and a native-app
 * marker as cookies for the secure base URL. The page address comes from the "webInformationUrl"
 * extra and is loaded with the base class's headers. The screen name joins "Information" with the
 * "webInformationEvent" extra. Cookie setup is a hook of the base class, so the base class decides
 * when it runs relative to the page load.
 */
package gr.cyvarix.activities.webviews;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.CookieManager;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.auth.TPToken;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.DefaultWebViewActivity;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.tools.URLBuilder;
import gr.cyvarix.webview.DefaultWebViewClient;

public class WebInformationActivity extends DefaultWebViewActivity implements Constants {

    public static final String WEB_INFORMATION_VIEW = "Information";

    @Override
    public String getActivityName() {
        // Example: an event extra of "Terms" gives "Information - Terms".
        StringBuffer trackerEvent = new StringBuffer(WEB_INFORMATION_VIEW).append(" ").append("-")
                .append(" ").append(getIntent().getExtras().getString("webInformationEvent"));

        return trackerEvent.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // The client is set before the extras check, so it is in place even when no URL is given.
        webView.setWebViewClient(new DefaultWebViewClient(findViewById(R.id.loader), this, WEB_INFORMATION_VIEW));

        if (intent.getExtras().containsKey("webInformationUrl")) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroyDrawingCache();
            webView.loadUrl(intent.getExtras().getString("webInformationUrl"), headers);
        }
    }

    @Override
    protected void setCookiesForRequest() {
        String url = URLBuilder.getSecureFrontlineBaseURL();
        CookieManager cookieManager = CookieManager.getInstance();

        TPToken tpToken = AuthenticationApiManager.getTpToken();

        // All earlier cookies are wiped first, so only the three cookies written below remain.
        // Lollipop and later use removeAllCookies with a null callback, so completion is not
        // reported; older versions use removeAllCookie.
        cookieManager.acceptCookie();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }

        cookieManager.setAcceptCookie(true);
        // When there is no token, or its session token is empty, the TP24ID cookie is still
        // written but with an empty value. That empty value replaces any earlier session id.
        cookieManager.setCookie(url, "TP24ID=" + (tpToken != null && StringUtils.isNotEmpty(tpToken.getSessionToken()) ? tpToken.getSessionToken() : ""));
        // The locale comes from the app configuration, so the page opens in the language the app
        // uses.
        cookieManager.setCookie(url, "preferredLocale=".concat(ApplicationConfiguration.getConfiguration().getCurrentLocale()));
        cookieManager.setCookie(url, "nativeApp=YES");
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
