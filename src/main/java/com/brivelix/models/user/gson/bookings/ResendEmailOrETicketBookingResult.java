package com.brivelix.models.user.gson.bookings;

import com.google.gson.annotations.SerializedName;

/**
 * The "result" of a confirmation email or e-ticket resend: the server's message for the user.
 */
public class ResendEmailOrETicketBookingResult {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
