/*
 * Lists three passenger categories, each with a short code. Gson uses that code through
 * SerializedName, and toString returns it.
 */
package com.brivelix.models.transport.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Possible Passenger Types
 */

public enum PassengerType {
    @SerializedName("ADT")
    Adult("ADT"),
    @SerializedName("CHD")
    Child("CHD"),
    @SerializedName("INF")
    Infant("INF");

    private final String type;

    PassengerType(String type) {
        this.type = type;
    }

    /**
     * Returns the code, so string concatenation gives "ADT" rather than "Adult".
     */
    @Override
    public String toString() {
        return this.type;
    }
}
