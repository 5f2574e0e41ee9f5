/*
 * Gson adapter that stores a Date as whole epoch seconds in both directions. Write truncates the
 * milliseconds, so 1500000000999 ms is written as 1500000000.
 */
package com.brivelix.models.typeAdapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.brivelix.commons.tools.StringUtils;

import java.io.IOException;
import java.util.Date;

/**
 * For dates which are epoch seconds.
 */

public class EpochSecondsToDateAdapter extends TypeAdapter<Date> {
    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value.getTime() / 1000);
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in != null && in.hasNext()) {
            // JSON null and empty text read as null. Non-numeric text is not caught, so
            // Long.valueOf throws.
            if (in.peek() != JsonToken.NULL) {
                String date= in.nextString();
                if(StringUtils.isNotEmpty(date)) {
                    long time = Long.valueOf(date) * 1000;
                    return new Date(time);
                }
            } else{
                // The null token is consumed so the reader can continue.
                in.nextNull();
            }
        }
        return null;
    }
}
