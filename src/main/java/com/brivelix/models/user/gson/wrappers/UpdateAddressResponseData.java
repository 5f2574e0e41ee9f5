/*
 * Holds the update-address response body. The JSON key result is parsed straight into an Address,
 * and the key error into a ResponseError. Either is null when its key is missing.
 */
package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.ResponseError;
import com.brivelix.models.user.gson.Address;

import java.io.Serializable;

public class UpdateAddressResponseData implements Serializable {

    /**
     * The key result holds the address itself rather than a separate result wrapper.
     */
    @SerializedName("result")
    private Address address;

    /**
     * This stays null when the payload has no error key.
     */
    @SerializedName("error")
    private ResponseError responseError;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }
}
