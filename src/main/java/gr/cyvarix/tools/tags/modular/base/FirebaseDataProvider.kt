/*
 * Holds a Firebase event's required name and its attribute Bundle, typed 0.
 */
package gr.cyvarix.tools.tags.modular.base

import android.os.Bundle

class FirebaseDataProvider(
    var eventName: String,
    val attributes: Bundle = Bundle()
): LoggerDataProvider {
    /**
     * Settable only inside this class, and nothing shown here changes it.
     */
    override var type: Int = 0
        private set

    override fun toString() = """
            Type: Firebase
            Name: $eventName
            Attributes: $attributes"""
}
