/*
 * Holds two internal string constants shared within the ferries package.
 */
package gr.cyvarix.tools.tags.modular.events.ferries

internal object Names {
    const val STRIP = "Ferry"
    const val PREFIX = "fr"
}
