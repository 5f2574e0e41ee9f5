/*
 * A source-only IntDef that limits annotated ints to the Type constants.
 */
package gr.cyvarix.tools.tags.modular.base

import android.support.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
@IntDef(Type.UNKNOWN, Type.FIREBASE, Type.FACEBOOK, Type.GOOGLE)
annotation class LoggerType
