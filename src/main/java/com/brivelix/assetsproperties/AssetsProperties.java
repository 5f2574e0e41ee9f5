package com.brivelix.assetsproperties;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Properties;

import timber.log.Timber;

/**
 * Settings loaded from a properties file in the app's assets. Subclasses declare fields annotated
 * with {@link Property}; the constructor fills each one from the entry with that key, converted to
 * the field's type (String, boolean, int, long, float or double, boxed or not).
 * <p>
 * The file is "name.properties" under assets, e.g. "configuration/global" opens
 * "configuration/global.properties"; a name that already ends in ".properties" is opened as is.
 * The file is read as UTF-8. A missing file, a missing key or a value that cannot be converted
 * leaves the field at its Java default (null, false or 0).
 * <p>
 * Loading runs in this constructor, before the subclass's field initialisers, so annotated fields
 * must not have initialisers: those would overwrite the loaded values.
 */
public abstract class AssetsProperties {

    private static final String EXTENSION = ".properties";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    protected AssetsProperties(Context context, String propertiesFileName) {
        Properties properties = load(context, propertiesFileName);
        if (properties != null) {
            fill(properties);
        }
    }

    private static Properties load(Context context, String propertiesFileName) {
        String fileName = propertiesFileName.endsWith(EXTENSION)
                ? propertiesFileName : propertiesFileName + EXTENSION;
        Properties properties = new Properties();
        try (InputStream inputStream = context.getAssets().open(fileName);
             Reader reader = new InputStreamReader(inputStream, UTF_8)) {
            properties.load(reader);
            return properties;
        } catch (IOException e) {
            Timber.w(e, "Properties file %s could not be read", fileName);
            return null;
        }
    }

    private void fill(Properties properties) {
        for (Class<?> type = getClass(); type != null && type != AssetsProperties.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Property property = field.getAnnotation(Property.class);
                if (property == null) {
                    continue;
                }
                String value = properties.getProperty(property.value());
                if (value == null) {
                    continue;
                }
                try {
                    Object converted = convert(value, field.getType());
                    if (converted != null) {
                        field.setAccessible(true);
                        field.set(this, converted);
                    }
                } catch (NumberFormatException | IllegalAccessException e) {
                    Timber.w(e, "Property %s could not be set", property.value());
                }
            }
        }
    }

    /**
     * Converts the text to the given field type. Returns null for an empty non-String value and
     * for an unsupported type, so the field keeps its default.
     */
    private static Object convert(String value, Class<?> type) {
        if (type == String.class) {
            return value;
        }
        String trimmed = value.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(trimmed);
        }
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(trimmed);
        }
        if (type == long.class || type == Long.class) {
            return Long.valueOf(trimmed);
        }
        if (type == float.class || type == Float.class) {
            return Float.valueOf(trimmed);
        }
        if (type == double.class || type == Double.class) {
            return Double.valueOf(trimmed);
        }
        return null;
    }
}
