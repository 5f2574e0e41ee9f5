/*
 * Base for analytics events that carry an event name, an action and an attribute map, and send
 * them to a logger list that each subclass fills in. The constructor stores the context weakly and
 * then calls initLoggers. logAll does nothing unless the application is
 * MainApplicationWithAnalytics; otherwise it adds session and user IDs and passes the data to
 * every logger. It then writes a debug line without the session ID. logAllAsync wraps the same
 * work in an Observable and turns any error into a false result.
 */
package gr.cyvarix.tools.tags.modular;

import android.content.Context;
import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.MainApplicationWithAnalytics;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.tools.tags.modular.oldloggers.OldEventLogger;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

import timber.log.Timber;

/**
 * Base class for all Events.
 * Contains parameters form the tracking service like Google Analytics and Firebase or Facebook.
 * Has access to the context so events alone can perform most of the operations.
 * The implementation can be different for every type of event.
 */
public abstract class OldEvent {

    protected Map<String, String> attributes;
    protected String event;
    protected String action;

    protected List<OldEventLogger> loggers;
    /**
     * Held weakly so an event does not keep the context alive; once it is collected, context.get()
     * returns null and that null is what shouldTag and initLoggers pass to MainApplication.get.
     */
    protected final WeakReference<Context> context;


    /**
     * initLoggers runs here, before any subclass field initializers, so an override can rely only
     * on the context field set on the line above.
     */
    public OldEvent(@NonNull Context context) {
        this.context = new WeakReference<>(context);
        initLoggers();
    }

    public OldEvent(@NonNull Context context,
                    Map<String, String> attributes,
                    @NonNull String event,
                    @NonNull String action) {
        this(context);
        this.attributes = attributes;
        this.event = event;
        this.action = action;
    }

    protected abstract void initLoggers();

    public List<OldEventLogger> getLoggers() {
        return loggers;
    }

    /**
     * Nothing runs until subscription; it then emits a single value, true after logAll finishes or
     * false after the error is written to Timber and Crashlytics, so subscribers never see an
     * error.
     */
    public Observable<Boolean> logAllAsync() {
        return Observable.just(true)
                .compose(RXUtil.applyIOSchedulers())
                .map(aBoolean -> {
                    logAll();
                    return true;
                })
                .doOnError(throwable -> {
                    Timber.e(throwable);
                    Crashlytics.logException(throwable);
                })
                .onErrorReturn(throwable -> false);
    }

    public void logAll() {
        logAll(getEvent(), getAction(), getAttributes());
    }

    /**
     * A non-null map passed in is changed in place, so the caller's map gains the SessionID and
     * UserID entries.
     */
    public void logAll(@NonNull String event,
                       @NonNull String action,
                       Map<String, String> attributes) throws NullPointerException {
        if (!shouldTag()) return;

        // A null map is replaced so the ID fields and the loggers always get a map to work with.
        if (attributes == null) {
            attributes = new HashMap<>();
        }
        fillSessionAndUserID(attributes);

        for (OldEventLogger eventLogger : getLoggers()) {
            eventLogger.logEvent(event, action, attributes);
        }

        // The session token is kept out of the log
        Map<String, String> loggedAttributes = new HashMap<>(attributes);
        loggedAttributes.remove("SessionID");
        Timber.d("Analytics Event ---> "
                + event
                + " "
                + action
                + " "
                + (MapUtils.isNotEmpty(loggedAttributes) ? loggedAttributes.toString() : "")
        );
    }

    /**
     * SessionID is added only when a token exists with a non-empty session token. UserID is added
     * whenever a user exists, with N/A if its ID is empty. Existing entries under either key are
     * overwritten.
     */
    public static void fillSessionAndUserID(@NonNull Map<String, String> attributesToPass) {

        if (AuthenticationApiManager.getTpToken() != null && StringUtils.isNotEmpty(AuthenticationApiManager.getTpToken().getSessionToken())) {
            attributesToPass.put("SessionID", AuthenticationApiManager.getTpToken().getSessionToken());
        }

        if (UserManager.getUser() != null) {
            attributesToPass.put("UserID",
                    StringUtils.isNotEmpty(UserManager.getUser().getId()) ? UserManager.getUser().getId() : "N/A");
        }
    }

    /**
     * instanceof yields false when MainApplication.get returns null, so tagging is skipped in that
     * case as well.
     */
    public boolean shouldTag() {
        return MainApplication.get(context.get()) instanceof MainApplicationWithAnalytics;
    }

    /***************************************************************************
     *
     * Getters and Setters,
     * Here are the additional data for the Tags.
     *
     ***************************************************************************/

    public synchronized void setEventData(Map<String, String> attributes,
                                          @NonNull String event,
                                          @NonNull String action) {
        // Setting all three fields under one lock keeps another synchronized setter from running
        // between these assignments.
        this.attributes = attributes;
        this.event = event;
        this.action = action;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public synchronized void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public String getEvent() {
        return event;
    }

    public synchronized void setEvent(String event) {
        this.event = event;
    }

    public String getAction() {
        return action;
    }

    public synchronized void setAction(String action) {
        this.action = action;
    }
}
