/*
 * Builds funnel records and sends them to loggers, using the same weak context and shouldTag gate
 * as events. Only a Facebook logger is registered, and transformEventData handles only type 2,
 * building a FacebookFunnelProvider from the name, the attribute bundle and the amount. logAll
 * validates, transforms once per logger and dispatches each record by attributeMapping.logType to
 * either a plain log or a purchase log.
 */
package gr.cyvarix.tools.tags.modular.base

import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.IntDef
import gr.cyvarix.activities.MainApplication
import gr.cyvarix.activities.MainApplicationWithAnalytics
import gr.cyvarix.tools.tags.modular.attributes.base.BaseFunnelAttributes
import java.lang.ref.WeakReference
import timber.log.Timber

abstract class BaseFunnel : Funnel {

    protected val context: WeakReference<Context>
    protected val loggers: MutableList<EventFunnel<FunnelDataProvider>> = mutableListOf()
    /**
     * A null amount is passed to the provider unchanged.
     */
    protected var amount: Double? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and an empty
     * value is rejected by validateName.
     */
    protected lateinit var name: String
    protected lateinit var attributeMapping: BaseFunnelAttributes

    constructor(context: Context) {
        this.context = WeakReference(context)
        initLoggers()
    }

    constructor(context: Context, attributeMapping: BaseFunnelAttributes) : this(context) {
        this.attributeMapping = attributeMapping
    }

    override fun initLoggers() {
        if (!shouldTag()) return

        val appComponent = MainApplication.get(context.get()).appComponent
        loggers.add(appComponent.facebookLogger() as EventFunnel<FunnelDataProvider>)
    }

    /**
     * @throws IllegalArgumentException if [FunnelDataProvider] can't be processed!
     */
    override fun transformEventData(type: Int): FunnelDataProvider {
        val adjustedName = getName(type)
        // The check is open so subclasses can change it; by default it rejects only an empty name.
        validateName(adjustedName)

        return when (type) {
            2 -> FacebookFunnelProvider(adjustedName, attributeMapping.toBundle(), amount)
            else -> throw IllegalArgumentException("Can't transform data with type: $type")
        }
    }


    override fun getName(type: Int): String {
        return name
    }

    open fun validateName(name: String) {
        if (name.isEmpty()) {
            throw NullPointerException("Empty name! Are you trying to crash?!")
        }
    }


    override fun logAll() {
        validate()
        // Any logger type other than 2 throws IllegalArgumentException here; unlike events,
        // nothing in this path catches it.
        val transformedData = loggers.map { transformEventData(it.type) }
        transformedData.forEach { funnelDataProvider ->
            loggers.filter { it.isOfType(funnelDataProvider.type) }.forEach { emitter ->
                print(funnelDataProvider)
                // logType comes from attributeMapping, so an instance built with the
                // single-context constructor throws here.
                logItem(funnelDataProvider, emitter, attributeMapping.logType)
            }
        }
    }

    @SuppressLint("SwitchIntDef")
    private fun logItem(item: FunnelDataProvider, logger: EventFunnel<FunnelDataProvider>, @LogType type: Int) {
        if (!shouldTag()) return

        // LOG (0) calls log and PURCHASE (1) calls logPurchase; any other value only logs an error
        // and sends nothing.
        when (type) {
            LOG -> logger.log(item)
            PURCHASE -> logger.logPurchase(item)
            else -> Timber.e("Unknown log type for funnel: $type")
        }
    }

    private fun print(item: FunnelDataProvider) {
        Timber.d("Funnel Event ---> $item")
    }

    private fun validate() {
        // As with events, an empty list is a failure only while tagging is on.
        if (loggers.isEmpty() && shouldTag()) throw NullPointerException("Cannot start event with null loggers")
    }

    override fun shouldTag(): Boolean = context.get()?.applicationContext is MainApplicationWithAnalytics

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(LOG, PURCHASE)
    annotation class LogType

    companion object {
        const val LOG = 0
        const val PURCHASE = 1
    }
}
