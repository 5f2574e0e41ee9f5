/*
 * Integer constants identifying logger backends, checked by the LoggerType annotation.
 */
package gr.cyvarix.tools.tags.modular.base

object Type {
    /**
     * Loggers
     */
    const val UNKNOWN = -1
    const val FIREBASE = 0
    const val FACEBOOK = 2
    const val GOOGLE = 3
}
