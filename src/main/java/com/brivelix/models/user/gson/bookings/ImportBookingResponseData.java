/*
 * A key absent from the JSON leaves its field null, so callers need to null-check result and error
 * separately before reading them.
 */
package com.brivelix.models.user.gson.bookings;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.ResponseError;

/**
 * Class is used to hold the "result" and "error" objects for importBooking webservice response.
 */
public class ImportBookingResponseData {

    @SerializedName("result")
    private ImportBookingResult importBookingResult;

    /**
     * The error uses the shared ResponseError type, the same one the other booking reply data
     * classes use.
     */
    @SerializedName("error")
    private ResponseError responseError;

    public ImportBookingResult getImportBookingResult() {
        return importBookingResult;
    }

    public void setImportBookingResult(ImportBookingResult importBookingResult) {
        this.importBookingResult = importBookingResult;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }
}
