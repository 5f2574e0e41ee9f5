/*
 * Funnel contract: decide whether to tag, set up loggers and log, building FunnelDataProvider data
 * per type.
 */
package gr.cyvarix.tools.tags.modular.base

import android.support.annotation.NonNull

interface Funnel {
    fun shouldTag(): Boolean
    fun initLoggers()
    fun logAll()
    fun transformEventData(type: Int): FunnelDataProvider
    @NonNull
    fun getName(type: Int): String
}
