/*
 * Gson adapter for Date that writes text in a pattern given at construction and reads epoch
 * seconds back, so a written value does not read back as a date. JSON null and empty text read as
 * null. Non-numeric text is not caught here, so Long.valueOf throws NumberFormatException.
 */
package com.brivelix.models.typeAdapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.brivelix.commons.tools.StringUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes dates with the given format and reads dates from epoch seconds.
 */

public class DateTypeAdapterForFlightResults extends TypeAdapter<Date>{
    /**
     * SimpleDateFormat pattern, applied with English month and day names.
     */
    private final String dateFormat;

    public DateTypeAdapterForFlightResults(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // A formatter is created for each call in the default time zone, so writes share no
        // formatter state.
        DateFormat df = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        out.value(df.format(value));
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in != null && in.hasNext()) {
            if (in.peek() != JsonToken.NULL) {
                String date= in.nextString();
                if(StringUtils.isNotEmpty(date)) {
                    // Seconds times 1000 gives the milliseconds that Date expects.
                    long time = Long.valueOf(date) * 1000;
                    return new Date(time);
                }
            } else{
                in.nextNull();
            }
        }
        return null;
    }
}
