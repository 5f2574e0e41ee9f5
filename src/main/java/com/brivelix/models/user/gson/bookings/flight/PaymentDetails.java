/*
 * Holds one passenger type's payment figures as strings: service fee, price, discount and tax,
 * each paired with an updated value, plus several totals. No field has @SerializedName, so by
 * default Gson uses each field name as its JSON key, and renaming a field changes the key it
 * reads. PaymentDetailsValues carries the same field names as numbers, so a field added or renamed
 * here needs the same change there to keep the two in step.
 */
package com.brivelix.models.user.gson.bookings.flight;

/**
 * This class has payment details for the passengers
 */

public class PaymentDetails {
    /**
     * Kept as a field separate from serviceFee; nothing here combines the two.
     */
    private String whiteLabelServiceFee;
    /**
     * A count held as text, unlike the int in PaymentDetailsValues, so callers parse it before
     * counting.
     */
    private String count;

    private String serviceFee;
    private String updatedServiceFee;
    private String updatedPrice;
    private String price;

    private String discount;
    private String updatedDiscount;

    private String tax;
    private String updatedTax;

    /**
     * Stored as given; no method here derives it from price, tax, fee or discount, so it can
     * disagree with them.
     */
    private String total;

    private String totalWithoutDiscount;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getUpdatedServiceFee() {
        return updatedServiceFee;
    }

    public void setUpdatedServiceFee(String updatedServiceFee) {
        this.updatedServiceFee = updatedServiceFee;
    }

    public String getUpdatedPrice() {
        return updatedPrice;
    }

    public void setUpdatedPrice(String updatedPrice) {
        this.updatedPrice = updatedPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getUpdatedDiscount() {
        return updatedDiscount;
    }

    public void setUpdatedDiscount(String updatedDiscount) {
        this.updatedDiscount = updatedDiscount;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getUpdatedTax() {
        return updatedTax;
    }

    public void setUpdatedTax(String updatedTax) {
        this.updatedTax = updatedTax;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getWhiteLabelServiceFee() {
        return whiteLabelServiceFee;
    }

    public void setWhiteLabelServiceFee(String whiteLabelServiceFee) {
        this.whiteLabelServiceFee = whiteLabelServiceFee;
    }

    public String getTotalWithoutDiscount() {
        return totalWithoutDiscount;
    }

    public void setTotalWithoutDiscount(String totalWithoutDiscount) {
        this.totalWithoutDiscount = totalWithoutDiscount;
    }

    /**
     * Declared after the accessors, but Gson serializes it like every other field, under the key
     * totalWithoutServiceFee.
     */
    private String totalWithoutServiceFee;

    public String getTotalWithoutServiceFee() {
        return totalWithoutServiceFee;
    }

    public void setTotalWithoutServiceFee(String totalWithoutServiceFee) {
        this.totalWithoutServiceFee = totalWithoutServiceFee;
    }
}
