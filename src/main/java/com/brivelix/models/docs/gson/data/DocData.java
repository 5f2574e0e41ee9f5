/*
 * Gson model for the data of one booking in a documents exchange: user and booking IDs,
 * reservation numbers, and a status string. It also carries four flags about emails, fees and
 * upsell, plus the nested passenger details. Each field is bound to a fixed JSON key through
 * SerializedName, so the Java field names can change without altering the wire format. Only the
 * annotated Expose fields are read or written when Gson requires that annotation.
 */
package com.brivelix.models.docs.gson.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.user.gson.bookings.flight.PassengerDetails;

public class DocData {

    /**
     * Identifiers are stored exactly as received; nothing in this class parses or checks their
     * format.
     */
    @SerializedName("userID")
    @Expose
    private String userID;
    @SerializedName("bookingID")
    @Expose
    private String bookingID;
    @SerializedName("reservationNumbers")
    @Expose
    private String reservationNumbers;
    /**
     * Kept as free text; this class enforces no set of allowed status values.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The four flags are boxed Booleans, so each one is null when its key is missing. Unboxing a
     * null flag throws NullPointerException.
     */
    @SerializedName("isConfirmationEmailAvailable")
    @Expose
    private Boolean isConfirmationEmailAvailable;
    @SerializedName("isETicketEmailAvailable")
    @Expose
    private Boolean isETicketEmailAvailable;
    @SerializedName("hideCreditCardFeesInServiceFee")
    @Expose
    private Boolean hideCreditCardFeesInServiceFee;
    @SerializedName("isUpsellBooking")
    @Expose
    private Boolean isUpsellBooking;
    /**
     * Built by Gson from the nested passengerDetails object, or null if that key is absent.
     */
    @SerializedName("passengerDetails")
    @Expose
    private PassengerDetails passengerDetails;

    public PassengerDetails getPassengerDetails() {
        return passengerDetails;
    }

    public synchronized void setPassengerDetails(PassengerDetails passengerDetails) {
        this.passengerDetails = passengerDetails;
    }

    public String getStatus() {
        return status;
    }

    public synchronized void setStatus(String status) {
        this.status = status;
    }

    public String getUserID() {
        return userID;
    }

    public synchronized void setUserID(String userID) {
        this.userID = userID;
    }

    public String getBookingID() {
        return bookingID;
    }

    public synchronized void setBookingID(String bookingID) {
        this.bookingID = bookingID;
    }

    public String getReservationNumbers() {
        return reservationNumbers;
    }

    public synchronized void setReservationNumbers(String reservationNumbers) {
        this.reservationNumbers = reservationNumbers;
    }

    /**
     * The accessor drops the "is" prefix, while the JSON key keeps it through the annotation on
     * the field.
     */
    public Boolean getConfirmationEmailAvailable() {
        return isConfirmationEmailAvailable;
    }

    public synchronized void setConfirmationEmailAvailable(Boolean isConfirmationEmailAvailable) {
        this.isConfirmationEmailAvailable = isConfirmationEmailAvailable;
    }

    public Boolean getETicketEmailAvailable() {
        return isETicketEmailAvailable;
    }

    public synchronized void setETicketEmailAvailable(Boolean isETicketEmailAvailable) {
        this.isETicketEmailAvailable = isETicketEmailAvailable;
    }

    public Boolean getHideCreditCardFeesInServiceFee() {
        return hideCreditCardFeesInServiceFee;
    }

    public synchronized void setHideCreditCardFeesInServiceFee(Boolean hideCreditCardFeesInServiceFee) {
        this.hideCreditCardFeesInServiceFee = hideCreditCardFeesInServiceFee;
    }

    public Boolean getUpsellBooking() {
        return isUpsellBooking;
    }

    public synchronized void setUpsellBooking(Boolean isUpsellBooking) {
        this.isUpsellBooking = isUpsellBooking;
    }

}
