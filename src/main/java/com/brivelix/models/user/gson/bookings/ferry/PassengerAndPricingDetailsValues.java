/*
 * Groups the passenger and pricing parts found under a ferry result's "values" key, reading
 * "passengerDetails" and "pricingDetails" into typed objects.
 */
package com.brivelix.models.user.gson.bookings.ferry;

import com.google.gson.annotations.SerializedName;

public class PassengerAndPricingDetailsValues {

    @SerializedName("passengerDetails")
    private PassengerDetailsValues passengerDetailsValues;

    /**
     * PricingDetailsValues is a separate type from the PricingDetails field on the ferry result,
     * which Gson reads from its own key.
     */
    @SerializedName("pricingDetails")
    private PricingDetailsValues pricingDetailsValues;

    public PassengerDetailsValues getPassengerDetailsValues() {
        return passengerDetailsValues;
    }

    public void setPassengerDetailsValues(PassengerDetailsValues passengerDetailsValues) {
        this.passengerDetailsValues = passengerDetailsValues;
    }

    public PricingDetailsValues getPricingDetailsValues() {
        return pricingDetailsValues;
    }

    public void setPricingDetailsValues(PricingDetailsValues pricingDetailsValues) {
        this.pricingDetailsValues = pricingDetailsValues;
    }
}
