/*
 * Funnel data carries an integer type; the Facebook funnel provider uses 2.
 */
package gr.cyvarix.tools.tags.modular.base

interface FunnelDataProvider {
    val type: Int
}
