/*
 * Gson adapter for document dates. Write emits a day/month/year object from a Calendar in the
 * default time zone. Read accepts either "yyyy-MM-dd" text or epoch seconds, trying the pattern
 * first and then the seconds. It returns null when neither parses, when the text is empty, or when
 * the token is JSON null.
 */
package com.brivelix.models.typeAdapters;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.brivelix.commons.tools.StringUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class DocumentDateTypeAdapter extends TypeAdapter<Date> {
    private final Gson embedded = new Gson();
    /**
     * Shared formatter that uses the default locale and time zone. Its parse is lenient by
     * default, so "2020-13-01" rolls over to January 2021.
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(value);

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, hence the +1.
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

                // "yyyy-MM-dd" first, epoch seconds as fallback
                Date outputDate = parseHumanReadableDate(date);
                // Epoch text has no '-' after its digits, so it fails the pattern and reaches the
                // seconds fallback.
                return outputDate != null ? outputDate : parseEpochSeconds(date);
            } else{
                in.nextNull();
            }
        }
        return null;
    }

    @Nullable
    private Date parseHumanReadableDate(String date) {
        Date parsedDate;
        try {
            parsedDate = dateFormatter.parse(date);
        } catch (Exception e) {
            // Parse failures are logged at debug level and turned into null, which lets the
            // fallback run.
            Timber.d(e.getMessage());
            return null;
        }
        return parsedDate;
    }

    @Nullable
    private Date parseEpochSeconds(String date) {
        try {
            if (StringUtils.isNotEmpty(date)) {
                // Seconds are scaled to milliseconds; non-numeric text throws
                // NumberFormatException, which is caught below.
                long time = Long.valueOf(date) * 1000;
                return new Date(time);

            }
        } catch (Exception e) {
            Timber.d(e.getMessage());
            return null;
        }

        // Empty text ends up here and gives null.
        return null;
    }


}
