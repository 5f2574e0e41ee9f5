package gr.cyvarix.views.models

import android.util.Pair
import java.io.Serializable

/**
 * Either value may be null; Pair equality compares both first and second.
 */
class KeyValue<T, Y>(first: T?, second: Y?) : Pair<T, Y>(first, second), Serializable {

    // Pair is not Serializable, so its values are written through this form and read back into a
    // new KeyValue.
    private fun writeReplace(): Any = Form(first, second)

    private class Form(val first: Any?, val second: Any?) : Serializable {
        private fun readResolve(): Any = KeyValue(first, second)
    }
}
