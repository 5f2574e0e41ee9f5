package com.brivelix.models.typeAdapters;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.brivelix.models.user.enums.DocumentType;

import java.io.IOException;

/**
 * Accepts document type that is a lower case string.
 */

public class DocumentTypeAdapter extends TypeAdapter<DocumentType> {
    @Override
    public void write(JsonWriter out, DocumentType value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Written as the constant name in lower case.
        out.value(value.name().toLowerCase());
    }

    @Override
    public DocumentType read(JsonReader in) throws IOException {
        if (in != null && in.hasNext()) {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
           String type= in.nextString();
            if(!TextUtils.isEmpty(type)) {
                // Only the first letter is capitalised, e.g. "abc" looks up Abc. Text matching no
                // constant reads as null.
                try {
                    return DocumentType.valueOf(type.substring(0, 1).toUpperCase() + type.substring(1));
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
