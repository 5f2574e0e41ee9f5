/*
 * Runtime-retained javax.inject qualifier for telling apart two bindings of one type.
 */
package gr.cyvarix.injection.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ContractView {
}
