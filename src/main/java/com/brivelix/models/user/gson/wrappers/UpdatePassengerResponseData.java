/*
 * Holds the update-passenger response body. The JSON key result is parsed directly into a
 * Passenger, and the key error into a ResponseError. Gson leaves either null when its key is
 * absent.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.ResponseError;
import com.brivelix.models.user.gson.Passenger;

import java.io.Serializable;

public class UpdatePassengerResponseData implements Serializable {

    /**
     * The key result maps to the passenger object itself.
     */
    @SerializedName("result")
    private Passenger passenger;

    /**
     * This is null when the payload carries no error key.
     */
    @SerializedName("error")
    private ResponseError responseError;

    public Passenger getPassenger() {
        return passenger;
    }

    public void setPassenger(Passenger passenger) {
        this.passenger = passenger;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }
}
