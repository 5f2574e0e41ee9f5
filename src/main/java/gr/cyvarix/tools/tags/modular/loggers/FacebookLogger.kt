/*
 * Forwards app events and purchases to a Facebook AppEventsLogger that is fetched once from the
 * application object when the logger is built. It serves two interfaces. As an EventLogger it
 * takes FacebookDataProvider for plain events, value events and purchases. As an EventFunnel it
 * takes FacebookFunnelProvider for funnel steps and purchases. Methods that need a value also
 * check that amount is non-null and throw IllegalArgumentException before anything is sent.
 */
package gr.cyvarix.tools.tags.modular.loggers

import android.content.Context
import com.facebook.appevents.AppEventsLogger
import gr.cyvarix.activities.MainApplicationWithAnalytics
import gr.cyvarix.configurations.ApplicationConfiguration
import gr.cyvarix.injection.annotations.context.ApplicationContext
import gr.cyvarix.tools.tags.modular.base.EventFunnel
import gr.cyvarix.tools.tags.modular.base.EventLogger
import gr.cyvarix.tools.tags.modular.base.FacebookDataProvider
import gr.cyvarix.tools.tags.modular.base.FacebookFunnelProvider
import javax.inject.Inject

class FacebookLogger @Inject constructor(@ApplicationContext context: Context) : EventLogger<FacebookDataProvider>, EventFunnel<FacebookFunnelProvider> {

    /**
     * Fixed type value; the Firebase and Google loggers in this document use 0 and 3.
     */
    override val type: Int = 2

    private val appEventsLogger: AppEventsLogger

    init {
        // The context is used only here and is not kept afterwards.
        appEventsLogger = MainApplicationWithAnalytics.get(context).getFacebookLogger()
    }

    /**
     * Accepts any provider, so the checks in log, logLTV and logPurchase can fail only when amount
     * is null.
     */
    override fun isValid(dataProvider: FacebookDataProvider): Boolean {
        return true;
    }

    override fun isValid(dataProvider: FacebookFunnelProvider): Boolean {
        return true;
    }

    override fun log(dataProvider: FacebookDataProvider) {
        if (!isValid(dataProvider)) throw IllegalArgumentException("Arguments not valid: " + dataProvider.eventName + ", " + dataProvider.attributes)
        appEventsLogger.logEvent(dataProvider.eventName, dataProvider.attributes)
    }

    override fun logLTV(dataProvider: FacebookDataProvider) {
        // The null check is what makes amount!! below hold; an amount of 9.99 is logged as the
        // event's value to sum.
        if (!isValid(dataProvider) || dataProvider.amount == null) throw IllegalArgumentException("Arguments not valid: " + dataProvider.eventName + ", " + dataProvider.attributes + ", " + dataProvider.amount)
        appEventsLogger.logEvent(dataProvider.eventName, dataProvider.amount!!, dataProvider.attributes)
    }

    override fun logPurchase(dataProvider: FacebookDataProvider) {
        if (!isValid(dataProvider) || dataProvider.amount == null) throw IllegalArgumentException("Arguments not valid: " + dataProvider.eventName + ", " + dataProvider.attributes + ", " + dataProvider.amount)
        // BigDecimal.valueOf uses the double's canonical string form, so 9.99 stays exactly 9.99;
        // Currency.getInstance throws IllegalArgumentException if the configured code is not a
        // valid ISO 4217 code.
        appEventsLogger.logPurchase(java.math.BigDecimal.valueOf(dataProvider.amount!!), java.util.Currency.getInstance(ApplicationConfiguration.getConfiguration().currency.code))
    }

    override fun log(funnelProvider: FacebookFunnelProvider) {
        if (!isValid(funnelProvider)) throw IllegalArgumentException("Arguments not valid: " + funnelProvider.eventName + ", " + funnelProvider.attributes)
        appEventsLogger.logEvent(funnelProvider.eventName, funnelProvider.attributes)
    }

    /**
     * Unlike the data-provider overload, this path calls no isValid and checks only the amount.
     */
    override fun logPurchase(dataProvider: FacebookFunnelProvider) {
        if (dataProvider.amount == null) throw IllegalArgumentException("Arguments not valid: " + dataProvider.amount)
        appEventsLogger.logPurchase(java.math.BigDecimal.valueOf(dataProvider.amount!!), java.util.Currency.getInstance(ApplicationConfiguration.getConfiguration().currency.code))
    }

}
