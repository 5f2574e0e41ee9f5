/*
 * Defines an event that sets up its loggers, decides through shouldTag whether to tag, and logs
 * everything, building a LoggerDataProvider for each integer type. Shared String helpers normalise
 * names by stripping whitespace or turning spaces and dashes into underscores.
 */
package gr.cyvarix.tools.tags.modular.base

import android.support.annotation.NonNull

interface Event {
    fun setup(){
        //do nothing
    }
    fun initLoggers()
    fun shouldTag(): Boolean
    fun logAll()
    fun transformEventData(type: Int): LoggerDataProvider
    @NonNull
    fun getName(type: Int): String
    @NonNull
    fun getAction(type: Int): String

    // Keeps only the title-cased first letter of each space-separated word
    fun String.toCamelCaseBySpace(): String {
        return this.split(' ')
            .map { it[0].titlecaseChar() }
            .joinToString(separator = "")
    }
    fun String.replaceAllSpaces(): String {
        // The \s class also removes tabs and newlines, unlike the space-only helpers below.
        return this.replace("\\s".toRegex(), "")
    }

    fun String.replaceSpaceWithUnderscore(): String{
        return this.replace(" ", "_", ignoreCase = true)
    }

    fun String.replaceDashWithUnderscore(): String{
        return this.replace("-", "_", ignoreCase = true)
    }

    fun String.removeFirstSpaces(): String{
        var newString = this
        while (newString.startsWith(" ")){
            newString = newString.substring(1, newString.lastIndex+1)
        }
        return newString
    }
}
