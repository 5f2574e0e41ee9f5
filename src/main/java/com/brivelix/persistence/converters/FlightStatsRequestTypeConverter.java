/*
 * Room type converter pair that stores FlightStatsRequestType as its string value and restores it
 * through the enum's fromString lookup.
 */
package com.brivelix.persistence.converters;

import android.arch.persistence.room.TypeConverter;

import com.brivelix.commons.tools.StringUtils;
import com.brivelix.persistence.model.flightstats.FlightStatsRequestType;

/**
 * Converts FlightStatsRequestType enum to and from string
 */
public class FlightStatsRequestTypeConverter {
    @TypeConverter
    public static FlightStatsRequestType fromEnum(String value) {
        // Null and empty strings both read back as null, so an empty column never reaches
        // fromString.
        if (StringUtils.isNotEmpty(value)) {
            return FlightStatsRequestType.fromString(value);
        }
        return null;
    }

    @TypeConverter
    public static String toEnum(FlightStatsRequestType type) {
        return type == null ? null : type.getValue();
    }
}
