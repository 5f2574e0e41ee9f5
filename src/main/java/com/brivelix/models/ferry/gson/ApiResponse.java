/*
 * Outer envelope: the JSON object under the response key is read into ApiResponseData, so T must
 * come from the caller's full generic type.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {
	/** Parsing response */
    @SerializedName("response")
    public ApiResponseData<T> response;

	public ApiResponseData<T> getResponse() {
		return response;
	}

	public void setResponse(ApiResponseData<T> response) {
		this.response = response;
	}

}
