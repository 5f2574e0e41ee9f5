package com.brivelix.assetsproperties;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of an {@link AssetsProperties} subclass to be filled from the properties file.
 * The value is the key in the file, matched exactly (case-sensitive).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Property {

    /** The key of the entry in the properties file. */
    String value();
}
