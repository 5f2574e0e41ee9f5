package com.brivelix.models.user.gson.bookings.ferry;

/**
 * Numeric form of PricingDetails. Nothing is annotated, so the field names double as JSON keys;
 * an absent key leaves 0.0.
 */
public class PricingDetailsValues {

    private double totalPrice;

    private double discount;

    private double delivery;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getDelivery() {
        return delivery;
    }

    public void setDelivery(double delivery) {
        this.delivery = delivery;
    }
}
