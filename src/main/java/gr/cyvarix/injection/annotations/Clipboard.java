/*
 * Runtime-retained javax.inject qualifier; ApplicationComponent tags its exposed ClipboardManager
 * with it.
 */
package gr.cyvarix.injection.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Clipboard {
}
