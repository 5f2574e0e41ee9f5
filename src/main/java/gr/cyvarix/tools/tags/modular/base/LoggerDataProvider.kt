/*
 * A per-backend event payload, tagged with the Type constant it targets.
 */
package gr.cyvarix.tools.tags.modular.base

interface LoggerDataProvider {
    @LoggerType
    val type: Int
}
