/*
 * Contract for a Logger that validates and logs event data; log and logLTV may throw
 * IllegalArgumentException.
 */
package gr.cyvarix.tools.tags.modular.base

interface EventLogger<T: LoggerDataProvider>: Logger {
    fun isValid(data: T): Boolean
    @Throws(IllegalArgumentException::class)
    fun log(data: T)
    @Throws(IllegalArgumentException::class)
    fun logLTV(data: T)
    @Deprecated("")
    fun logPurchase(data: T) {
        //do nothing
    }
}
