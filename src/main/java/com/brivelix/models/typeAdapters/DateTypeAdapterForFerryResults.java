package com.brivelix.models.typeAdapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.brivelix.commons.CommonConstants;
import com.brivelix.commons.tools.StringUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Ferry result times are the port's local wall-clock time, written as "yyyy-MM-dd HH:mm:ss". They
 * are read and written in GMT, so showing them in GMT gives back the local time as sent. Text made
 * only of digits is read as epoch seconds instead.
 */
public class DateTypeAdapterForFerryResults extends TypeAdapter<Date> {

    private static final String FERRY_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(newFormat().format(value));
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String date = in.nextString();
        if (StringUtils.isEmpty(date)) {
            return null;
        }
        if (date.matches("\\d+")) {
            // Seconds become milliseconds, e.g. "90" becomes 90000.
            return new Date(Long.parseLong(date) * 1000);
        }
        try {
            return newFormat().parse(date);
        } catch (ParseException e) {
            // Unreadable text reads as null rather than failing the whole response.
            return null;
        }
    }

    /**
     * A new formatter per call, since SimpleDateFormat is not thread-safe.
     */
    private static DateFormat newFormat() {
        DateFormat format = new SimpleDateFormat(FERRY_DATE_FORMAT, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone(CommonConstants.GMT));
        return format;
    }
}
