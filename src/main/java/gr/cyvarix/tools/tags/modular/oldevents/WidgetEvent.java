/*
 * Analytics event for the price alert widget that sends its event name, action and attributes
 * through the Facebook and Google loggers taken from the application component. getDefault returns
 * a builder with the context and the widget event name already set. build passes the builder's
 * values through the synchronized setters after the base constructor has loaded the loggers.
 */
package gr.cyvarix.tools.tags.modular.oldevents;

import android.content.Context;
import android.support.annotation.NonNull;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.injection.components.ApplicationComponent;
import gr.cyvarix.tools.tags.modular.OldEvent;

import java.util.ArrayList;
import java.util.Map;

public class WidgetEvent extends OldEvent {

    public static final String PRICE_ALERT_WIDGET = "PriceAlertWidget";



    public WidgetEvent(@NonNull Context context) {
        super(context);
    }

    public WidgetEvent(@NonNull Context context,
                       Map<String, String> attributes,
                       @NonNull String event,
                       @NonNull String action) {
        super(context, attributes, event, action);
    }

    /**
     * The builder must have a context before build, because this(b.context) loads the loggers from
     * it before any setter runs.
     */
    private WidgetEvent(Builder b) {
        this(b.context);

        setAttributes(b.attributes);
        setEvent(b.event);
        setAction(b.action);
    }

    /**
     * Unlike getDefault, this builder has no context yet, so context(...) has to be called before
     * build.
     */
    public static Builder newBuilder() {
        return new Builder();
    }


    public static Builder getDefault(@NonNull Context context){
        return new Builder()
                .context(context)
                .event(PRICE_ALERT_WIDGET);
    }

    @Override
    protected void initLoggers() {
        // Both loggers are pulled from the application component, so whether each event gets new
        // or shared instances depends on that component's bindings.
        ApplicationComponent applicationComponent = MainApplication.get(this.context.get()).getAppComponent();
        this.loggers = new ArrayList<>();
        loggers.add(applicationComponent.facebookOldLogger());
        loggers.add(applicationComponent.googleOldLogger());
    }

    public static final class Builder {
        private Context context;
        private Map<String, String> attributes;
        private String event;
        private String action;

        private Builder() {
        }

        public Builder context(Context val) {
            this.context = val;
            return this;
        }
        public Builder attributes(Map<String, String> val) {
            attributes = val;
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

        public WidgetEvent build() {
            return new WidgetEvent(this);
        }
    }
}
