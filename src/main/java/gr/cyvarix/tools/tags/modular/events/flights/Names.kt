package gr.cyvarix.tools.tags.modular.events.flights

/**
 * Private to this file, so PREFIX and STRIP cannot be read from outside it.
 */
private object Names {
    /**
     * Event Naming Prefix
     */
    const val PREFIX = "fl"

    /**
     * Event Naming Strip
     */
    const val STRIP = "Flight"
}
