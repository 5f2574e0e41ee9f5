/*
 * Response carrying a FerryResult under the results key, beside the errorCode and error fields
 * inherited from BaseResponse.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FerryRetrieveResultsResponse extends BaseResponse {

	@SerializedName("results")
    @Expose
    private FerryResult ferryResult;
    
    public FerryResult getFerryResult() {
        return ferryResult;
    }

    public void setFerryResult(FerryResult ferryResult) {
        this.ferryResult = ferryResult;
    }
}
