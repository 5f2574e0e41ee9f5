package com.brivelix.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.ferry.BooleanAsInteger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseRequest is a parent class for the *Request classes used in the app.
 * Including it this way it will be able to parse Request Objects to Map.<br>
 */
public abstract class BaseRequest {

    public static final String TRUE_AS_INT = "1";
    public static final String FALSE_AS_INT = "0";

    public Map<String, String> getStringsAsMap() {
        Field[] fields = this.getClass().getDeclaredFields();
        Map<String, String> result = new HashMap<>();
        List<Field> fieldsList = new ArrayList<>(Arrays.asList(fields));
        Class<?> superClazz = this.getClass();
        // The walk stops at BaseRequest or at a null superclass. Own fields are listed first, so
        // when an ancestor field yields the same key, the ancestor's value is put last and wins.
        while (superClazz.getSuperclass() != null && !superClazz.getSuperclass().equals(BaseRequest.class)) {
            superClazz = superClazz.getSuperclass();
            fieldsList.addAll(Arrays.asList(superClazz.getDeclaredFields()));
        }

        for (Field f : fieldsList) {

            if (Modifier.isTransient(f.getModifiers()) || f.getAnnotation(Expose.class) == null) continue;

            String key;

            SerializedName annotation = f.getAnnotation(SerializedName.class);
            if (annotation != null) {
                key = annotation.value();
            } else {
                key = f.getName();
            }

            boolean useIntInsteadOfBool = false;
            if (f.getAnnotation(BooleanAsInteger.class) != null) {
                useIntInsteadOfBool = true;
            }

            // Needed because the fields are usually private; without it f.get throws
            // IllegalAccessException and the key is silently dropped.
            f.setAccessible(true);
            try {
                result.put(key, getValue(f.get(this), useIntInsteadOfBool));
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // null or unsupported values are left out of the map
            }
        }

        return result;
    }

    private String getValue(Object object, boolean useIntInsteadOfBool) throws IllegalArgumentException {
        if (object == null) throw new IllegalArgumentException("Object value cannot be null");

        if (object instanceof String)
            return (String) object;

        // Only these four number types pass. Short, Byte, BigDecimal and the like reach the final
        // throw and are omitted.
        if (object instanceof Integer ||
                object instanceof Long ||
                object instanceof Double ||
                object instanceof Float)
            return String.valueOf(object);

        if (object instanceof Enum<?>) return object.toString();

        if (object instanceof Boolean) {
            // For example, true gives "1" with @BooleanAsInteger and "true" without it.
            if (useIntInsteadOfBool)
                return ((Boolean) object).booleanValue() ? TRUE_AS_INT : FALSE_AS_INT;
            else
                return String.valueOf(object);
        }

        // With the default convertDateToString, a Date field is put with a null value. Subclasses
        // override it to send real text.
        if (object instanceof Date)
            return convertDateToString((Date) object);

        throw new IllegalArgumentException("Illegal object type");

    }

    /**
     * Return null by default
     *
     * @param date Date to be formatted
     * @return String value of the Date in a format supposed to be sent to Server
     */
    protected String convertDateToString(Date date) {
        return null;
    }
}
