/*
 * Dagger scope placed on ConfigPersistentComponent; objects bound with it live once per component
 * instance.
 */
package gr.cyvarix.injection.annotations.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigPersistent {
}
