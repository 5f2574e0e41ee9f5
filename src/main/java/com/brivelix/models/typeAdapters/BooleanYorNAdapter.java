/*
 * Maps Boolean to the strings "Y" and "N". Write emits one of them, or JSON null for a null value,
 * and read returns true only for "y" in either case.
 */
package com.brivelix.models.typeAdapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.brivelix.commons.tools.StringUtils;

import java.io.IOException;

/**
 * Accepts "Y" or "N" boolean type that isn't in JSON format
 */

public class BooleanYorNAdapter extends TypeAdapter<Boolean> {
    private static final String TRUE = "Y";
    private static final String FALSE = "N";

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
            // Any other text reads as false, including "N", empty text or "yes". Null comes back
            // only when no value remains to read.
            return StringUtils.isNotEmpty(bool) && bool.equalsIgnoreCase(TRUE);
        }
        return null;
    }
}
