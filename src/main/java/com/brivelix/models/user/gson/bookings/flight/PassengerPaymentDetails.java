/*
 * Splits payment details by passenger type, one PaymentDetails per type, read from the JSON keys
 * ADT, CHD and INF into the adult, child and infant fields. The values stay as text;
 * PassengerPaymentDetailsValues has the same shape with numeric amounts.
 */
package com.brivelix.models.user.gson.bookings.flight;

import com.google.gson.annotations.SerializedName;

/**
 * contains all adult ,child and infant payment details
 */

public class PassengerPaymentDetails {
    /**
     * If the JSON has no entry for a type, that field stays null, so callers check it before
     * reading.
     */
    @SerializedName("ADT")
    private PaymentDetails adultPaymentDetails;
    @SerializedName("CHD")
    private PaymentDetails childPaymentDetails;
    @SerializedName("INF")
    private PaymentDetails infantPaymentDetails;
    
    public PaymentDetails getAdultPaymentDetails() {
        return adultPaymentDetails;
    }
    
    public void setAdultPaymentDetails(PaymentDetails adultPaymentDetails) {
        this.adultPaymentDetails = adultPaymentDetails;
    }
    
    public PaymentDetails getChildPaymentDetails() {
        return childPaymentDetails;
    }
    
    public void setChildPaymentDetails(PaymentDetails childPaymentDetails) {
        this.childPaymentDetails = childPaymentDetails;
    }
    
    public PaymentDetails getInfantPaymentDetails() {
        return infantPaymentDetails;
    }
    
    public void setInfantPaymentDetails(PaymentDetails infantPaymentDetails) {
        this.infantPaymentDetails = infantPaymentDetails;
    }
}
