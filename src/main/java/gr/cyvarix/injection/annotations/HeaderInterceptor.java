/*
 * Runtime-retained javax.inject qualifier distinguishing a binding from unqualified ones of the
 * same type.
 */
package gr.cyvarix.injection.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderInterceptor {
}
