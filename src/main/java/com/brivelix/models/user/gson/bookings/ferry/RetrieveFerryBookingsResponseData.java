/*
 * Holds the "error" part and a "result" list of ferry bookings; a missing result key leaves the
 * list null rather than empty.
 */
package com.brivelix.models.user.gson.bookings.ferry;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.ResponseError;

import java.util.List;

public class RetrieveFerryBookingsResponseData {

    @SerializedName("error")
    private ResponseError responseError;

    /**
     * Each element of the JSON array becomes one RetrieveFerryBookingsResult, kept in array order.
     */
    @SerializedName("result")
    private List<RetrieveFerryBookingsResult> retrieveFerryBookingsResults;

    public List<RetrieveFerryBookingsResult> getRetrieveFerryBookingsResults() {
        return retrieveFerryBookingsResults;
    }

    public void setRetrieveFerryBookingsResults(List<RetrieveFerryBookingsResult> retrieveFerryBookingsResults) {
        this.retrieveFerryBookingsResults = retrieveFerryBookingsResults;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }
}
