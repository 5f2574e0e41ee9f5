/*
 * Qualifier marking the application-wide Context that ApplicationComponent exposes to its
 * dependent components.
 */
package gr.cyvarix.injection.annotations.context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
