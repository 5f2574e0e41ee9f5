/*
 * Maps outbound and inbound legs to the codes OB and IB. Gson uses these codes through the
 * annotations, and toString returns the same code.
 */
package com.brivelix.models.common.enums;

import com.google.gson.annotations.SerializedName;

public enum LegType {
    @SerializedName("OB")
    Outbound("OB"),
    @SerializedName("IB")
    Inbound("IB");

    private final String name;

    LegType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }


}
