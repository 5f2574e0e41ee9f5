/*
 * Room type converter pair that stores a list of RecentDestination as one JSON text column through
 * a shared Gson instance and parses it back. Null maps to null in both directions.
 */
package com.brivelix.persistence.converters;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivelix.persistence.model.base.RecentDestination;

import java.lang.reflect.Type;
import java.util.List;

public class DestinationConverter {

    private static final Gson gson = new Gson();

    @TypeConverter
    public static List<RecentDestination> fromListJson(String value) {
        if (value == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // RecentDestination objects rather than untyped maps.
        Type listType = new TypeToken<List<RecentDestination>>(){}.getType();
        return gson.fromJson(value, listType);
    }

    @TypeConverter
    public static String toListJson(List<RecentDestination> list) {
        if(list == null){
            return null;
        }
        return gson.toJson(list);
    }
}
