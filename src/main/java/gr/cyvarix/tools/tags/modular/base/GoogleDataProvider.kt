/*
 * Holds a Google Analytics event name, an action defaulting to empty and an optional amount, typed
 * 3.
 */
package gr.cyvarix.tools.tags.modular.base

data class GoogleDataProvider(
    var eventName: String,
    var action: String = "",
    var amount: Double? = null
): LoggerDataProvider {
    override val type: Int = 3

    override fun toString() = """
            Type: Google Analytics
            Name: $eventName
            Action: $action
            Amount: $amount"""
}
