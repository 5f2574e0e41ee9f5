package gr.cyvarix.activities;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import gr.cyvarix.configurations.ApplicationConfiguration;

/**
 * The application for builds that send analytics: holds the Google Analytics tracker and the
 * Facebook events logger the tag classes log through.
 */
public class MainApplicationWithAnalytics extends MainApplication {

    private Tracker googleAnalyticsTracker;
    private String googleAnalyticsKey;
    private AppEventsLogger facebookLogger;

    /**
     * The application of the given context; throws ClassCastException when the application is
     * not a MainApplicationWithAnalytics.
     */
    public static MainApplicationWithAnalytics get(Context context) {
        return (MainApplicationWithAnalytics) context.getApplicationContext();
    }

    /**
     * The tracker for the selected market's Google Analytics key; a new one is made when the
     * market, and so the key, changes.
     */
    public synchronized Tracker getGoogleAnalyticsTracker() {
        String key = ApplicationConfiguration.getConfiguration().getGoogleAnalyticsKey();
        if (googleAnalyticsTracker == null || !TextUtils.equals(key, googleAnalyticsKey)) {
            googleAnalyticsTracker = GoogleAnalytics.getInstance(this).newTracker(key);
            googleAnalyticsKey = key;
        }
        return googleAnalyticsTracker;
    }

    /**
     * The SDK is started here when its provider has not started it yet.
     */
    public synchronized AppEventsLogger getFacebookLogger() {
        if (facebookLogger == null) {
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(this);
            }
            facebookLogger = AppEventsLogger.newLogger(this);
        }
        return facebookLogger;
    }
}
