package com.brivelix.models.user.gson.bookings.ferry;

/**
 * Booking-level ferry prices as text, shown as they are. Nothing is annotated, so the field names
 * double as JSON keys.
 */
public class PricingDetails {

    private String totalPrice;

    private String discount;

    private String delivery;

    private String brandName;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
