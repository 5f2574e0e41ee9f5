package com.brivelix.models.common;

/**
 * A cabin class offered in the flight search: its display name and its single-letter code
 * ("Y", "W", "C", "F", or "" for any class).
 */
public class CabinClass {

    private final String name;
    private final String code;

    public CabinClass(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
