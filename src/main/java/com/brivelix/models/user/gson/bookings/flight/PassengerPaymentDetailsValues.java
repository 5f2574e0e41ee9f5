/*
 * Numeric counterpart of PassengerPaymentDetails: the keys ADT, CHD and INF map to adult, child
 * and infant PaymentDetailsValues. It is reached through the paymentDetails key of
 * PaymentAndPricingDetailsValues.
 */
package com.brivelix.models.user.gson.bookings.flight;

import com.google.gson.annotations.SerializedName;

public class PassengerPaymentDetailsValues {
    /**
     * Each of the three fields is null when its key is missing from the JSON; for example, if the
     * JSON carries only ADT, the child and infant fields stay null.
     */
    @SerializedName("ADT")
    private PaymentDetailsValues adultPaymentDetailsValues;
    @SerializedName("CHD")
    private PaymentDetailsValues childPaymentDetailsValues;
    @SerializedName("INF")
    private PaymentDetailsValues infantPaymentDetailsValues;
    
    public PaymentDetailsValues getAdultPaymentDetailsValues() {
        return adultPaymentDetailsValues;
    }
    
    public void setAdultPaymentDetailsValues(PaymentDetailsValues adultPaymentDetailsValues) {
        this.adultPaymentDetailsValues = adultPaymentDetailsValues;
    }
    
    public PaymentDetailsValues getChildPaymentDetailsValues() {
        return childPaymentDetailsValues;
    }
    
    public void setChildPaymentDetailsValues(PaymentDetailsValues childPaymentDetailsValues) {
        this.childPaymentDetailsValues = childPaymentDetailsValues;
    }
    
    public PaymentDetailsValues getInfantPaymentDetailsValues() {
        return infantPaymentDetailsValues;
    }
    
    public void setInfantPaymentDetailsValues(PaymentDetailsValues infantPaymentDetailsValues) {
        this.infantPaymentDetailsValues = infantPaymentDetailsValues;
    }
}
