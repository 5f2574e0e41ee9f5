package com.brivelix.models.typeAdapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.brivelix.commons.tools.StringUtils;

import java.io.IOException;
import java.util.Date;

/**
 * Writes dates as epoch milliseconds (Date.getTime) and reads them back from a number or numeric
 * text, so a stored date round-trips exactly.
 */
public class DateToTimestampTypeAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value.getTime());
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString also accepts a JSON number and returns its text.
        String timestamp = in.nextString();
        if (StringUtils.isEmpty(timestamp)) {
            return null;
        }
        // Non-numeric text throws NumberFormatException.
        return new Date(Long.parseLong(timestamp));
    }
}
