/*
 * Reads the orphan booking count from the reply's "message" key.
 */
package com.brivelix.models.user.gson.bookings;

import com.google.gson.annotations.SerializedName;

public class RetrieveOrphanBookingsResult {

    /**
     * An int, so a missing key leaves 0 and a non-numeric value makes Gson fail the parse.
     */
    @SerializedName("message")
    private int orphanBookings;

    public int getOrphanBookings() {
        return orphanBookings;
    }

    public void setOrphanBookings(int orphanBookings) {
        this.orphanBookings = orphanBookings;
    }
}
