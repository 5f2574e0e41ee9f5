/*
 * Request body that pairs a flight search query with price-alert settings, so Gson writes both
 * inside one JSON object under the keys "flightSearchQueryData" and "flightPriceAlertData".
 */
package com.brivelix.models.alert.retro.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.commons.CommonConstants;
import com.brivelix.models.flight.retro.requests.FlightSearchApiRequest;

public class AlertApiRequest implements CommonConstants {

    /**
     * The JSON key differs from the field name, so renaming the field leaves the JSON unchanged,
     * but editing the annotation changes the key.
     */
    @Expose
    @SerializedName("flightSearchQueryData")
    private FlightSearchApiRequest flightSearchApiRequest;

    @Expose
    @SerializedName("flightPriceAlertData")
    private PriceAlertData priceAlertData;

    public FlightSearchApiRequest getFlightSearchApiRequest() {
        return flightSearchApiRequest;
    }

    public void setFlightSearchApiRequest(FlightSearchApiRequest flightSearchApiRequest) {
        this.flightSearchApiRequest = flightSearchApiRequest;
    }

    public PriceAlertData getPriceAlertData() {
        return priceAlertData;
    }

    public void setPriceAlertData(PriceAlertData priceAlertData) {
        this.priceAlertData = priceAlertData;
    }

}
