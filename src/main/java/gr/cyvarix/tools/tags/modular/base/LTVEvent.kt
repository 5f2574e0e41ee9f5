/*
 * Amount-carrying events cache the raw "Amount" attribute during setup, then on each transform
 * rewrite it as the amount divided by 100 before building the base payload. Facebook and Google
 * payloads also get that value as a double, while Firebase payloads rely on the attributes, under
 * the name "ecommerce_purchase" with an empty action. transformEventData needs amount to be set
 * first, by setup or a subclass. Logging is skipped whenever shouldTag is false.
 */
package gr.cyvarix.tools.tags.modular.base

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import gr.cyvarix.tools.tags.modular.attributes.base.AttributeMapping
import org.json.JSONException

abstract class LTVEvent : BaseEvent {

    /**
     * Runs the defaults constructor first, so logEvent ends false here too, then replaces the
     * action and mapping.
     */
    constructor(context: Context, action: String = "", attributeMapping: AttributeMapping) : this(context) {
        this.action = action
        this.attributeMapping = attributeMapping
    }

    constructor(context: Context, action: String = "", attributes: Map<String, String> = HashMap())
            : super(context, action, attributes) {
        logEvent = false
    }

    protected var amount: String? = null
    protected var dimension: String? = null

    companion object {
        const val YES = "YES"

        @JvmStatic
        @Throws(JSONException::class)
        fun createLTVAttribute(data: String): HashMap<String, String> {
            val gson = Gson()
            var map = HashMap<String, String>()
            if (data.isNotEmpty())
                map = gson.fromJson<HashMap<String, String>>(data, object : TypeToken<HashMap<String, String>>() {}.type)!!
            return map
        }
    }

    override fun setup() {
        if (!shouldTag()) return
        storeAmount()
    }

    private fun removeAmount() {
        attributeMapping.remove("Amount")
    }

    private fun storeAmount() {
        attributeMapping.toMap().apply {
            // Caches only once, so later rewrites of "Amount" by transformAmountType cannot feed
            // back into amount, and repeated transforms do not divide twice.
            if (amount == null) amount = this["Amount"]
        }
    }


    override fun transformEventData(@LoggerType type: Int): LoggerDataProvider {
        transformAmountType(type)
        val data = super.transformEventData(type)
        // Reads the value just written by transformAmountType, so the payload gets the divided
        // amount.
        val json = attributeMapping["Amount"]!!

        when (type) {

            //Firebase
            Type.FIREBASE -> {
                //the amount was already added to the attributes
            }

            //Facebook
            Type.FACEBOOK -> {
                (data as FacebookDataProvider).amount = json.toDouble()
            }

            //Google
            Type.GOOGLE -> {
                (data as GoogleDataProvider).amount = json.toDouble()
            }

            else -> throw IllegalArgumentException("Can't transform data with type: $type")
        }

        return data
    }

    private fun transformAmountType(@LoggerType type: Int) {
        when (type) {

            //Firebase,Google & Facebook
            Type.FIREBASE, Type.FACEBOOK, Type.GOOGLE -> {
                // For example, amount "1250" gives 12.5, stored as "12.5"; each call starts from
                // the raw cached value.
                amount!!.toDouble().div(100).apply {
                    attributeMapping.add("Amount", toString())
                }
            }

            else -> throw IllegalArgumentException("Can't transform data with type: $type")
        }
    }

    override fun logAll(data: Collection<LoggerDataProvider>) {
        if (!shouldTag()) return
        super.logAll(data)
    }

    override fun getName(@LoggerType type: Int): String = when (type) {
        Type.FIREBASE -> "ecommerce_purchase"
        else -> super.getName(type)
    }

    override fun getAction(@LoggerType type: Int): String = when (type) {
        Type.FIREBASE -> ""
        else -> super.getAction(type)
    }

}
