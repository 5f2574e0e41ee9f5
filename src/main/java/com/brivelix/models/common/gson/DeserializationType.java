package com.brivelix.models.common.gson;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation has to be added for {@link Destination#type}, which defines the specific class
 * for deserialization.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)

@Target({ElementType.FIELD})
public @interface DeserializationType {}
