/*
 * Maps Boolean to the strings "YES" and "NO". Write emits one of them, or JSON null for a null
 * value, and read returns true only for "yes" in any letter case.
 */
package com.brivelix.models.typeAdapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.brivelix.commons.tools.StringUtils;

import java.io.IOException;

/**
 * Accepts "YES" or "NO" boolean type that isn't in JSON format
 */

public class BooleanYesNoAdapter extends TypeAdapter<Boolean>{
    private static final String TRUE = "YES";
    private static final String FALSE = "NO";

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
            // Any other text reads as false, including "NO", empty text or "TRUE". Null comes back
            // only when no value remains to read.
            return StringUtils.isNotEmpty(bool) && bool.equalsIgnoreCase(TRUE);
        }
        return null;
    }
}
