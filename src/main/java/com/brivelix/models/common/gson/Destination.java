/*
 * Base for destination models: each subclass supplies its class name, stored in the annotated type
 * field at construction. getTypeDefinition finds that field's name by reflection, so code that
 * reads JSON can locate the subclass marker without hard-coding it.
 */
package com.brivelix.models.common.gson;

import com.brivelix.commons.CommonConstants;

import java.lang.reflect.Field;

public abstract class Destination implements CommonConstants {
    private boolean hasChildren;

    public boolean hasChildren() {
        return hasChildren;
    }

    /**
     * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setHasChildren(Boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    /**
     * getClassName runs during Destination's own construction, before subclass field initializers
     * run. Overrides should return a value that does not depend on subclass fields.
     */
    @DeserializationType
    String type = getClassName();

    /**
     * Scans only fields declared on Destination itself. It returns "type" while that field is
     * annotated, and null if no field carries the annotation.
     */
    public static String getTypeDefinition() throws NoSuchFieldException {
        Field [] declaredFields = Destination.class.getDeclaredFields();
        for(Field f : declaredFields) {
            if (f.getAnnotation(DeserializationType.class) != null) {
                return f.getName();
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }

    protected abstract String getClassName();

    public abstract String getCode();

    public abstract String getParentCode();

    public abstract int getId();

    public abstract String getName();

    public abstract String getCountry();

    public abstract String getCity();

    public abstract String getTranslatedCity();

    public abstract String getAreaName();

    public abstract String getPlaintext();
}
