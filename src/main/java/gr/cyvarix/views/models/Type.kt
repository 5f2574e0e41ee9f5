/*
 * Declares a marker annotation kept in source only, not in compiled classes.
 */
package gr.cyvarix.views.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class Type
