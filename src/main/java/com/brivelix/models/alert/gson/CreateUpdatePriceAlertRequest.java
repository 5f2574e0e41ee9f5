/*
 * Bundles a flight search request with price alert data into one Serializable body. Gson writes
 * them under the JSON keys flightSearchQueryData and flightPriceAlertData, not under the Java
 * field names.
 */
package com.brivelix.models.alert.gson;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import java.io.Serializable;

public class CreateUpdatePriceAlertRequest implements Serializable {

    /**
     * A default Gson instance omits a null field from the output unless serializeNulls is enabled.
     */
    @SerializedName("flightSearchQueryData")
    private FlightSearchRequest flightSearchRequest;

    @SerializedName("flightPriceAlertData")
    private PriceAlertData priceAlertData;

    public FlightSearchRequest getFlightSearchRequest() {
        return flightSearchRequest;
    }

    public void setFlightSearchRequest(FlightSearchRequest flightSearchRequest) {
        this.flightSearchRequest = flightSearchRequest;
    }

    public PriceAlertData getPriceAlertData() {
        return priceAlertData;
    }

    public void setPriceAlertData(PriceAlertData priceAlertData) {
        this.priceAlertData = priceAlertData;
    }
}
