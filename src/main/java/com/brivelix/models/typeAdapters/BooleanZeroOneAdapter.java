/*
 * Maps Boolean to the strings "1" and "0". Write emits one of them, or JSON null for a null value,
 * and read returns true only for "1".
 */
package com.brivelix.models.typeAdapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.brivelix.commons.tools.StringUtils;

import java.io.IOException;

/**
 * Accepts "0" or "1" boolean type
 */

public class BooleanZeroOneAdapter extends TypeAdapter<Boolean> {
    private static final String TRUE = "1";
    private static final String FALSE = "0";

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value ? TRUE : FALSE);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        if (in != null && in.hasNext()) {
            String bool = in.nextString();
            // Any other text reads as false, such as "2", "true" or empty text. Null comes back
            // only when no value remains.
            return StringUtils.isNotEmpty(bool) && bool.equalsIgnoreCase(TRUE);
        }
        return null;
    }
}
