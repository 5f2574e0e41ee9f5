package com.brivelix.models.user.gson.bookings.ferry;

import com.google.gson.annotations.SerializedName;

/**
 * One passenger of a ferry crossing: the full name as one text, and the seating class with its
 * price.
 */
public class Passenger {

    @SerializedName("fullName")
    private String fullName;

    @SerializedName("classAbbr")
    private String classAbbr;

    /**
     * Text, as in the flight PaymentDetails; parse it before doing arithmetic.
     */
    @SerializedName("price")
    private String price;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getClassAbbr() {
        return classAbbr;
    }

    public void setClassAbbr(String classAbbr) {
        this.classAbbr = classAbbr;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
