/*
 * Wraps the reply for resending a booking email or e-ticket: Gson parses the payload under
 * "response", and the Throwable constructor instead records a failure with no payload.
 */
package com.brivelix.models.user.gson.bookings;

import com.google.gson.annotations.SerializedName;

public class ResendEmailOrETicketBookingResponse {

    @SerializedName("response")
    private ResendEmailOrETicketBookingResponseData resendEmailOrETicketBookingResponseData;
    /**
     * Transient fields are skipped by Gson, so this is only ever set from code, never from the
     * reply JSON.
     */
    private transient Throwable throwable;

    public ResendEmailOrETicketBookingResponse() {
    }

    public ResendEmailOrETicketBookingResponse(final Throwable throwable) {
        this.throwable = throwable;
    }

    public ResendEmailOrETicketBookingResponseData getResendEmailOrETicketBookingResponseData() {
        return resendEmailOrETicketBookingResponseData;
    }

    public void setResendEmailOrETicketBookingResponseData(ResendEmailOrETicketBookingResponseData resendEmailOrETicketBookingResponseData) {
        this.resendEmailOrETicketBookingResponseData = resendEmailOrETicketBookingResponseData;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public synchronized void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
