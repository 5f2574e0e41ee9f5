package com.brivelix.models.alert.gson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the get price alert call: the alert and its search query under "response".
 */
public class GetPriceAlertResponse implements Serializable {

    @SerializedName("response")
    private GetPriceAlertResponseData response;

    public GetPriceAlertResponseData getResponse() {
        return response;
    }

    public void setResponse(GetPriceAlertResponseData response) {
        this.response = response;
    }
}
