/*
 * Qualifier on the Activity that ActivityComponent and FragmentComponent expose as their context.
 */
package gr.cyvarix.injection.annotations.context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}
