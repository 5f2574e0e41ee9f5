/*
 * Holds numeric pricing figures: totals, baggage amounts, surcharges, tax, discount, a service
 * price and a currency conversion rate, plus a nested AddonsValues. It is the pricingDetails part
 * of PaymentAndPricingDetailsValues. No field carries @SerializedName, so field names double as
 * JSON keys by default, and no method derives one figure from another.
 */
package com.brivelix.models.user.gson.bookings.flight;

public class PricingDetailsValues {
    private double totalPrice;
    private double totalChargePrice;
    /**
     * baggagePrice and baggageFee are separate fields read from separate keys; neither is computed
     * from the other.
     */
    private double baggagePrice;
    private double baggageFee;
    /**
     * The only object field; it is null when the addons key is missing, so check getAddons() for
     * null before calling getServicePackages() on it.
     */
    private AddonsValues addons;
    private double paymentSurcharge;
    private double totalBasePrice;
    private double totalTax;
    private double totalDiscount;
    private double installmentsSurcharge;
    private double servicePrice;
    /**
     * A double that is 0 when absent, so a caller multiplying by it gets 0, and one dividing by it
     * gets infinity or NaN instead of an exception.
     */
    private double currencyConversionRate;
    
    public AddonsValues getAddons() {
        return addons;
    }
    
    public void setAddons(AddonsValues addons) {
        this.addons = addons;
    }
    
    public double getTotalPrice() {
        return totalPrice;
    }
    
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
    
    public double getTotalChargePrice() {
        return totalChargePrice;
    }
    
    public void setTotalChargePrice(double totalChargePrice) {
        this.totalChargePrice = totalChargePrice;
    }
    
    public double getBaggagePrice() {
        return baggagePrice;
    }
    
    public void setBaggagePrice(double baggagePrice) {
        this.baggagePrice = baggagePrice;
    }
    
    public double getBaggageFee() {
        return baggageFee;
    }
    
    public void setBaggageFee(double baggageFee) {
        this.baggageFee = baggageFee;
    }
    
    public double getPaymentSurcharge() {
        return paymentSurcharge;
    }
    
    public void setPaymentSurcharge(double paymentSurcharge) {
        this.paymentSurcharge = paymentSurcharge;
    }
    
    public double getTotalBasePrice() {
        return totalBasePrice;
    }
    
    public void setTotalBasePrice(double totalBasePrice) {
        this.totalBasePrice = totalBasePrice;
    }
    
    public double getTotalTax() {
        return totalTax;
    }
    
    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }
    
    public double getTotalDiscount() {
        return totalDiscount;
    }
    
    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }
    
    public double getInstallmentsSurcharge() {
        return installmentsSurcharge;
    }
    
    public void setInstallmentsSurcharge(double installmentsSurcharge) {
        this.installmentsSurcharge = installmentsSurcharge;
    }
    
    public double getServicePrice() {
        return servicePrice;
    }
    
    public void setServicePrice(double servicePrice) {
        this.servicePrice = servicePrice;
    }
    
    public double getCurrencyConversionRate() {
        return currencyConversionRate;
    }
    
    public void setCurrencyConversionRate(double currencyConversionRate) {
        this.currencyConversionRate = currencyConversionRate;
    }
}
