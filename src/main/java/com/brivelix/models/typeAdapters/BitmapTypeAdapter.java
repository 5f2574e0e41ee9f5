/*
 * Keeps bitmaps out of JSON. Write always emits an empty string, and read consumes a string token
 * when one is present, then returns null.
 */
package com.brivelix.models.typeAdapters;

import android.graphics.Bitmap;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Bitmaps are not serialized: writes an empty string and always reads null.
 */

public class BitmapTypeAdapter extends TypeAdapter<Bitmap>{

    @Override
    public void write(JsonWriter gW, Bitmap value) throws IOException {
        gW.value("");
    }

    @Override
    public Bitmap read(JsonReader reader) throws IOException {
        // Consuming the token moves the reader on to the next value.
        if (reader != null && reader.hasNext()) {
            reader.nextString();
        }
        return null;
    }
}
