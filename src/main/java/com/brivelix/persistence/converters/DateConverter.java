package com.brivelix.persistence.converters;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

/**
 * Stores dates as epoch milliseconds in INTEGER columns; null stays null both ways.
 */
public class DateConverter {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
