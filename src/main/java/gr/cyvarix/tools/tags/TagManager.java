package gr.cyvarix.tools.tags;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.MainApplicationWithAnalytics;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.tools.Utils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class TagManager implements Constants {

    /**
     * Screen-view shorthand: sends a Viewed action with no extra attributes.
     */
    public static void sendViewEvent(String event, MainApplication mainApplication) {
        sendActionEvent(event, TagActions.Viewed, null, mainApplication);
    }

    /**
     * Logs the event to Facebook and Google Analytics. A {@link TagActions#Viewed} action is
     * sent to Google Analytics as a screen view.
     * <p>
     *
     * @param event             The event.
     * @param tagActions        The action to be tracked.
     * @param attributes        The extra info for the bundle.
     * @param mainApplication   The Main Application of this App for access to the trackers.
     */
    public static void sendActionEvent(String event, TagActions tagActions,
                                       Map<String, String> attributes,
                                       MainApplication mainApplication) {
        // Only an application of this subtype holds the trackers; for any other application, or
        // null, the call does nothing.
        if (mainApplication instanceof MainApplicationWithAnalytics) {
            MainApplicationWithAnalytics mainWithAnalysis =
                    ((MainApplicationWithAnalytics) mainApplication);

            String nameForEvent = TagHelper.createStringForEvent(event, tagActions);
            Tracker tracker;

            tracker = mainWithAnalysis.getGoogleAnalyticsTracker();

            AppEventsLogger fle = mainWithAnalysis.getFacebookLogger();

            // A null or empty map becomes a new HashMap; a non-empty caller map is passed on as it
            // is.
            Map<String, String> attributesToPass = MapUtils.isEmpty(attributes) ? new HashMap<>() : attributes;
            attributesToPass = TagHelper.addSessionIdAndUserIdToAttributes(attributesToPass);
            Bundle bundle = TagHelper.createAttributesForFacebookAndFirebase(
                    attributesToPass);

            fle.logEvent(nameForEvent, bundle);

            // Viewed goes to Google Analytics as a screen view named after the event. Every other
            // action is sent as an event, with the event as category and the action's toString()
            // as action.
            if (tagActions.equals(TagActions.Viewed)) {
                tracker.setScreenName(event);
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
            } else {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory(event)
                        .setAction(tagActions.toString())
                        .build());
            }

            Utils.debug(TagManager.class, "Analytics Event ---> " + event + " " + tagActions.toString() +
                    " " + (MapUtils.isNotEmpty(attributesToPass) ? attributesToPass.toString() : ""));
        }
    }
}
