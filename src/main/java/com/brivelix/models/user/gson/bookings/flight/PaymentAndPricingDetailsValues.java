/*
 * Pairs per-passenger-type payment figures with a PricingDetailsValues, both numeric, read from
 * the keys paymentDetails and pricingDetails.
 */
package com.brivelix.models.user.gson.bookings.flight;

import com.google.gson.annotations.SerializedName;

public class PaymentAndPricingDetailsValues {
    /**
     * The key paymentDetails holds the object keyed by ADT, CHD and INF, so the Java type is
     * PassengerPaymentDetailsValues rather than a single PaymentDetailsValues.
     */
    @SerializedName("paymentDetails")
    private PassengerPaymentDetailsValues passengerPaymentDetailsValues;
    @SerializedName("pricingDetails")
    private PricingDetailsValues pricingDetailsValues;
    
    public PricingDetailsValues getPricingDetailsValues() {
        return pricingDetailsValues;
    }
    
    public void setPricingDetailsValues(PricingDetailsValues pricingDetailsValues) {
        this.pricingDetailsValues = pricingDetailsValues;
    }
    
    public PassengerPaymentDetailsValues getPassengerPaymentDetailsValues() {
        return passengerPaymentDetailsValues;
    }
    
    public void setPassengerPaymentDetailsValues(PassengerPaymentDetailsValues passengerPaymentDetailsValues) {
        this.passengerPaymentDetailsValues = passengerPaymentDetailsValues;
    }
}
