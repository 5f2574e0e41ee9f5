/*
 * Sends Google Analytics hits through a Tracker taken from the application object when the logger
 * is built. log turns a provider into either a screen view or an event hit, depending on its
 * action. logLTV sends a screen view carrying an ecommerce purchase of one product. Setting the
 * screen name changes the Tracker, so the name stays in place for later hits on it.
 */
package gr.cyvarix.tools.tags.modular.loggers

import android.content.Context
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction
import gr.cyvarix.activities.MainApplicationWithAnalytics
import gr.cyvarix.injection.annotations.context.ApplicationContext
import gr.cyvarix.tools.tags.modular.base.EventLogger
import gr.cyvarix.tools.tags.modular.base.GoogleDataProvider
import javax.inject.Inject

class GoogleLogger @Inject constructor(@ApplicationContext context: Context) : EventLogger<GoogleDataProvider> {

    override val type: Int = 3

    private val tracker: Tracker

    init {
        tracker =  MainApplicationWithAnalytics.get(context).getGoogleAnalyticsTracker()
    }

    override fun isValid(dataProvider: GoogleDataProvider): Boolean {
        return true
    }

    override fun log(dataProvider: GoogleDataProvider) {
        if (!isValid(dataProvider)) throw IllegalArgumentException("Arguments not valid: " + dataProvider.eventName + ", " + dataProvider.action)
        // The comparison is exact and case-sensitive. ("Home", "Viewed") sends a screen view named
        // Home, while ("Cart", "Tapped") sends an event with category Cart and action Tapped.
        if (dataProvider.action == "Viewed") {
            tracker.setScreenName(dataProvider.eventName)
            tracker.send(HitBuilders.ScreenViewBuilder().build())
        } else {
            tracker.send(HitBuilders.EventBuilder().setCategory(dataProvider.eventName).setAction(dataProvider.action).build())
        }
    }

    override fun logLTV(dataProvider: GoogleDataProvider) {
        if (!isValid(dataProvider) || dataProvider.amount == null) throw IllegalArgumentException("Arguments not valid: " + dataProvider.eventName + ", " + dataProvider.action + ", " + dataProvider.amount)
        // With quantity 1, price and revenue match; an amount of 20.0 gives a price of 20.0 and a
        // transaction revenue of 20.0.
        val product = Product().setQuantity(1).setName(dataProvider.eventName).setPrice(dataProvider.amount!!)
        val productAction = ProductAction(ProductAction.ACTION_PURCHASE).setTransactionRevenue(dataProvider.amount!!).setTransactionAffiliation("cyvarix")
        val hit = HitBuilders.ScreenViewBuilder().addProduct(product).setProductAction(productAction)
        // The screen name is set before the send so the purchase hit is attributed to the event
        // name.
        tracker.setScreenName(dataProvider.eventName)
        tracker.send(hit.build())
    }

}
