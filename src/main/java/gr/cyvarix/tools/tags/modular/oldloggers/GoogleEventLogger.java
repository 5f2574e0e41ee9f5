/*
 * Reports events through the Google Analytics tracker. The mode decides between a screen view and
 * a category/action event. This logger neither builds a combined name nor forwards the parameter
 * map, and its makeEventName and transformParameters simply return null.
 */
package gr.cyvarix.tools.tags.modular.oldloggers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import gr.cyvarix.activities.MainApplicationWithAnalytics;
import gr.cyvarix.injection.annotations.context.ApplicationContext;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.inject.Inject;

public class GoogleEventLogger extends OldEventLogger<Void> {

    protected final WeakReference<Context> context;

    @Inject
    public GoogleEventLogger(@ApplicationContext @NonNull Context context) {
        this.context = new WeakReference<Context>(context);
    }

    @Override
    public void logEvent(@NonNull String event, @NonNull String mode, @Nullable Map<String, String> parameters) {
        // The tracker is looked up on each call through the weakly held application context.
        Tracker googleAnalyticsTracker = MainApplicationWithAnalytics.get(context.get()).getGoogleAnalyticsTracker();

        // "Viewed" events are sent as screen views, everything else as a plain event
        if (mode.equals("Viewed")) {
            // The mode must be non-null because equals is called on it directly. For "Viewed", the
            // event string becomes the tracker's screen name before the screen view hit is sent.
            googleAnalyticsTracker.setScreenName(event);
            googleAnalyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else {
            // Any other mode, such as "Clicked", is sent with the event as category and the mode
            // as action; the parameters are not used.
            googleAnalyticsTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(event)
                    .setAction(mode)
                    .build());
        }
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String makeEventName(@NonNull String event, @Nullable String mode) { return null; }

    @Override
    public Void transformParameters(@NonNull Map<String, String> extras) { return null; }

}
