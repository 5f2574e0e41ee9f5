package com.brivelix.models.docs.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks which documents a booking needs. The hash and email prove the caller may see the booking.
 */
public class DocsRequirementRequest {

    @SerializedName("bookingID")
    @Expose
    private final String bookingId;
    @SerializedName("hash")
    @Expose
    private final String hash;
    @SerializedName("email")
    @Expose
    private final String email;

    public DocsRequirementRequest(String bookingId, String hash, String email) {
        this.bookingId = bookingId;
        this.hash = hash;
        this.email = email;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getHash() {
        return hash;
    }

    public String getEmail() {
        return email;
    }
}
