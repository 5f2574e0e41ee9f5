/*
 * Holds one passenger type's payment figures as numbers: a count, then service fees, price,
 * discount and tax, each with an updated value, and three totals. It is the numeric form of
 * PaymentDetails, reached through the ADT, CHD or INF key of PassengerPaymentDetailsValues. Every
 * field is primitive, so a key absent from the JSON reads as 0 rather than null. Callers therefore
 * cannot tell a missing amount from a zero one.
 */
package com.brivelix.models.user.gson.bookings.flight;

public class PaymentDetailsValues {
    /**
     * This is an int here but a String in PaymentDetails; Gson rejects a fractional JSON value for
     * it with a parse error.
     */
    private int count;
    /**
     * The amounts are doubles, so sums such as price plus tax can carry binary rounding error; for
     * example, 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private double serviceFee;
    private double updatedServiceFee;
    private double whiteLabelServiceFee;
    private double updatedPrice;
    private double price;
    private double discount;
    private double updatedDiscount;
    private double tax;
    private double updatedTax;
    private double totalWithoutServiceFee;
    private double totalWithoutDiscount;
    /**
     * Stored as read; the class does not compute it from the other fields.
     */
    private double total;
    
    public int getCount() {
        return count;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
    
    public double getServiceFee() {
        return serviceFee;
    }
    
    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }
    
    public double getUpdatedServiceFee() {
        return updatedServiceFee;
    }
    
    public void setUpdatedServiceFee(double updatedServiceFee) {
        this.updatedServiceFee = updatedServiceFee;
    }
    
    public double getUpdatedPrice() {
        return updatedPrice;
    }
    
    public void setUpdatedPrice(double updatedPrice) {
        this.updatedPrice = updatedPrice;
    }
    
    public double getPrice() {
        return price;
    }
    
    public void setPrice(double price) {
        this.price = price;
    }
    
    public double getDiscount() {
        return discount;
    }
    
    public void setDiscount(double discount) {
        this.discount = discount;
    }
    
    public double getUpdatedDiscount() {
        return updatedDiscount;
    }
    
    public void setUpdatedDiscount(double updatedDiscount) {
        this.updatedDiscount = updatedDiscount;
    }
    
    public double getTax() {
        return tax;
    }
    
    public void setTax(double tax) {
        this.tax = tax;
    }
    
    public double getUpdatedTax() {
        return updatedTax;
    }
    
    public void setUpdatedTax(double updatedTax) {
        this.updatedTax = updatedTax;
    }
    
    public double getTotal() {
        return total;
    }
    
    public void setTotal(double total) {
        this.total = total;
    }
    
    public double getWhiteLabelServiceFee() {
        return whiteLabelServiceFee;
    }
    
    public void setWhiteLabelServiceFee(double whiteLabelServiceFee) {
        this.whiteLabelServiceFee = whiteLabelServiceFee;
    }
    
    public double getTotalWithoutDiscount() {
        return totalWithoutDiscount;
    }
    
    public void setTotalWithoutDiscount(double totalWithoutDiscount) {
        this.totalWithoutDiscount = totalWithoutDiscount;
    }
    
    public double getTotalWithoutServiceFee() {
        return totalWithoutServiceFee;
    }
    
    public void setTotalWithoutServiceFee(double totalWithoutServiceFee) {
        this.totalWithoutServiceFee = totalWithoutServiceFee;
    }
}
