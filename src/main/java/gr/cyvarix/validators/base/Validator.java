/*
 * Generic predicate contract: matches reports whether a non-null value satisfies the
 * implementation's rule.
 */
package gr.cyvarix.validators.base;

import android.support.annotation.NonNull;

public interface Validator<T> {

    boolean matches(@NonNull T param);
}
