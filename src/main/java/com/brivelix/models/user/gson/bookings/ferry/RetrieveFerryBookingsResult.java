/*
 * Represents one ferry booking from the retrieve reply: Gson fills nested detail objects, enum
 * fields and IDs by key, and callers read them through plain getters and setters that do no checks
 * and derive nothing. Nested objects and enums stay null when their key is missing.
 */
package com.brivelix.models.user.gson.bookings.ferry;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.enums.PaymentMethodType;
import com.brivelix.models.user.enums.FlightBookingStatusType;
import com.brivelix.models.user.enums.Product;
import com.brivelix.models.user.gson.bookings.ProfileDetails;

public class RetrieveFerryBookingsResult {

    /**
     * Filled from the "ferryDetails" key.
     */
    @SerializedName("ferryDetails")
    private FerryDetails ferryFerryDetails;

    private PassengerDetails passengerDetails;
    private ProfileDetails profileDetails;
    private PricingDetails pricingDetails;

    /**
     * The "module" string must equal a Product constant exactly, e.g. "ferries"; any other value
     * gives null.
     */
    @SerializedName("module")
    private Product product;

    /**
     * Read from "paymentType" and matched by constant name like the other enums.
     */
    @SerializedName("paymentType")
    private PaymentMethodType paymentMethodType;

    /**
     * The "status" value is matched against FlightBookingStatusType constants by name, e.g.
     * "Invoiced"; a value not among them yields null.
     */
    @SerializedName("status")
    private FlightBookingStatusType flightBookingStatusType;

    /**
     * IDs are kept as strings; Gson accepts JSON numbers here too and converts them to text.
     */
    @SerializedName("userID")
    private String userId;

    @SerializedName("bookingID")
    private String bookingId;

    /**
     * Separate nested passenger and pricing data read from "values", independent of the top-level
     * passengerDetails and pricingDetails fields.
     */
    @SerializedName("values")
    private PassengerAndPricingDetailsValues passengerAndPricingDetailsValues;

    public FerryDetails getFerryFerryDetails() {
        return ferryFerryDetails;
    }

    public void setFerryFerryDetails(FerryDetails ferryFerryDetails) {
        this.ferryFerryDetails = ferryFerryDetails;
    }

    public PassengerDetails getPassengerDetails() {
        return passengerDetails;
    }

    public void setPassengerDetails(PassengerDetails passengerDetails) {
        this.passengerDetails = passengerDetails;
    }

    public ProfileDetails getProfileDetails() {
        return profileDetails;
    }

    public void setProfileDetails(ProfileDetails profileDetails) {
        this.profileDetails = profileDetails;
    }

    public PricingDetails getPricingDetails() {
        return pricingDetails;
    }

    public void setPricingDetails(PricingDetails pricingDetails) {
        this.pricingDetails = pricingDetails;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(PaymentMethodType paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    public FlightBookingStatusType getFlightBookingStatusType() {
        return flightBookingStatusType;
    }

    public void setFlightBookingStatusType(FlightBookingStatusType flightBookingStatusType) {
        this.flightBookingStatusType = flightBookingStatusType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public PassengerAndPricingDetailsValues getPassengerAndPricingDetailsValues() {
        return passengerAndPricingDetailsValues;
    }

    public void setPassengerAndPricingDetailsValues(PassengerAndPricingDetailsValues passengerAndPricingDetailsValues) {
        this.passengerAndPricingDetailsValues = passengerAndPricingDetailsValues;
    }
}
