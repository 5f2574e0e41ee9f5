/*
 * Shows an online flight check-in page in a web view and, when the screen is opened from a local
 * notification, marks that notification as read and sends an analytics event. The base class's
 * onCreate runs first, because it sets up the webView field used here. The page loads only when
 * the launching intent carries a "url" extra; otherwise the web view stays blank. No cookies are
 * set, and the base class's viewed-tracking event is turned off.
 */
package gr.cyvarix.activities.webviews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivelix.models.common.enums.NotificationType;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.DefaultWebViewActivity;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.helpers.NotificationHelper;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;
import gr.cyvarix.webview.DefaultWebViewClient;

import java.lang.reflect.Type;
import java.util.Map;

public class FlightCheckInActivity extends DefaultWebViewActivity implements Constants {

    @Override
    public String getActivityName() {
        // The name comes from a string resource, so it follows the app's current locale.
        return getString(R.string.flightCheckIn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (intent.getExtras() != null && intent.getExtras().containsKey("url")) {
            webView.setWebViewClient(new DefaultWebViewClient(findViewById(R.id.loader), this, "Flight Checkin"));
            // History, cache and drawing cache are cleared before loading so that no page from an
            // earlier visit shows or is reused. The true argument also drops disk-cached files.
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroyDrawingCache();
            String url = intent.getExtras().getString("url");
            webView.loadUrl(url);
        }

        // A missing flag reads as false, so ordinary launches skip the read marking and the
        // tracking event.
        if (intent.getBooleanExtra("notificationTriggered", false)) {
            String notificationId = intent.getStringExtra("NotificationId");
            new NotificationHelper(getCurrentActivity()).markNotificationAsRead(notificationId);

            // The anonymous TypeToken subclass keeps the generic Map<String, String> type at
            // runtime, so Gson can rebuild a string map from the extra's text form.
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> attributeMap = new Gson().fromJson(intent.getSerializableExtra(
                    "attributeMap").toString(),  type);

            // The event name joins a fixed prefix with the string form of the OnlineCheckin enum
            // constant.
            TagManager.sendActionEvent("Local Notification - " + NotificationType.OnlineCheckin,
                    TagActions.Opened, attributeMap, (MainApplication) getApplication());
        }
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    @Override
    protected void setCookiesForRequest() {
        // No cookies to set
    }

    @Override
    protected boolean isSendTrackingViewedEvent() {
        return false;
    }
}
