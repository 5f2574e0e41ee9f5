/*
 * A backend with an integer type; isOfType compares against it.
 */
package gr.cyvarix.tools.tags.modular.base

interface Logger {

    val type: Int

    fun isOfType(@LoggerType type: Int) = this.type == type
}
