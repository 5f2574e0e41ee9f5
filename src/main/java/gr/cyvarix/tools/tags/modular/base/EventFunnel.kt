/*
 * Contract for a Logger that validates and logs funnel data of type T.
 */
package gr.cyvarix.tools.tags.modular.base

interface EventFunnel<T : FunnelDataProvider>: Logger {
    fun isValid(data: T): Boolean
    fun log(data: T)
    fun logPurchase(data: T)
}
