package gr.cyvarix.views.models

import android.util.Pair
import java.io.Serializable

/**
 * Either value may be null; Pair equality compares both first and second.
 */
class KeyValue<T, Y>(first: T?, second: Y?) : Pair<T, Y>(first, second), Serializable
