/*
 * One passenger entry in a seating-availability request, grouped per leg by FerryPassengers and
 * sent as JSON through its @Expose fields.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FerryPassenger implements FerryExtra {

    @SerializedName("gender")
    @Expose
    private String gender;

    /**
     * Sent under passengerDiscountType; being a primitive int, an unset value goes out as 0.
     */
    @SerializedName("passengerDiscountType")
    @Expose
    private int discountType;

    @SerializedName("classAbbr")
    @Expose
    private String classAbbr;

    /**
     * Kept as a String and sent exactly as given.
     */
    @SerializedName("wholeCabin")
    @Expose
    private String wholeCabin;

    /**
     * Empty instance for Gson or for callers who fill it through the setters.
     */
    public FerryPassenger() {}

    /**
     * Arguments map one to one onto the four JSON fields, in declaration order.
     */
    public FerryPassenger(String gender, int discountType, String classAbbr, String wholeCabin) {
        this.gender = gender;
        this.discountType = discountType;
        this.classAbbr = classAbbr;
        this.wholeCabin = wholeCabin;
    }

    public String getGender() {
        return gender;
    }

    public synchronized void setGender(String gender) {
        this.gender = gender;
    }

    public int getDiscountType() {
        return discountType;
    }

    public synchronized void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getClassAbbr() {
        return classAbbr;
    }

    public synchronized void setClassAbbr(String classAbbr) {
        this.classAbbr = classAbbr;
    }

    public String getWholeCabin() {
        return wholeCabin;
    }

    public synchronized void setWholeCabin(String wholeCabin) {
        this.wholeCabin = wholeCabin;
    }

}
