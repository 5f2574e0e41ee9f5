package gr.cyvarix.injection.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * This tag is used to mark app resources (labels, arrays, styles etc). Reference to resources must be used mostly from
 * View objects or something similar which uses getContext().getResources(). For the cases that Resources object used
 * this tag must be used
 */

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Resource {
}
