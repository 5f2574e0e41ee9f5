/*
 * Gson adapter for Date whose two directions use different shapes. Write emits an object with day,
 * month and year, taken from a Calendar in the default time zone, while read parses a string of
 * epoch seconds. JSON null, empty text and text that is not a whole number all read as null.
 */
package com.brivelix.models.typeAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.brivelix.commons.tools.StringUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

/**
 * Writes dates as day/month/year objects and reads dates from epoch seconds
 */

public class DateToDayMonthYearTypeAdapter extends TypeAdapter<Date> {
    /**
     * A plain Gson instance, used only to write each int field into the same writer.
     */
    private final Gson embedded = new Gson();

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(value);

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from 0, so March (2) is written as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);

        out.beginObject();
        out.name("day");
        embedded.toJson(embedded.toJsonTree(day), out);

        out.name("month");
        embedded.toJson(embedded.toJsonTree(month), out);

        out.name("year");
        embedded.toJson(embedded.toJsonTree(year), out);

        out.endObject();
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in != null && in.hasNext()) {

            if (in.peek() != JsonToken.NULL) {
                String date= in.nextString();
                if(StringUtils.isNotEmpty(date)) {
                    try {
                        // Seconds are scaled to the milliseconds Date expects, so "1500000000"
                        // becomes 1500000000000 ms.
                        long time = Long.valueOf(date) * 1000;
                        return new Date(time);
                    } catch (NumberFormatException ne) {
                        return null;
                    }
                }
            } else{
                // The null token must be consumed so that the reader moves past it.
                in.nextNull();
            }
        }
        return null;
    }
}
