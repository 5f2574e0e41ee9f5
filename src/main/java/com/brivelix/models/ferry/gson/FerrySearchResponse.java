/*
 * Search response with a FerrySearchResult under results; unlike the inherited fields it lacks
 * @Expose, so only a Gson that does not filter on that annotation reads it.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.SerializedName;

public class FerrySearchResponse extends BaseResponse {

	@SerializedName("results")
    private FerrySearchResult ferrySearchResult;
	
	public FerrySearchResult getFerrySearchResult() {
        return ferrySearchResult;
    }

    public void setFerrySearchResult(FerrySearchResult ferrySearchResult) {
        this.ferrySearchResult = ferrySearchResult;
    }
}
