/*
 * Sends an analytics event to Firebase Analytics. logEvent gets the FirebaseAnalytics instance for
 * the application returned by MainApplicationWithAnalytics, names the event with makeEventName and
 * passes the parameters as a Bundle of string extras.
 */
package gr.cyvarix.tools.tags.modular.oldloggers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import gr.cyvarix.activities.MainApplicationWithAnalytics;
import gr.cyvarix.injection.annotations.context.ApplicationContext;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.inject.Inject;

public class FirebaseEventLogger extends OldEventLogger<Bundle> {

    /**
     * Weakly held and dereferenced on each logEvent call, so the logger never keeps the context
     * alive.
     */
    protected final WeakReference<Context> context;

    @Inject
    public FirebaseEventLogger(@ApplicationContext @NonNull Context context) {
        this.context = new WeakReference<Context>(context);
    }

    @Override
    public void logEvent(@NonNull String event, @Nullable String mode, @NonNull Map<String, String> parameters) {
        FirebaseAnalytics.getInstance(MainApplicationWithAnalytics.get(context.get())).logEvent(makeEventName(event, mode), transformParameters(parameters));
    }

    @Override
    public Bundle transformParameters(@NonNull Map<String, String> extras) {
        // Every map entry becomes a string extra, and an empty map yields an empty Bundle.
        Bundle extraData = new Bundle();
        for (Map.Entry<String, String> entry : extras.entrySet())
            extraData.putString(entry.getKey(), entry.getValue());

        return extraData;
    }

    @Override
    public String makeEventName(@NonNull String event, @Nullable String mode) {
        // The mode is appended after an underscore unless it is null or empty. Spaces and hyphens
        // are then turned into underscores, so "Home screen" with "Viewed" becomes
        // "Home_screen_Viewed", and a null mode gives "Home_screen".
        StringBuilder eventBuilder = new StringBuilder(event);
        if ((mode != null) && !mode.equals("")) {
            eventBuilder.append("_");
            eventBuilder.append(mode);
        }

        // Firebase event names may only contain underscores as separators
        return eventBuilder.toString()
                .replaceAll(" ", "_")
                .replaceAll("-", "_");
    }

    @Override
    public int getType() {
        // Returns 0, unlike the Facebook (2) and Google (3) loggers.
        return 0;
    }

}
