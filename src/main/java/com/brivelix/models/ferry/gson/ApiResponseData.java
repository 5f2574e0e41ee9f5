/*
 * Holds the payload under result as T and any errors under error as a string list, which stays
 * null when the key is absent. Gson fills T properly only when given the full parameterized type,
 * for example through a TypeToken.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ApiResponseData<T> implements Serializable {
	/** General response */
    @SerializedName("result")
    public T response;
    
    /** If errors */
    @SerializedName("error")
    private ArrayList<String> errorsArray;

	public T getResponse() {
		return response;
	}

	public void setResponse(T response) {
		this.response = response;
	}

	public ArrayList<String> getErrorsArray() {
		return errorsArray;
	}

	public void setErrorsArray(ArrayList<String> errorsArray) {
		this.errorsArray = errorsArray;
	}
    
}
