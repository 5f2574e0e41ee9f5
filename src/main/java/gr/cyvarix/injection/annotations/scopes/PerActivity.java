/*
 * Dagger scope used by ActivityComponent and FragmentComponent; each component instance caches its
 * own scoped objects.
 */
package gr.cyvarix.injection.annotations.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
