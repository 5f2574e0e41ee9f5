/*
 * Base for loggers that turn an event's attribute map into their own parameter type T and log it.
 * isOfType compares a given number with getType, so a logger can be picked by its integer type.
 */
package gr.cyvarix.tools.tags.modular.oldloggers

abstract class OldEventLogger<out T> {

    fun isOfType(type: Int): Boolean {
        return getType() == type
    }

    abstract fun getType(): Int
    abstract fun transformParameters(attributes: MutableMap<String, String>): T
    abstract fun logEvent(eventName: String, action: String, parameters: MutableMap<String, String>)
    abstract fun makeEventName(eventName: String, action: String): String
}
