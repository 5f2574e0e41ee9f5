/*
 * Top-level wrapper that Gson parses the flight bookings reply into; its one field is read from
 * the JSON key response.
 */
package com.brivelix.models.user.gson.bookings.flight;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetrieveFlightBookingsResponse {
    /**
     * Null when the reply has no response key, so callers check it before reaching the results or
     * the error.
     */
    @SerializedName("response")
    @Expose
    private RetrieveFlightBookingsResponseData retrieveFlightBookingsResponseData;
    
    public RetrieveFlightBookingsResponseData getRetrieveFlightBookingsResponseData() {
        return retrieveFlightBookingsResponseData;
    }
    
    public void setRetrieveFlightBookingsResponseData(RetrieveFlightBookingsResponseData
                                                              retrieveFlightBookingsResponseData) {
        this.retrieveFlightBookingsResponseData = retrieveFlightBookingsResponseData;
    }
}
