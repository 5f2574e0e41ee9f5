/*
 * Reports an analytics event through the Facebook logger that MainApplicationWithAnalytics
 * returns. logEvent builds the event name with makeEventName and the parameter Bundle with
 * transformParameters, then passes both to that logger.
 */
package gr.cyvarix.tools.tags.modular.oldloggers;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import gr.cyvarix.activities.MainApplicationWithAnalytics;
import gr.cyvarix.injection.annotations.context.ApplicationContext;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.inject.Inject;

public class FacebookEventLogger extends OldEventLogger<Bundle> {

    /**
     * Held weakly so the logger does not keep the context alive; it is resolved again on every
     * logEvent call.
     */
    protected final WeakReference<Context> context;

    @Inject
    public FacebookEventLogger(@ApplicationContext @NonNull Context context) {
        this.context = new WeakReference<Context>(context);
    }

    @Override
    public void logEvent(@NonNull String event, @Nullable String mode, @NonNull Map<String, String> parameters) {
        MainApplicationWithAnalytics.get(context.get()).getFacebookLogger().logEvent(makeEventName(event, mode), transformParameters(parameters));
    }

    @Override
    public Bundle transformParameters(@NonNull Map<String, String> extras) {
        // Copies every entry as a string extra, so an empty map gives an empty Bundle.
        Bundle extraData = new Bundle();
        for (Map.Entry<String, String> entry : extras.entrySet())
            extraData.putString(entry.getKey(), entry.getValue());

        return extraData;
    }

    @Override
    public String makeEventName(@NonNull String event, @Nullable String mode) {
        // A null or empty mode leaves the name unchanged. Any other mode is joined after a space,
        // so "Home" with "Viewed" gives "Home Viewed".
        if (mode == null)
            return event;

        StringBuilder eventBuilder = new StringBuilder(event);
        if (!mode.equals("")) {
            eventBuilder.append(" ");
            eventBuilder.append(mode);
        }

        return eventBuilder.toString();
    }

    @Override
    public int getType() {
        // Returns 2, which sets it apart from the Firebase (0) and Google (3) loggers.
        return 2;
    }

}
