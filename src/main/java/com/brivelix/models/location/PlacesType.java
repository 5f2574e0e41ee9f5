/*
 * Place categories, each with a display name that toString returns and fromString matches against.
 */
package com.brivelix.models.location;

public enum PlacesType {
    Port("Port"),
    Airport("Airport"),
    Other("Other");

    String name;

    PlacesType(String name) {
        this.name = name;
    }

    /**
     * Case-insensitive lookup by name, so "airport" gives Airport; null or any unmatched text
     * falls back to Other.
     */
    public static PlacesType fromString(String text) {
        for (PlacesType placesTypeName : PlacesType.values()) {
            if (placesTypeName.toString().equalsIgnoreCase(text)) {
                return placesTypeName;
            }
        }

        return Other;
    }

    @Override
    public String toString() {
        return name;
    }
}
