package gr.cyvarix.tools.tags.modular.oldevents;

import android.content.Context;
import android.support.annotation.NonNull;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.injection.components.ApplicationComponent;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.tools.tags.modular.OldEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Document-data events, sent only to the Facebook and Google old loggers.
 */
public class DocsEvent extends OldEvent {

//    Docs Tags

    public static final String ATTR_DOCUMENT_DATA = "DocumentData";

    public static final String ATTR_LINK_SELECTED = "LinkSelected";

    public static final String ATTR_EDITED = "ScanResultEdited";

    public static final String ADDED = "Added";

    public static final String TYPE = "Type";

    public static final String ADD_DOC_DATA = "AddDocumentData";
    public static final String VIEW_DOC_DATA = "ViewDocumentData";

    public static final String DELETE_PRESSED = "Delete";

    /**
     * Scan events.
     */

    public static final String DOCS = "DocumentData";
    /**
     * Joined to DOCS with a space, unlike documentDataAppenderBuilder, which joins with "-".
     */
    public static final String SCAN = "DocumentData scan";

    /**
     * Scan result attributes.
     */

    public static final String INVALID_DETECTION = "InvalidDetection";
    // Indicates to an attribute to show that this was a scanned event
    public static final String IS_SCANNED = "IsScanned";
    // Indicates to an attribute to show that this was a edited event.
    public static final String IS_EDITED = "IsEdited";

    /**
     * Scan attributes for errors.
     */

    public static final String NO_MRZ = "NoMRZ";
    public static final String PROCESSING_FAILURE = "ImageProcessingFailure";
    public static final String ATTR_SCAN_FAIL_REASON = "Reason";


    /**
     * Flight bookings docs attributes.
     */
    public static final String PASSENGER_COUNT = "PassengerCount";
    //General
    public static final String NEEDED = "Required";
    public static final String NOT_NEEDED = "NotRequired";
    /**
     * Buttons.
     */
    public static final String SCAN_PRESSED = "Scan";
    public static final String YES = "Yes";
    public static final String NO = "No";

    /**
     * @param event              The event.
     * @param action             The action.
     * @param attributes         The extra values to be tracked.
     */
    private DocsEvent(@NonNull Context context,
                      Map<String, String> attributes,
                      @NonNull String event,
                      @NonNull String action) {
        super(context, attributes, event, action);
    }

    private DocsEvent(@NonNull Context context) {
        super(context);
    }

    /**
     * Loggers are set up by the super constructor first. The builder's values are then taken as
     * they stand, including null.
     */
    private DocsEvent(Builder b) {
        super(b.context);
        setAttributes(b.attributes);
        setEvent(b.event);
        setAction(b.action);
    }

    /**
     * Builder for the DocumentData event.
     *
     * @param c The current context.
     * @return The Builder.
     */
    public static Builder defaultDocsBuilder(@NonNull Context c) {
        return newBuilder(c).event(DOCS);
    }

    /**
     * Builder for the DocumentData scan event.
     *
     * @param c     The current context.
     * @return The Builder.
     */
    public static Builder defaultScanBuilder(@NonNull Context c) {
        return newBuilder(c).event(SCAN);
    }

    /**
     * Builder for a custom event.
     *
     * @param c     The current context.
     * @param event The event.
     * @return The Builder.
     */
    public static Builder customBuilder(@NonNull Context c, @NonNull String event) {
        return newBuilder(c).event(event);
    }

    /**
     * Builder for an event with "-DocumentData" appended to its name.
     *
     * @param c     The current context.
     * @param event The event.
     * @return The Builder.
     */
    public static Builder documentDataAppenderBuilder(@NonNull Context c, @NonNull String event) {
        // For example, event "Passport" gives "Passport-DocumentData".
        return newBuilder(c).event(event + "-" + DOCS);
    }

    @Override
    protected void initLoggers() {
        // Called from the OldEvent constructor after the context is stored. The list order fixes
        // the order logAll calls the loggers: Facebook, then Google.
        ApplicationComponent applicationComponent = MainApplication.get(this.context.get()).getAppComponent();
        this.loggers = new ArrayList<>();
        loggers.add(applicationComponent.facebookOldLogger());
        loggers.add(applicationComponent.googleOldLogger());
    }

    /**
     * CTA shown and view-only gives "Added". CTA shown and editable gives "Required". No CTA gives
     * "NotRequired", whatever the view-only flag.
     */
    public static String toDocsRequiredAttribute(@NonNull FlightBooking booking) {
        if (booking.isShouldShowDocsCTA() && booking.isDocsViewOnly()){
            return ADDED;
        } else if (booking.isShouldShowDocsCTA() && !booking.isDocsViewOnly()) {
            return NEEDED;
        } else {
            return NOT_NEEDED;
        }
    }

    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    /**
     * The attributes map is not copied; the built event keeps the same map the builder holds.
     */
    public static final class Builder {

        private String event;
        private String action;
        private Map<String, String> attributes;
        private Context context;

        private Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder attributes(Map<String, String> val) {
            attributes = val;
            return this;
        }

        /**
         * Creates a map on first use. After attributes(val), entries go into the caller's map. A
         * later attributes(val) call replaces everything added here.
         */
        public Builder addAttribute(String key, String value) {
            if (attributes == null) {
                attributes = new HashMap<>();
            }
            attributes.put(key, value);
            return this;
        }

        public Builder event(String val) {
            event = val;
            return this;
        }

        public Builder action(String val) {
            action = val;
            return this;
        }

        public DocsEvent build() {
            return new DocsEvent(this);
        }
    }
}
