/*
 * Marker annotation kept only in source, never present at runtime.
 */
package gr.cyvarix.models.booking

@Retention(AnnotationRetention.SOURCE)
annotation class Source
