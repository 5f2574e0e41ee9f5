/*
 * Gson adapter that writes a URI as its string form and reads it back with URI.create. It maps
 * JSON null and empty text to null.
 */
package com.brivelix.models.typeAdapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.brivelix.commons.tools.StringUtils;

import java.io.IOException;
import java.net.URI;

public class UriAdapter extends TypeAdapter<URI>{

    @Override
    public void write(JsonWriter gW, URI value) throws IOException {
        if (value == null) {
            gW.nullValue();
            return;
        }
        gW.value(value.toString());
    }

    @Override
    public URI read(JsonReader reader) throws IOException {
        // If no value remains in the current array or object, the result is also null.
        if (reader != null && reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            String value = reader.nextString();
            URI db = null;
            if(StringUtils.isNotEmpty(value)) {
                // URI.create throws IllegalArgumentException on invalid text, such as text
                // containing a space, and that exception is not caught here.
                db = URI.create(value);
            }
            return db;
        }
        return null;
    }
}
