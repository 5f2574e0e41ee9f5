/*
 * Sends events to Firebase Analytics through an instance obtained when the logger is built.
 * isValid accepts only event names of at most 40 characters. Both log methods throw
 * IllegalArgumentException on a longer name before anything reaches Firebase. log sends the
 * provider's own event name, while logLTV always sends the standard ecommerce purchase event with
 * the provider's attributes.
 */
package gr.cyvarix.tools.tags.modular.loggers

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import gr.cyvarix.activities.MainApplicationWithAnalytics
import gr.cyvarix.injection.annotations.context.ApplicationContext
import gr.cyvarix.tools.tags.modular.base.EventLogger
import gr.cyvarix.tools.tags.modular.base.FirebaseDataProvider
import java.lang.ref.WeakReference
import javax.inject.Inject

class FirebaseLogger @Inject constructor(@ApplicationContext context: Context) : EventLogger<FirebaseDataProvider> {

    override val type: Int = 0

    private val context: WeakReference<Context> = WeakReference(context)
    private val firebaseAnalytics: FirebaseAnalytics

    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(MainApplicationWithAnalytics.get(context))
    }

    override fun isValid(dataProvider: FirebaseDataProvider): Boolean {
        // A name of exactly 40 characters passes, while 41 throws; logLTV runs this check on a
        // name it does not send.
        return !(dataProvider.eventName.length > 40)
    }

    override fun log(dataProvider: FirebaseDataProvider) {
        if (!isValid(dataProvider)) throw IllegalArgumentException("Arguments not valid: " + dataProvider.eventName + ", " + dataProvider.attributes)
        firebaseAnalytics.logEvent(dataProvider.eventName, dataProvider.attributes)
    }

    override fun logLTV(dataProvider: FirebaseDataProvider) {
        if (!isValid(dataProvider)) throw IllegalArgumentException("Arguments not valid: " + dataProvider.eventName + ", " + dataProvider.attributes)
        // Amount is not read here; any value must already be inside attributes.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, dataProvider.attributes)
    }

}
