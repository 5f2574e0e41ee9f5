package com.brivelix.models.user.gson.wrappers;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.ResponseError;
import com.brivelix.models.user.gson.Address;

import java.io.Serializable;
import java.util.List;

/**
 * Here "result" is a JSON array of addresses; a lookup by id answers with a one-entry array.
 */
public class RetrieveAddressesResponseData implements Serializable {

    /**
     * Null, not empty, when "result" is absent.
     */
    @SerializedName("result")
    private List<Address> addresses;

    /**
     * Null when the JSON has no "error" key.
     */
    @SerializedName("error")
    private ResponseError responseError;

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    public void setResponseError(ResponseError responseError) {
        this.responseError = responseError;
    }
}
