/*
 * Carries the body of the flight bookings reply: a list of results under the key result and a
 * ResponseError under error.
 */
package com.brivelix.models.user.gson.bookings.flight;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.ResponseError;

import java.util.List;

public class RetrieveFlightBookingsResponseData {
    /**
     * The singular key result fills a list; a missing key gives null, and an empty JSON array
     * gives an empty list.
     */
    @SerializedName("result")
    private List<RetrieveFlightBookingsResult> retrieveFlightBookingsResults;
    /**
     * Read independently of result; nothing here stops both from being set.
     */
    @SerializedName("error")
    private ResponseError responseError;
    
    public List<RetrieveFlightBookingsResult> getRetrieveFlightBookingsResults() {
        return retrieveFlightBookingsResults;
    }
    
    public void setRetrieveFlightBookingsResults(List<RetrieveFlightBookingsResult>
                                                         retrieveFlightBookingsResults) {
        this.retrieveFlightBookingsResults = retrieveFlightBookingsResults;
    }
    
    public ResponseError getResponseError() {
        return responseError;
    }
    
    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }
}
