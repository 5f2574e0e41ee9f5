/*
 * Holds one flight booking as read from or written to JSON by Gson. Booking identity, status,
 * payment and pricing, flight, passenger and profile details each sit in their own field, and a
 * plain getter and setter pair reads and writes each one. Several fields take their JSON key from
 * @SerializedName rather than from the field name. Four fields carry @Expose, which changes the
 * outcome only under a Gson built to exclude fields without that annotation. None of the setters
 * checks or converts its value.
 */
package com.brivelix.models.user.gson.bookings.flight;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.enums.PaymentMethodType;
import com.brivelix.models.docs.gson.Directives;
import com.brivelix.models.user.enums.FlightBookingStatusType;
import com.brivelix.models.user.enums.Product;
import com.brivelix.models.user.gson.bookings.ProfileDetails;

import java.util.Date;

public class RetrieveFlightBookingsResult {

    /**
     * Gson fills this field from the JSON key module. Renaming the field leaves the wire format
     * unchanged, but editing the annotation breaks parsing of existing payloads.
     */
    @SerializedName("module")
    private Product product;

    /**
     * With no annotation, Gson under its default naming uses the field name passengerDetails as
     * the key. The same holds for every other unannotated field below.
     */
    private PassengerDetails passengerDetails;

    /**
     * The key is userID, with ID in capitals, so a payload with userId would leave this field
     * null.
     */
    @SerializedName("userID")
    private String userId;

    @SerializedName("bookingID")
    private String bookingId;

    /**
     * The key paymentType is parsed into the PaymentMethodType enum. A value that matches no
     * constant leaves the field null instead of failing.
     */
    @SerializedName("paymentType")
    private PaymentMethodType paymentMethodType;

    /**
     * This is a Boolean wrapper and not a primitive, so it stays null when the key is absent.
     * Callers that unbox it without a null check will throw NullPointerException.
     */
    @SerializedName("isConfirmationEmailAvailable")
    private Boolean confirmationEmailAvailable;

    private PricingDetails pricingDetails;

    private FlightDetails flightDetails;

    @SerializedName("paymentDetails")
    private PassengerPaymentDetails passengerPaymentDetails;

    @SerializedName("status")
    private FlightBookingStatusType flightBookingStatusType;

    @SerializedName("isETicketEmailAvailable")
    private Boolean eTicketEmailAvailable;

    /**
     * All reservation numbers come as one String, which this class never splits.
     */
    private String reservationNumbers;

    private ProfileDetails profileDetails;

    private String deviceSource;

    private Boolean hideCreditCardFeesInServiceFee;

    @Expose
    @SerializedName("reservationDate")
    private Date reservationDate;

    /**
     * The JSON key values fills this field.
     */
    @SerializedName("values")
    private PaymentAndPricingDetailsValues paymentAndPricingDetailsValues;

    @Expose
    @SerializedName("directives")
    private Directives directives;

    @Expose
    @SerializedName("hash")
    private String hash;

    @Expose
    @SerializedName("wingInformation")
    private WingInformation wingInformation;


    public FlightDetails getFlightDetails() {
        return flightDetails;
    }

    public void setFlightDetails(FlightDetails flightDetails) {
        this.flightDetails = flightDetails;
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

    public String getReservationNumbers() {
        return reservationNumbers;
    }

    public void setReservationNumbers(String reservationNumbers) {
        this.reservationNumbers = reservationNumbers;
    }

    public String getDeviceSource() {
        return deviceSource;
    }

    public void setDeviceSource(String deviceSource) {
        this.deviceSource = deviceSource;
    }

    public Boolean getConfirmationEmailAvailable() {
        return confirmationEmailAvailable;
    }

    public void setConfirmationEmailAvailable(Boolean confirmationEmailAvailable) {
        this.confirmationEmailAvailable = confirmationEmailAvailable;
    }

    /**
     * This returns the Boolean as stored, which is null when the key was missing.
     */
    public Boolean geteTicketEmailAvailable() {
        return eTicketEmailAvailable;
    }

    public void seteTicketEmailAvailable(Boolean eTicketEmailAvailable) {
        this.eTicketEmailAvailable = eTicketEmailAvailable;
    }

    public Boolean getHideCreditCardFeesInServiceFee() {
        return hideCreditCardFeesInServiceFee;
    }

    public void setHideCreditCardFeesInServiceFee(Boolean hideCreditCardFeesInServiceFee) {
        this.hideCreditCardFeesInServiceFee = hideCreditCardFeesInServiceFee;
    }

    public PassengerPaymentDetails getPassengerPaymentDetails() {
        return passengerPaymentDetails;
    }

    public void setPassengerPaymentDetails(PassengerPaymentDetails passengerPaymentDetails) {
        this.passengerPaymentDetails = passengerPaymentDetails;
    }

    public PaymentAndPricingDetailsValues getPaymentAndPricingDetailsValues() {
        return paymentAndPricingDetailsValues;
    }

    public void setPaymentAndPricingDetailsValues(PaymentAndPricingDetailsValues paymentAndPricingDetailsValues) {
        this.paymentAndPricingDetailsValues = paymentAndPricingDetailsValues;
    }

    public Directives getDirectives() {
        return directives;
    }

    /**
     * The setter holds this instance's monitor while it assigns. The getter above reads without
     * taking it.
     */
    public synchronized void setDirectives(Directives directives) {
        this.directives = directives;
    }

    public String getHash() {
        return hash;
    }

    public synchronized void setHash(String hash) {
        this.hash = hash;
    }

    public WingInformation getWingInformation() {
        return wingInformation;
    }

    public synchronized void setWingInformation(WingInformation wingInformation) {
        this.wingInformation = wingInformation;
    }

    /**
     * This returns the stored Date reference itself, so a caller that mutates it changes this
     * object's state.
     */
    public Date getReservationDate() {
        return reservationDate;
    }

    public synchronized void setReservationDate(Date reservationDate) {
        this.reservationDate = reservationDate;
    }
}
