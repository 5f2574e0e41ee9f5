package com.brivelix.persistence.model.flightstats;

/**
 * Which end of a flight a FlightStats request asks about. The value is what is sent and stored.
 */
public enum FlightStatsRequestType {
    DEP("dep"),
    ARR("arr");

    private final String value;

    FlightStatsRequestType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches the value or the constant name, ignoring case; anything else gives null.
     */
    public static FlightStatsRequestType fromString(String text) {
        for (FlightStatsRequestType type : values()) {
            if (type.value.equalsIgnoreCase(text) || type.name().equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }

    /**
     * Returns the value, so requests built from this enum send "dep" or "arr".
     */
    @Override
    public String toString() {
        return value;
    }
}
