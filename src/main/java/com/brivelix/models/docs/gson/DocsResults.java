/*
 * Wraps a documents reply. It inherits BaseError's own fields and adds a list of further BaseError
 * entries under "errors" and the DocsResponse under "results".
 */
package com.brivelix.models.docs.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.BaseError;

import java.util.List;

public class DocsResults extends BaseError {

    /**
     * Each entry uses the same error type that this class extends, so one reply can carry a
     * top-level error and a list of others.
     */
    @SerializedName("errors")
    @Expose
    private List<BaseError> errors;
    @SerializedName("results")
    @Expose
    private DocsResponse results;

    public DocsResponse getResults() {
        return results;
    }

    public synchronized void setResults(DocsResponse results) {
        this.results = results;
    }

	public List<BaseError> getErrors() {
		return errors;
	}

	public synchronized void setErrors(List<BaseError> errors) {
		this.errors = errors;
    }
}
