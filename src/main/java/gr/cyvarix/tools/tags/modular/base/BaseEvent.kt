/*
 * Builds analytics events and sends each one to the loggers registered for it. Construction keeps
 * the context weakly and fetches three loggers from the app component, but only when the
 * application context is a MainApplicationWithAnalytics. logAll calls setup, checks the loggers
 * and the name, and turns each logger's type into a data provider through transformEventData. It
 * then hands each provider to every logger of the matching type, where logItem may send an LTV
 * record, a normal record or both. The name, action and attribute mapping are shared state that
 * the transformation reads.
 */
package gr.cyvarix.tools.tags.modular.base

import android.content.Context
import android.support.annotation.NonNull
import gr.cyvarix.activities.MainApplication
import gr.cyvarix.activities.MainApplicationWithAnalytics
import gr.cyvarix.tools.Utils
import gr.cyvarix.tools.tags.modular.attributes.base.AttributeMapping
import gr.cyvarix.tools.tags.modular.attributes.base.BaseAttributes
import java.lang.ref.WeakReference
import timber.log.Timber

abstract class BaseEvent : Event {


    //region Variables
    companion object {
        /**
         * Shared by every event and prepended only to type 0 names; when it is empty, no prefix or
         * joining underscore is added.
         */
        var PREFIX = ""
        const val PRINT = true
    }

    /**
     * Held weakly, so once the context is gone shouldTag returns false and nothing is sent.
     */
    protected val context: WeakReference<Context>
    protected val loggers: MutableList<EventLogger<LoggerDataProvider>> = mutableListOf()
    /**
     * When false, logItem skips the normal log call, and only an LTVEvent still sends its LTV
     * record.
     */
    protected var logEvent = true
    protected var action = ""
    protected var name: String? = null
    /**
     * The single-context constructor leaves this unset, so transforming type 0 or 2 then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var attributeMapping: AttributeMapping
    //endregion

    //region Constructors
    constructor(@NonNull context: Context) {
        this.context = WeakReference(context)
        // This runs before the secondary constructors assign action and attributeMapping, so
        // initLoggers must not read them.
        initLoggers()
    }

    @Deprecated("Use attributeMapping constructor")
    constructor(@NonNull context: Context, action: String = "", attributes: Map<String, String> = hashMapOf()) : this(context) {
        this.action = action
        this.attributeMapping = BaseAttributes().also {
            it.add(attributes)
        }
    }

    constructor(@NonNull context: Context, action: String = "", attributeMapping: AttributeMapping) : this(context) {
        this.action = action
        this.attributeMapping = attributeMapping
    }
    //endregion

    //region Init Trackers
    /**
     * Adds the Firebase, Facebook and Google loggers to the list of active loggers.
     */
    override fun initLoggers() {
        // When tagging is off, the loggers list stays empty, so logAll has no data to send,
        // although validate still demands a name.
        if (!shouldTag()) return

        val appComponent = MainApplication.get(context.get()).appComponent
        loggers.add(appComponent.firebaseLogger() as EventLogger<LoggerDataProvider>)
        loggers.add(appComponent.facebookLogger() as EventLogger<LoggerDataProvider>)
        loggers.add(appComponent.googleLogger() as EventLogger<LoggerDataProvider>)
    }
    //endregion

    //region Processing data
    /**
     * @throws IllegalArgumentException if [LoggerDataProvider] can't be processed!
     */
    override fun transformEventData(type: Int): LoggerDataProvider {
        // getName uses name!!, so a null name throws NullPointerException here.
        var adjustedName = getName(type)
        val adjustedAction = getAction(type)

        return when (type) {
            0 -> {
                val prefix = PREFIX
                if (prefix.isNotEmpty()) {
                    adjustedName = "${prefix}_${adjustedName.removeFirstSpaces()}"
                }

                // For example, action Open appends _Open, while Viewed or an empty action adds
                // nothing.
                if (adjustedAction != "Viewed" && adjustedAction != "") {
                    adjustedName += "_$adjustedAction"
                }

                adjustedName = adjustedName.toLowerCase().replaceDashWithUnderscore().replaceSpaceWithUnderscore().replaceAllSpaces()

                FirebaseDataProvider(adjustedName, attributeMapping.toBundle(type))
            }
            3 -> GoogleDataProvider(adjustedName, adjustedAction)
            // For example, name Cart with action Open gives "Cart Open", whereas the Google
            // provider gets the name and action as separate values.
            2 -> FacebookDataProvider(if (adjustedAction != "") "$adjustedName $adjustedAction" else adjustedName, attributeMapping.toBundle(type))
            else -> throw IllegalArgumentException("Can't transform data with type: $type")
        }
    }
    //endregion

    //region Logging
    //Validate loggers and name
    private fun validate() {
        // An empty list is an error only while tagging is on; with tagging off it is the expected
        // state.
        if (loggers.isEmpty() && shouldTag()) throw NullPointerException("Cannot start event with null loggers")
        when {
            name.isNullOrEmpty() -> throw NullPointerException("Null or empty name! Are you trying to crash?!")
        }
    }

    override fun logAll() {
        // setup is called before validate, so the name check sees whatever setup leaves behind.
        setup()
        validate()

        // One provider is built per logger from that logger's type; an unhandled type throws
        // IllegalArgumentException during this map, before anything is logged.
        logAll(loggers.map { transformEventData(it.type) })
    }

    protected open fun logAll(data: Collection<LoggerDataProvider>) {
        validate()

        // Each provider goes to every logger whose isOfType accepts the provider's type.
        data.forEach { pData ->
            loggers.filter { it.isOfType(pData.type) }.forEach { tracker ->
                print(pData)
                try {
                    logItem(pData, tracker)
                } catch (e: IllegalArgumentException) {
                    Utils.logCrashlyticsException(e)
                }
            }
        }
    }

    private fun logItem(item: LoggerDataProvider, logger: EventLogger<LoggerDataProvider>) {
        if (!shouldTag()) return

        // The LTV and normal calls are tried separately, so a failure in one still lets the other
        // run, and each failure is reported to Crashlytics.
        if (this is LTVEvent) {
            try {
                logger.logLTV(item)
            } catch (e: Exception) {
                Utils.logCrashlyticsException(e)
            }
        }

        if (logEvent) {
            try {
                logger.log(item)
            } catch (e: Exception) {
                Utils.logCrashlyticsException(e)
            }
        }
    }

    private fun print(item: LoggerDataProvider) {
        if (PRINT) {
            if (this is LTVEvent) {
                Timber.d("Analytics $name LTV ---> $item")
            } else {
                Timber.d("Analytics Event ---> $item")
            }
        }
    }
    //endregion

    //region Getters
    override fun shouldTag(): Boolean = context.get()?.applicationContext is MainApplicationWithAnalytics

    override fun getName(type: Int): String = name!!

    override fun getAction(type: Int): String = action

    fun getLoggersByType(type: Int) = loggers.filter { it.isOfType(type) }
    //endregion

    //region Utils
    @Deprecated("Add attribute directly to attribute mapping")
    fun addAttribute(key: String, value: String) {
        attributeMapping.add(key, value)
    }
    //endregion
}
