/*
 * Carries a passenger lookup's payload as Gson reads it: the passenger list from "result" and the
 * server's "error" object beside it.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.ResponseError;
import com.brivelix.models.user.gson.Passenger;

import java.io.Serializable;
import java.util.List;

/**
 * Here "result" is a JSON array of passengers; a lookup by id answers with a one-entry array.
 */
public class RetrievePassengersResponseData implements Serializable {

    /**
     * Null, not empty, when the JSON has no "result" key, so check for null before iterating.
     */
    @SerializedName("result")
    private List<Passenger> passengers;

    /**
     * Null when the JSON has no "error" key.
     */
    @SerializedName("error")
    private ResponseError responseError;

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }
}
