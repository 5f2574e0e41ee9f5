package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a ferry booking creation: the id of the created booking, used for the availability
 * check and the checkout, alongside the price fields it shares with the availability reply.
 */
public class FerryBookingResponse extends FerrySeatingAvailabilityResponse {

    /**
     * Primitive, so a reply without the key reads as 0.
     */
    @SerializedName("bookingID")
    @Expose
    private int bookingId;

    public int getBookingId() {
        return bookingId;
    }

    public void setBookingId(int bookingId) {
        this.bookingId = bookingId;
    }
}
