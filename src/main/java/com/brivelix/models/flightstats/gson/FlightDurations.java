/*
 * Gson model holding the "scheduledBlockMinutes" value as a boxed Integer, which stays null when
 * the key is missing instead of reading 0.
 */
package com.brivelix.models.flightstats.gson;

import com.google.gson.annotations.SerializedName;

public class FlightDurations {

    @SerializedName("scheduledBlockMinutes")
    private Integer scheduledBlockMinutes;

    public Integer getScheduledBlockMinutes() {
        return scheduledBlockMinutes;
    }

    public void setScheduledBlockMinutes(Integer scheduledBlockMinutes) {
        this.scheduledBlockMinutes = scheduledBlockMinutes;
    }
}
