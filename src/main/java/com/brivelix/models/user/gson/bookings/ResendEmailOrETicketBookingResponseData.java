/*
 * Holds the parsed "result" and "error" parts of a resend reply; Gson leaves either field null
 * when its key is missing, so both need null checks.
 */
package com.brivelix.models.user.gson.bookings;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.ResponseError;

public class ResendEmailOrETicketBookingResponseData {

    @SerializedName("result")
    private ResendEmailOrETicketBookingResult resendEmailOrETicketBookingResult;

    /**
     * Shared ResponseError type, as in the other booking reply data classes.
     */
    @SerializedName("error")
    private ResponseError responseError;

    public ResendEmailOrETicketBookingResult getResendEmailOrETicketBookingResult() {
        return resendEmailOrETicketBookingResult;
    }

    public void setResendEmailOrETicketBookingResult(ResendEmailOrETicketBookingResult resendEmailOrETicketBookingResult) {
        this.resendEmailOrETicketBookingResult = resendEmailOrETicketBookingResult;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }
}
