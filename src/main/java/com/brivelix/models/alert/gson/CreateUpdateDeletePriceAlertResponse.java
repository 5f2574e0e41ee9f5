package com.brivelix.models.alert.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the create, update and delete price alert calls: under "response", the alert's id as
 * "flightPriceAlertID", e.g. {"response": {"flightPriceAlertID": "42"}}.
 */
public class CreateUpdateDeletePriceAlertResponse {

    /**
     * Only the id of the {@link PriceAlert} is read from it.
     */
    @SerializedName("response")
    private PriceAlert priceAlertId;

    public PriceAlert getPriceAlertId() {
        return priceAlertId;
    }

    public void setPriceAlertId(PriceAlert priceAlertId) {
        this.priceAlertId = priceAlertId;
    }
}
