/*
 * Runtime-retained field marker with no members. Reflective code can find fields carrying it, such
 * as roundtrip in FerrySearchQuery.
 */
package com.brivelix.models.ferry;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface BooleanAsInteger {
}
