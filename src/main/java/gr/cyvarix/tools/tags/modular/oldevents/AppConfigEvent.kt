/*
 * Creates "App Configuration" events and sends them to the loggers that the application component
 * supplies. An event is put together with the nested Builder. The private constructor copies the
 * builder's attributes, event name and action onto the inherited fields. logAsyncSimple chains
 * defaultBuilder, action and one addAttribute call per pair, then calls build and logAllAsync,
 * which returns the Observable<Boolean> to the caller.
 */
package gr.cyvarix.tools.tags.modular.oldevents

import android.content.Context
import android.util.Pair
import gr.cyvarix.activities.MainApplication
import gr.cyvarix.tools.tags.modular.OldEvent
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap

class AppConfigEvent : OldEvent {
    constructor(context: Context) : super(context)

    constructor(context: Context,
                attributes: MutableMap<String, String>,
                event: String,
                action: String) : super(context, attributes, event, action)

    /**
     * Each call makes a new list, so any earlier loggers are dropped. The Facebook old logger is
     * added first and the Google old logger second.
     */
    override fun initLoggers() {
        // Init Loggers
        val appComponent = MainApplication.get(context.get()).appComponent

        loggers = ArrayList()
        loggers.add(appComponent.facebookOldLogger())
        loggers.add(appComponent.googleOldLogger())
    }

    companion object {
        const val NAME_CONFIG: String = "App Configuration"

        const val ATTR_MARKET_CODE: String = "marketCode"
        const val ATTR_IS_FRONTLINE: String = "isFrontline"

        @JvmStatic
        fun defaultBuilder(context: Context): Builder {
            // Only presets the event name; a later call to event() on the returned builder
            // replaces it.
            return newBuilder(context).event(NAME_CONFIG)
        }

        @JvmStatic
        fun newBuilder(context: Context): Builder {
            return Builder(context)
        }

        @JvmStatic
        fun logAsyncSimple(context: Context,
                           action: String,
                           vararg entries: Pair<String, String>): Observable<Boolean> {
            // Each pair's first element is the key and its second the value. A repeated key keeps
            // the later value, because addAttribute puts into a map. With no entries the builder's
            // attributes stay null.
            val eventBuilder = AppConfigEvent.defaultBuilder(context).action(action)
            for (pair in entries) {
                eventBuilder.addAttribute(pair.first, pair.second)
            }

            return eventBuilder.build().logAllAsync()
        }

    }

    /**
     * Values are copied as the builder holds them, so any field that was never set arrives as
     * null.
     */
    private constructor(builder: AppConfigEvent.Builder) : super(builder.context) {
        attributes = builder.attributes
        event = builder.event
        action = builder.action
    }

    class Builder(val context: Context) {

        var attributes: MutableMap<String, String>? = null
        var event: String? = null
        var action: String? = null

        fun attributes(attributes: MutableMap<String, String>) = apply { this.attributes = attributes }

        /**
         * The HashMap is created only on first use. If a map was passed through attributes(), the
         * new entries are written into that same caller-owned map.
         */
        fun addAttribute(key: String, value: String) = apply {
            if (attributes == null)
                attributes = HashMap()
            attributes!!.put(key, value)
        }

        fun event(event: String) = apply { this.event = event }

        fun action(action: String) = apply { this.action = action }

        fun build(): AppConfigEvent {
            return AppConfigEvent(this)
        }
    }

}
