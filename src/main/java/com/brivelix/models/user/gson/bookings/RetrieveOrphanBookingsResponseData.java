/*
 * Holds the "error" and "result" parts of the orphan-bookings reply; field order here has no
 * effect on Gson, which matches by key.
 */
package com.brivelix.models.user.gson.bookings;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.ResponseError;

public class RetrieveOrphanBookingsResponseData {

    @SerializedName("error")
    private ResponseError responseError;

    /**
     * A single result object, not a list; an absent key leaves it null.
     */
    @SerializedName("result")
    private RetrieveOrphanBookingsResult retrieveOrphanBookingsResults;

    public RetrieveOrphanBookingsResult getRetrieveOrphanBookingsResults() {
        return retrieveOrphanBookingsResults;
    }

    public void setRetrieveOrphanBookingsResults(RetrieveOrphanBookingsResult retrieveOrphanBookingsResults) {
        this.retrieveOrphanBookingsResults = retrieveOrphanBookingsResults;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }
}
