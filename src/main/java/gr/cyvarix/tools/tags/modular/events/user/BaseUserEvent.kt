/*
 * Abstract base for user events, built on BaseEvent, sharing the "user" name prefix.
 */
package gr.cyvarix.tools.tags.modular.events.user

import android.content.Context

import gr.cyvarix.tools.tags.modular.base.BaseEvent

abstract class BaseUserEvent(context: Context) : BaseEvent(context) {

    companion object {
        const val PREFIX = "user"
    }
}
