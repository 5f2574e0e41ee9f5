/*
 * Gson adapter for BigDecimal. Reading turns an empty string into null rather than zero, and
 * writing emits the number as a double, or JSON null when there is no value.
 */
package com.brivelix.models.typeAdapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.brivelix.commons.tools.StringUtils;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Converts empty string values in the JSON body to nulls on object instead of zeros.
 */

public class BigDecimalAdapter extends TypeAdapter<BigDecimal>{
    @Override
    public void write(JsonWriter gW, BigDecimal value) throws IOException {
        if (value == null) {
            gW.nullValue();
            return;
        }
        gW.value(value.doubleValue());
    }

    @Override
    public BigDecimal read(JsonReader reader) throws IOException {
        if (reader != null && reader.hasNext()) {
            String value = reader.nextString();
            BigDecimal db = null;
            // Empty text gives null, so a missing amount stays distinct from 0. Non-numeric text
            // makes the BigDecimal constructor throw NumberFormatException.
            if(StringUtils.isNotEmpty(value)) {
                db = new BigDecimal(value);
            }
            return db;
        }
        return null;
    }
}
