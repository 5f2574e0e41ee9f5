/*
 * Gives the lower-case form of the leg codes. Gson reads and writes ob and ib, and toString
 * returns that same text.
 */
package com.brivelix.models.common.enums;

import com.google.gson.annotations.SerializedName;

public enum LegTypeLowerCase {
    @SerializedName("ob")
    Outbound("ob"),
    @SerializedName("ib")
    Inbound("ib");

    private final String name;

    LegTypeLowerCase(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
